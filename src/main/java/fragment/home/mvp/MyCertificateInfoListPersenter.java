/*
 * Fetches certificate detail records for a view by handing the merged argument map and a callback
 * to AppModel.getMyCertificateInfoListData.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

/**
 * 我的证照列表信息
 */
public class MyCertificateInfoListPersenter<T> extends BasePresenter<Contract.IMyCertificateInfoListtView, AppModel> implements Contract.IMyCertificateInfoListPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {

        // The map from getHashMap goes back through recycleHashMap in whichever callback fires;
        // args entries overwrite keys of the same name already in it.
        final Map<String, Object> hashMap = getHashMap();
        if (args!=null) {
            hashMap.putAll(args);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {

            @Override
            public void onSuccess(Object t) {
                // Notifies the view only if it is still set when the response arrives; the map is
                // recycled either way.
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

            // Any other whichApi sends no request.
            case    "api/business/business/app/mycerti/detail":
                getModel().getMyCertificateInfoListData(getLifecycleProvider(), hashMap, callback);
               break;
        }

    }
}
