/*
 * Presenter that sends the business overview request through the shared AppModel. getData copies
 * the caller's map into a map from getHashMap. It then builds a callback that gives mView, when
 * not null, the response tagged with whichApi on success or the exception's toString on failure.
 * The callback returns the map through recycleHashMap after either outcome. Only the
 * businessOverview api is handled, and any other whichApi sends nothing.
 */
package fragment.mine.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class BusinessOVerviewPersonter<T> extends BasePresenter<Contract.IBusinessOverviewView, AppModel> implements Contract.IBusinessOverviewPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }


    @Override
    public void getData(String whichApi, Map<String, Object> map) {
        Map<String, Object> hashMap = getHashMap();
        if (map != null){
            hashMap.putAll(map);
        }
        BaseDirectCallback mycallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(Object response) {
                if (mView != null){
                    mView.onSuccess(whichApi,response);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null){
                    mView.onFailed(e.toString());
                }
                recycleHashMap(hashMap);
            }
        };
        switch (whichApi){
            case "api/business/business/app/applyorder/businessOverview":
                getModel().getBusinessOverviewData(getLifecycleProvider(),hashMap,mycallback);
            break;
        }
    }
}
