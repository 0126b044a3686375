/*
 * Fetches the elite-team "more" list through the AppModel singleton and returns the result to the
 * view tagged with its whichApi key. Caller params are merged into a map from getHashMap, and that
 * map is recycled once the callback reports success or failure.
 */
package fragment.cultrue.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class EliteTeamInfoPresenter<T> extends BasePresenter<Contract.IEliteTeamInfoView, AppModel> implements Contract.IEliteTeamInfoPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi, Map<String, Object> map) {
        Map<String, Object> hashMap = getHashMap();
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
                // getMessage can be null, so the view may receive a null message.
                if (mView != null) {
                    mView.onFailed(t.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        switch (whichApi) {
            // Matching is exact, leading slash included; any other key starts no request and no
            // callback runs.
            case "/api/ent/app/eliteteam/getMoreList":
                getModel().getEliteTemaInfoBeanData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
            default:
        }
    }
}
