/*
 * Sends the add-leave-evaluation request and reports the outcome to the attached view. getData
 * copies the caller's params into a map obtained from the base presenter, builds a callback, and
 * dispatches on the endpoint path.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class AddLeaveEvaluationPresenter<T> extends BasePresenter<Contract.IAddLeaveEvaluationView, AppModel>
        implements Contract.IAddLeaveEvaluationPresenter {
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
        // The callback passes the result to the view, tagged with whichApi, only while mView is
        // non-null. It returns the map through recycleHashMap on both success and failure.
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
            case "api/business/business/app/leavemsg/addLeaveEvaluation":
                // The caller must store a RequestBody under "body": any other type throws
                // ClassCastException here, and a missing key passes null on.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getAddLeaveEvaluationBeanData(getLifecycleProvider(), body, baseCallback);
                break;
            default:
                break;
        }


    }
}
