/*
 * Posts a service evaluation and forwards the reply to the attached view. getData merges the given
 * params into a map from the base presenter and matches whichApi against the single supported
 * path. Any other path sends nothing, so the view gets neither callback.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class AddServiceEvaluationPresenter<T> extends BasePresenter<Contract.IAddServiceEvaluationView, AppModel>
        implements Contract.IAddServiceEvaluationPresenter {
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
        // On either outcome the view is skipped if detached, and the map goes back through
        // recycleHashMap. Failures are reported with e.toString(), which includes the exception's
        // class name.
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
                    mView.onFailed(e.toString());
                }
                recycleHashMap(hashMap);
            }
        };
        switch (whichApi) {
            case "api/business/business/app/evaluation/addServiceEvaluation":
                // Only the "body" entry reaches the model; it must be a RequestBody or the cast
                // throws.
                RequestBody body = (RequestBody)hashMap.get("body");
                getModel().getAddServiceEvaluationBeanData(getLifecycleProvider(), body, baseCallback);
                break;
            default:
                break;
        }


    }
}
