/*
 * Sends the login screen's three requests through the shared model and returns each reply to the
 * view under the API path it was called with. The request map is taken from the base class and
 * handed back in both the success and failure callbacks.
 */
package login;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class LoginCodePersenter<T> extends BasePresenter<Contract.ILoginCodeView,AppModel> implements Contract.ILoginCodePresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }
    @Override
    public void getData(String WhichApi, Map<String, Object> map) {
        // Copies the caller's fields into a map from the base class, so the activity's maps are
        // never passed to the model; a null map sends only the base entries.
        Map hashMap = getHashMap();
        if (map != null) {
            hashMap.putAll(map);
        }
        BaseDirectCallback baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                // The view may already be detached when the reply arrives; in that case the result
                // is dropped.
                if (mView != null) {
                    mView.onSuccess(WhichApi, t);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null) {
                    mView.onFailed(e.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        // The path chooses which model call runs; any other string sends no request.
        switch (WhichApi) {
            case "api/sys/app/login/getVerifyCode"://获取验证码
                getModel().getLoginCodeData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            case "api/sys/app/login/verify": //提交验证码
                getModel().getLoginBottomListData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            case "api/sys/app/login/select":  // 完成按钮
                getModel().getLoginIntoData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
        }
    }

}
