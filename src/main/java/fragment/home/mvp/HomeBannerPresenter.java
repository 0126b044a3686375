/*
 * Serves the home screen's network calls from one entry point: banners, popups, a notification
 * relation, news, version check, read counting and two unread-count badges. getData merges params
 * into a map from the base presenter, and a switch on the path picks the model call. Every branch
 * shares one callback, which reports back with whichApi, so the view must branch on that path to
 * know which reply arrived.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class HomeBannerPresenter<T> extends BasePresenter<Contract.IHomeBannerView, AppModel>
        implements Contract.IHomeBannerPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }
    @Override
    public void getData(final String whichApi, Map<String, Object> params) {

        Map<String, Object> hashMap = getHashMap();
        if (params != null) {
            hashMap.putAll(params);
        }
        // The callback checks that mView is non-null before notifying it, and recycles the map
        // whether the request succeeded or failed.
        BaseDirectCallback<T> baseCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                if (mView != null) {
                    mView.onSuccess(whichApi,t);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null) {
                    // getMessage() may be null, so the view's failure handler should accept a null
                    // text.
                    mView.onFailed(e.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        switch (whichApi) {
            case "api/operation/operate_image/getImageList":
                getModel().getHomeBannerBeanData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/operation/notify_app/getAppOne":
                getModel().getHomePopupsData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/operation/notify_app/addUserRelation":
                // This is the only branch that sends a RequestBody instead of the map. The caller
                // must put one under "body"; another type throws ClassCastException, and a missing
                // key passes null.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getHomeInformData(getLifecycleProvider(), body, baseCallback);
                break;
            case "api/operation/app/operation/notice/getNewOperateNotifyPageList":
                // The news list and read-count paths duplicate the ones handled by
                // HomeNewsPresenter, so both presenters reach the same model calls.
                getModel().getHomeNewsData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/sys/app/version/getNewVersionList":
                getModel().getVersionData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/operation/app/operation/notice/addReadCount":
                getModel().getReadcountOnclick(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/business/business/app/leavemsg/getUnReadCount":
                getModel().getWarmMessageRed(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/business/business/app/applyorder/getisreadiminfo":
                getModel().getProcessingRed(getLifecycleProvider(), hashMap, baseCallback);
                break;
            // An unmatched path starts no request, so neither callback fires.
            default:
                break;
        }


    }
}
