/*
 * Sends the notice-list requests for one view: getData copies the caller's parameters into a
 * pooled map from the base presenter, builds a single callback, and picks the model call by
 * matching the endpoint string. The callback reports success together with the endpoint string, or
 * failure with the exception message, to the attached view if there is one. It then hands the map
 * back through recycleHashMap, so each map is borrowed for exactly one request.
 */
package fragment.inform.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class InformAllListPresenter<T> extends BasePresenter<Contract.IinformAllListView, AppModel> implements Contract.IinformAllListPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> params) {
        final Map<String, Object> hashMap = getHashMap();
        // A null params sends the request with whatever the pooled map holds, with no caller
        // entries added.
        if (params != null) hashMap.putAll(params);
        BaseDirectCallback<T> baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T response) {
                if (mView != null) mView.onSuccess(whichApi, response);
                // Recycling runs after the view has been notified, so the view never sees a map
                // that has already been returned.
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable t) {
                if (mView != null) mView.onFailed(t.getMessage());
                recycleHashMap(hashMap);
            }
        };

        // A null whichApi makes this switch throw NullPointerException. An unknown string matches
        // no case, so no request is sent, neither callback runs and the borrowed map is never
        // recycled.
        switch (whichApi) {
            case "api/operation/app/operation/notice/list":
                getModel().getInformAllListData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            //删除系统消息
            case "api/operation/app/operation/notice/updateSystemDelTag":
                getModel().getInformDelData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            //系统消息已读
            case "api/operation/app/operation/notice/updateSystemTag":
                getModel().getInformHaveReadData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            case "api/operation/app/operation/notice/deleteSingle":
                getModel().getInformDelSingleData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            case "api/operation/app/operation/notice/singleread":
                getModel().getBusSingLereadData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            case "api/operation/app/operation/notice/allread":
                // This endpoint does not use the map as request parameters. The caller must put a
                // ready RequestBody under "body", or the cast throws ClassCastException before any
                // request is made.
                RequestBody allBody = (RequestBody) hashMap.get("body");
                getModel().getBusAllReadData(getLifecycleProvider(), allBody, baseDirectCallback);
                break;
            case "api/operation/app/operation/notice/getReadSingle":
                getModel().getReadSingleData(getLifecycleProvider(), hashMap,baseDirectCallback);
                break;
            case "api/operation/app/operation/notice/addReadCount":
                getModel().getReadcountOnclick(getLifecycleProvider(),hashMap,baseDirectCallback);
                break;
            case "api/business/business/app/applyorder/getApplyNotice":  //业务
                getModel().getInformProcessingListData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;

        }
    }

}
