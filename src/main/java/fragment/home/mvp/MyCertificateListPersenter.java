/*
 * Drives the certificate list screen: getData copies args into a map from getHashMap and then, by
 * whichApi, sends AppModel either a RequestBody found in that map (for the list) or the map itself
 * (for the flow and spinner data). A single callback reports each result with its whichApi to
 * mView and then recycles the map.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class MyCertificateListPersenter<T> extends BasePresenter<Contract.IMyCertificateListtView, AppModel> implements Contract.IMyCertificateListPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {

        final Map<String, Object> hashMap = getHashMap();
        if (args!=null) {
            hashMap.putAll(args);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {

            @Override
            public void onSuccess(Object t) {
                if (mView != null) {
                    mView.onSuccess(whichApi, t);
                }

                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null) {
                    mView.onFailed(e.toString());
                }

                recycleHashMap(hashMap);
            }
        };

        switch (whichApi) {

            //我的证照列表数据
            case "api/business/business/app/mycerti/list":
                // The list call expects the caller to have stored a RequestBody under "body"; a
                // missing key passes null, and a value of a different type throws
                // ClassCastException.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getMyCertificateListData(getLifecycleProvider(),body, callback);
                break;

            //证照流程数据
            case "api/business/business/app/mycerti/screen":
                getModel().getCertificateFlowData(getLifecycleProvider(), hashMap, callback);
                break;

            // The filter options use the same getSearchData path that the approval, expense and
            // to-do presenters in this package also handle.
            case "api/business/business/app/mycerti/getSearchData":
                getModel().getSpinnerListData(getLifecycleProvider(), hashMap, callback);
                break;

        }

    }
}
