/*
 * Fetches business-intro tab and list data through the shared AppModel singleton and sends each
 * result back to the view tagged with the key it was requested under. getData copies caller params
 * into a map from getHashMap, builds one callback that forwards success or failure, and picks the
 * model call from the whichApi key.
 */
package fragment.cultrue.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class BusinessPresenter<T> extends BasePresenter<Contract.IBusinessView,AppModel> implements Contract.IBusinessPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi,Map<String,Object> map) {
        Map<String,Object> hashMap = getHashMap();
        if (map!=null){
            hashMap.putAll(map);
        }
        BaseDirectCallback<T> baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(Object resp) {
                if (mView!=null){
                    mView.onSuccess(whichApi,resp);
                }
                // Runs after either outcome, so the map from getHashMap is handed back whether or
                // not a view is attached.
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable t) {
                if (mView!=null) {
                    mView.onFailed(t.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        // An unmatched whichApi starts no request, so neither callback runs.
        switch (whichApi){
            case "api/ent/app/businessintr/getBusinessIntType":
                getModel().getBusinessTabBeanData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
            case "api/ent/app/businessintr/getBusinessIntList":
                getModel().getBusinessListBeanData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
                default:
        }
    }
}
