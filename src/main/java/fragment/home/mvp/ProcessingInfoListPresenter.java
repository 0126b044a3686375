/*
 * Fetches data related to to-do items for a view: apply-order details, open leave messages and the
 * notice list. getData merges args into a map from getHashMap, picks the AppModel method by
 * whichApi and gives it one callback that forwards the result or error to mView and then recycles
 * the map.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class ProcessingInfoListPresenter<T> extends BasePresenter<Contract.IProcessingInfoListView, AppModel> implements Contract.IProcessingInfoListPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {
        // args entries overwrite any keys of the same name already in the map; a null args sends
        // the map exactly as getHashMap returned it.
        final Map<String, Object> hashMap = getHashMap();
        if (args!=null) {
            hashMap.putAll(args);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {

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
                    // The failure text is e.toString(), which includes the exception class name.
                    mView.onFailed(e.toString());
                }

                recycleHashMap(hashMap);
            }
        };

        // An unknown path starts no request.
        switch (whichApi) {
            //获取待办信息
            case "api/business/business/app/applyorder/getApplyDetail":
                getModel().getProcessingInfoListData(getLifecycleProvider(),hashMap, callback);
                break;
            //待办信息
            case "api/business/business/app/leavemsg/findNoCloseLeave":
                getModel().getCloseMesData(getLifecycleProvider(),hashMap,callback);
                break;
            //请求info通知消息
            case "api/operation/app/operation/notice/list":
                getModel().getInformAllListData(getLifecycleProvider(),hashMap ,callback);
                break;
        }

    }
}
