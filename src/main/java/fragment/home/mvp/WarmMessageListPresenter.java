/*
 * Loads the warm-message list through the shared AppModel singleton and reports each page to the
 * attached view. getData merges the caller's params into a map from getHashMap and sends it with a
 * BaseDirectCallback. On success a WarmMessageListBean gets the caller's params attached before
 * the view sees it, and either callback path then passes the map to recycleHashMap.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import fragment.home.bean.WarmMessageListBean;

import http.AppModel;
import http.Contract;

import java.util.Map;

//暖心留言列表Persenter
public class WarmMessageListPresenter<T> extends BasePresenter<Contract.IWarmMessageListView, AppModel> implements Contract.IWarmMessageListPresenter {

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
                if (result instanceof WarmMessageListBean) {
                    WarmMessageListBean listBean = (WarmMessageListBean) result;
                    // The caller's own params are attached rather than hashMap, which is handed to
                    // recycleHashMap right after; when params was null the bean receives null.
                    listBean.setParams(params);
                    result = (T) listBean;
                }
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
            case "api/business/business/app/leavemsg/getLeaveList":    //暖心留言列表
                getModel().getWarmMessageListData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
        }
    }
}
