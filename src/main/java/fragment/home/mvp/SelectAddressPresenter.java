/*
 * Requests the city and district list through the shared AppModel singleton and reports the
 * outcome to the attached view. getData fills a map from getHashMap with the caller's params,
 * which may be null, and passes it to the model with a BaseDirectCallback and the lifecycle
 * provider. Both callback paths pass the map to recycleHashMap once the view has been told.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

//选择市区Presenter
public class SelectAddressPresenter <T> extends BasePresenter<Contract.ISelectAddressView, AppModel> implements Contract.ISelectAddressPresenter {


    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi, Map<String, Object> params) {
        Map<String, Object> hashMap = getHashMap();
        if (params != null) {
            hashMap.putAll(params);
        }
        BaseDirectCallback<T> baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T result) {
                // The view may be absent when the reply arrives, in which case the result is
                // dropped.
                if (mView != null) {
                    mView.onSuccess(whichApi, result);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mView != null) {
                    mView.onFailed(throwable.toString());
                }
                recycleHashMap(hashMap);
            }
        };
        switch (whichApi) {
            case "api/business/business/app/applyorder/chinaInfo":   //选择市区
                getModel().getSelectAddressBeanData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
        }
    }
}
