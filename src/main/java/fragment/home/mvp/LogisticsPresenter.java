/*
 * Fetches logistics data for a view through AppModel: getData routes on the whichApi path and
 * passes a callback that forwards the result or error to mView and then recycles the map it was
 * given.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class LogisticsPresenter<T> extends BasePresenter<Contract.ILogisticsView, AppModel> implements Contract.ILogisticsPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {
        // The caller's args are copied into the map from getHashMap, so the caller's own map is
        // never the one passed to recycleHashMap; a null args leaves the map as getHashMap
        // returned it.
        Map<String, Object> hashMap = getHashMap();
        if (args!=null) {
            hashMap.putAll(args);
        }

        BaseDirectCallback<T> mCallback = new BaseDirectCallback<T>() {

            @Override
            public void onSuccess(Object t) {
                if(mView!=null){
                    mView.onSuccess(whichApi,t);
                }
                recycleHashMap(hashMap);

            }

            @Override
            public void onFail(Throwable e) {
                if(mView!=null){
                    // toString gives the exception class name along with its message, not the
                    // message alone.
                    mView.onFailed(e.toString());
                }
                recycleHashMap(hashMap);
            }
        };

        switch (whichApi){
            //获取物流信息
            case "api/operation/app/operation/notice/post":
                getModel().getLogisticsBeanData(getLifecycleProvider(),hashMap,mCallback);
                break;

        }


    }
}
