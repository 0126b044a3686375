/*
 * Loads the culture "more" list through the AppModel singleton and reports it to the view tagged
 * with its whichApi key. Caller params go into a map from getHashMap; one callback forwards
 * success or failure and then recycles that map.
 */
package fragment.cultrue.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class EnterpriseInfoPresenter<T> extends BasePresenter<Contract.IEnterpriseInfoView,AppModel> implements Contract.IEnterpriseInfoPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi, Map<String, Object> map) {
        Map<String,Object> hashMap = getHashMap();
        if (map!=null){
            hashMap.putAll(map);
        }
        BaseDirectCallback<T> baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(Object resp) {
                // The null check lets a reply that arrives when mView is null be dropped while the
                // map is still recycled.
                if (mView!=null){
                    mView.onSuccess(whichApi,resp);
                }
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
        // Only the one exact key below starts a request.
        switch (whichApi){
            case "api/ent/app/entculture/getMoreList":
                getModel().getEnterpriseInfoData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
            default:
        }
    }
}
