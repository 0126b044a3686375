/*
 * Fetches the home screen's industry news and records read counts. getData merges params into a
 * map from the base presenter and dispatches on one of two endpoint paths, passing the whole map
 * to the model. The single callback tags each result with whichApi, so the view can tell a page of
 * news from a read-count reply.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

/**
 * 文件描述：首页行业新闻
 */
public class HomeNewsPresenter<T> extends BasePresenter<Contract.IHomeNewsView, AppModel>

        implements Contract.IHomeNewsPresenter {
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
                    // getMessage() can be null, so the view may receive null as the failure text.
                    mView.onFailed(e.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        // Only these two paths start a request; any other leaves the view without a callback.
        switch (whichApi) {
            case "api/operation/app/operation/notice/getNewOperateNotifyPageList":
                getModel().getHomeNewsData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/operation/app/operation/notice/addReadCount":
                getModel().getReadcountOnclick(getLifecycleProvider(), hashMap, baseCallback);
                break;
            default:
                break;
        }


    }
}
