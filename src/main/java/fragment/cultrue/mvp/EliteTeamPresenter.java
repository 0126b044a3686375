/*
 * Loads the elite-team list and its tab types through the AppModel singleton, both sharing one
 * callback that reports to the view with the whichApi key attached so the view can tell the two
 * replies apart. Caller params are merged into a map from getHashMap, which is recycled after
 * either outcome.
 */
package fragment.cultrue.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class EliteTeamPresenter<T> extends BasePresenter<Contract.IEliteTeamView, AppModel> implements Contract.IEliteTeamPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi, Map<String, Object> map) {
        Map<String, Object> hashMap = getHashMap();
        // A null map is allowed; only the entries from getHashMap are then sent.
        if (map != null) {
            hashMap.putAll(map);
        }
        BaseDirectCallback<T> baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(Object resp) {
                if (mView != null) {
                    mView.onSuccess(whichApi, resp);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable t) {
                if (mView != null) {
                    mView.onFailed(t.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        // An unmatched whichApi starts no request, so neither callback fires.
        switch (whichApi) {
            case "api/ent/app/eliteteam/list":
                getModel().getEliteTemaBeanData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
            case "api/ent/app/eliteteam/getTeamType":
                getModel().getEliteTab(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
            default:
        }
    }
}
