/*
 * Sends the warm-message detail requests through the shared AppModel singleton: loading the
 * follow-up list, submitting a further message and closing a message. getData merges the caller's
 * params into a map from getHashMap and dispatches on whichApi. All three routes share one
 * BaseDirectCallback, which forwards the result with its whichApi to the view on success, or the
 * error text on failure, and then passes the map to recycleHashMap.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

//暖心留言详情Persenter
public class WarmMessageInfoListPresenter<T> extends BasePresenter<Contract.IWarmMessageInfoListView, AppModel> implements Contract.IWarmMessageInfoListPresenter {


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
            case "api/business/business/app/leavemsg/findLeaveOverList":    //暖心留言详情
                getModel().getWarmMessageInfoListData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            case "api/business/business/app/leavemsg/addContinueLeave":    //再提交
                // This route sends a prepared okhttp RequestBody instead of the map, so the caller
                // must put one under "body"; another type there throws ClassCastException, and a
                // missing entry passes null.
                RequestBody requestBody = (RequestBody) hashMap.get("body");
                getModel().getAddContinueLeaveData(getLifecycleProvider(), requestBody, baseDirectCallback);
                break;
            case "api/business/business/app/leavemsg/updateEndLy":   //关闭留言
                getModel().getCloseLeaveBeanData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
        }
    }
}
