/*
 * Loads culture list data and an image list through the AppModel singleton, sending each reply to
 * the view together with the whichApi key it was requested under. Each call builds one callback
 * and one map from getHashMap, and the map is recycled once either onSuccess or onFail runs.
 */
package fragment.cultrue.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class EnterprisePresenter<T> extends BasePresenter<Contract. IEnterpriseView,AppModel> implements Contract.IEnterprisePresenter {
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
        // The view gets the raw response typed as Object; casting it to the right bean by whichApi
        // is left to the view.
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
                if (mView!=null) {
                    mView.onFailed(t.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };
        // Any key other than the two below starts no request, and no callback fires.
        switch (whichApi){
            case "api/ent/app/entculture/getCultureList":
                getModel().getEnteriseData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
            case "api/operation/operate_image/getImageList":
                getModel().getHomeBannerBeanData(getLifecycleProvider(),hashMap, baseDirectCallback);
                break;
                default:
        }
    }
}
