/*
 * Serves the to-do list screen: getData merges args into a map from getHashMap and, by whichApi,
 * asks AppModel for the apply-order list, its search filters, the user's own order list or the
 * shared spinner data. The two list paths send a RequestBody stored in the map under "body", and
 * the other two send the map itself. It uses a BaseDirectCallbackCode whose handlers notify mView
 * and recycle the map on success or failure.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallbackCode;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 待办
 *
 */
public class ProcessingListPresenter<T> extends BasePresenter<Contract.IProcessingView, AppModel> implements Contract.IProcessingPresenter {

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

        BaseDirectCallbackCode<T> callback = new BaseDirectCallbackCode<T>() {

            @Override
            public void onSuccess(Object t) {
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

        switch (whichApi) {
            case "api/business/business/app/applyorder/list":
                // A missing "body" entry passes null on; a value that is not a RequestBody throws
                // ClassCastException.
                RequestBody body =(RequestBody) hashMap.get("body");
                getModel().getProcessingListData(getLifecycleProvider(),body,callback);
                break;
            case "api/business/business/app/applyorder/getApplySearch":
                getModel().getFilterData(getLifecycleProvider(),hashMap, callback);
                break;
            //待办搜索
            case "api/business/business/app/applyorder/myOrderList":
                // bodys needs its own name because all case labels share one block scope, so
                // declaring body a second time would not compile.
                RequestBody bodys = (RequestBody)hashMap.get("body");
                getModel().getMyProcessingListData(getLifecycleProvider(),bodys,callback);
                break;
            //筛选列表
            case "api/business/business/app/mycerti/getSearchData":
                getModel().getSpinnerListData(getLifecycleProvider(),hashMap,callback);
                break;
        }


    }
}
