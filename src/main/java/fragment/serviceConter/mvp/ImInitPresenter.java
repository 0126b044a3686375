/*
 * Handles two chat requests, initialisation and sending a text message, and passes each result to
 * the view tagged with the API path. getData merges the caller's parameters into a map from the
 * base presenter, builds a callback that reports success or the failure text and then recycles
 * that map, maps the path to an index and calls the matching model method. Any other path sends
 * nothing.
 */
package fragment.serviceConter.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class ImInitPresenter<T> extends BasePresenter<Contract.IImView, AppModel> implements Contract.IImPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi, Map<String, Object> requestMap) {

        //请求需要的参数
        Map<String, Object> hashMap = getHashMap();
        //如果需要在这里添加参数
        if (requestMap != null) {
            // For initialisation the caller must put a RequestBody under the key "body"; for
            // sending text the merged map itself is the parameter set.
            hashMap.putAll(requestMap);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                // Success is reported with whichApi so one view can tell the two responses apart.
                if (mView != null) {
                    mView.onSuccess(whichApi, t);
                }

                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mView != null) {
                    mView.onFailed(throwable.toString());
                }

                recycleHashMap(hashMap);
            }
        };

        // Index 0 is initialisation and 1 is the text message; an unlisted path stays at -1 and
        // matches no case below.
        int i = -1;
        switch (whichApi) {
            //请求Im初始化
            case "api/im/app/onlineConsul/init":
                i = 0;
                break;
            //发送Im文本消息
            case "api/im/app/onlineConsul/sendMsgForText":
                i = 1;
                break;
        }


        switch (i) {
            case 0:
                // A value of another type under "body" throws ClassCastException here; a missing
                // key passes null to the model.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getImInitBeanData(getLifecycleProvider(), body, callback);
                break;
            case 1:
                // The whole merged map is handed over, including everything the caller supplied.
                getModel().getImPostTextData(getLifecycleProvider(), hashMap, callback);
                break;
        }

    }


}
