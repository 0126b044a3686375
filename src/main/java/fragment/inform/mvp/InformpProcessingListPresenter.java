/*
 * Loads the in-progress business notice list: getData merges the parameters into a pooled map,
 * calls the model for the one matching endpoint, and relays the success or failure to the attached
 * view before recycling the map.
 */
package fragment.inform.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class InformpProcessingListPresenter<T> extends BasePresenter<Contract.IInformProcessingListView, AppModel> implements Contract.IInformProcessingListPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> params) {
        final Map<String, Object> hashMap = getHashMap();
        if (params != null) hashMap.putAll(params);
        BaseDirectCallback<T> baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T response) {
                if (mView != null) mView.onSuccess(whichApi, response);
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable t) {
                if (mView != null) mView.onFailed(t.getMessage());
                recycleHashMap(hashMap);
            }
        };

        // This endpoint is also reachable through InformAllListPresenter. Here it is the only
        // case, so other strings start no request.
        switch (whichApi) {
            case "api/business/business/app/applyorder/getApplyNotice":
                getModel().getInformProcessingListData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
        }
    }

}
