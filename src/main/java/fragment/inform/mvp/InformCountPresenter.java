/*
 * Fetches notice counts: getData fills a pooled map with the caller's parameters and calls the
 * model only for the count endpoint. The callback forwards the result or the error message to the
 * view, if present, and then recycles the map.
 */
package fragment.inform.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class InformCountPresenter<T>extends BasePresenter<Contract.IInfromCountView, AppModel> implements Contract.IInfromCountPresenter {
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
        // Only the count endpoint is matched. Any other string sends nothing and leaves the
        // borrowed map unrecycled.
        switch (whichApi) {
            case "api/operation/app/operation/notice/count":
                getModel().getInformCountData(getLifecycleProvider(),hashMap,baseDirectCallback);
                break;
        }
    }
}
