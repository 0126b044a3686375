/*
 * Runs three search requests, for culture, business and elite-team lists, through the AppModel
 * singleton and returns each reply to the view with its whichApi key so the view can tell which
 * search answered. Caller params are merged into a map from getHashMap, and one callback forwards
 * success or failure before recycling that map.
 */
package fragment.cultrue.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class SearchPresenter<T> extends BasePresenter<Contract.ISearchView,AppModel> implements Contract.ISearchPresenter {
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
                if (mView!=null){
                    mView.onSuccess(whichApi,resp);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable t) {
                // Failures reach the view as only the message text, without whichApi, so the view
                // cannot tell which search failed from this call alone.
                if (mView!=null) {
                    mView.onFailed(t.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        // Keys must match exactly; any other key starts no request.
        switch (whichApi){
            case "api/ent/app/entculture/getSearchCultureList":
                getModel().getSearchCultrueData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
            case "api/ent/app/businessintr/getSearchBusinessList":
                getModel().getSearchBusinessData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
            case "api/ent/app/eliteteam/getSearchEliteteamList":
                getModel().getSearchEliteteamData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
                default:
        }
    }
}
