/*
 * Requests further apply-order detail results for a view: getData fills a map from getHashMap with
 * the caller's args and passes it, with a callback, to AppModel.getMoreApplicationsData.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

/**
 * 更多申请单
 *
 */
public class MoreApplicationsPresenter<T> extends BasePresenter<Contract.IMoreApplicationstView, AppModel> implements Contract.IMoreApplicationsPresenter  {


    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {

        Map<String, Object> hashMap = getHashMap();

        if (args!=null) {
            hashMap.putAll(args);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {

            @Override
            public void onSuccess(Object t) {
                // mView is checked when the response arrives, not when the request is sent, so a
                // view that is gone by then gets no call while the map is still recycled.
                if (mView != null) {
                    mView.onSuccess(whichApi, t);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null) {
                    mView.onFailed(e.toString());
                }
                recycleHashMap(hashMap);
            }
        };

        // Only an exact match on the path string starts a request; any other value sends nothing
        // and the callback never runs.
        switch (whichApi) {
            case "api/business/business/app/applyorder/getApplyDetailMoreResult":
                getModel().getMoreApplicationsData(getLifecycleProvider(),hashMap,callback);
                break;

        }


    }
}
