/*
 * Loads contact data for the contact-us screen. getData merges params into a map from the base
 * presenter, picks one of two endpoint paths, and passes the whole map to the matching model call.
 * The shared callback reports back to the view tagged with whichApi.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

/**
 * 文件描述：联系我们
 */
public class ConractUsPresenter<T> extends BasePresenter<Contract.IConractUsView, AppModel>
        implements Contract.IConractUsPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> params) {
        Map<String, Object> hashMap = getHashMap();
        if (params != null) {
            hashMap.putAll(params);
        }
        BaseDirectCallback<T> baseCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                if (mView != null) {
                    mView.onSuccess(whichApi,t);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null) {
                    // getMessage() can be null for exceptions created without a message, so the
                    // view may receive null here.
                    mView.onFailed(e.getMessage());
                }

                // Runs after the view is notified, on both outcomes, so the map is handed back
                // only once the request has finished.
                recycleHashMap(hashMap);
            }
        };
        // Both paths send the full merged map as parameters; an unmatched path triggers no request
        // and no callback.
        switch (whichApi) {
            case "api/content/contact/app/aboutus/getShowDeptList":
                getModel().getConractUsData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/content/contact/app/aboutus/contactlist":
                getModel().getConractUsListData(getLifecycleProvider(), hashMap, baseCallback);
                break;

            default:
                break;
        }

    }


}
