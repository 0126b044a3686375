/*
 * Loads partner categories and the partner list for a view: getData merges args into a map from
 * getHashMap and calls the AppModel method that matches whichApi, with a shared callback that
 * notifies mView and recycles the map.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class PartnerPresenter<T> extends BasePresenter<Contract.IPartnerView, AppModel> implements Contract.IPratnerPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {
        Map<String, Object> hashMap = getHashMap();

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
                    // getMessage can be null, so the view may receive a null failure text.
                    mView.onFailed(e.getMessage());
                }
                recycleHashMap(hashMap);

            }
        };

        // The view gets the whichApi string back in onSuccess, which is how it tells the tab data
        // from the list data.
        switch (whichApi) {

            case "api/content/app/partner/classlist":
                getModel().getPartnerTabData(getLifecycleProvider(),hashMap,callback);
                break;

            case "api/content/app/partner/partnerList":
                getModel().getPartnerListData(getLifecycleProvider(),hashMap,callback);
                break;

        }

    }
}
