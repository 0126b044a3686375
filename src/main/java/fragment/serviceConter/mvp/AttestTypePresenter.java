/*
 * Issues the certification-type request and hands its result back to the view. getData merges the
 * caller's parameters into a map obtained from the base presenter, builds a callback that passes
 * success or failure to the view, then maps the API path to an index and calls the matching model
 * method. After the view has been told, the callback returns the map to the base presenter on both
 * outcomes. A path other than the one listed leaves the index at -1 and sends no request.
 */
package fragment.serviceConter.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class AttestTypePresenter<T> extends BasePresenter<Contract.IAttestTypeListView, AppModel> implements Contract.IAttestTypeListPresenter {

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
            // Caller entries overwrite any same-named keys already in the obtained map.
            hashMap.putAll(requestMap);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                // The view may be gone by the time the response arrives; the null check then skips
                // delivery but still recycles the map.
                if (mView != null) {
                    mView.onSuccess(whichApi, t);
                }

                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mView != null) {
                    // The failure is passed as the throwable's toString, which includes its class
                    // name as well as its message.
                    mView.onFailed(throwable.toString());
                }

                recycleHashMap(hashMap);
            }
        };

        // The path is first turned into an index, then the index chooses the model call; both
        // switches must be extended together to add an endpoint.
        int i = -1;

        switch (whichApi) {
            //请求认证类型
            case "api/business/business/app/mycerti/certi":
                i = 0;
                break;

        }


        switch (i) {
            case 0:
                getModel().getAttestTypeData(getLifecycleProvider(), hashMap, callback);
                break;

        }


    }


}
