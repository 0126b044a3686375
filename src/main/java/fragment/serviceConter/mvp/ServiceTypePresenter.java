/*
 * Loads the list of service types and can also start a chat session, reporting each result to the
 * view with its API path. getData merges caller parameters into a map from the base presenter,
 * builds a callback that forwards success or the failure's toString and then recycles the map, and
 * dispatches on the path through an index to one of two model methods. Paths not listed send
 * nothing.
 */
package fragment.serviceConter.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class ServiceTypePresenter<T> extends BasePresenter<Contract.ISelectTypeView, AppModel> implements Contract.ISelectTypePresenter {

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
            // Caller entries replace same-named keys already in the obtained map.
            hashMap.putAll(requestMap);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                if (mView != null) {
                    mView.onSuccess(whichApi, t);
                }

                // Recycled only after the view has been given the result, on both success and
                // failure.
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

        // Index 0 selects the service-type list and 1 the chat initialisation; -1 means the path
        // was not recognised.
        int i = -1;

        switch (whichApi) {
            //请求服务类型列表
            case "api/business/business/app/applyorder/getServiceTypeList":
                i = 0;
                break;
            case "api/im/app/onlineConsul/init":
                i = 1;
                break;
        }


        switch (i) {
            case 0:
                getModel().getSelectTypeData(getLifecycleProvider(), hashMap, callback);
                break;
            case 1:
                // Expects the caller to have placed a RequestBody under "body"; any other type
                // there throws ClassCastException, and a missing key passes null.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getImInitBeanData(getLifecycleProvider(), body, callback);
                break;
        }

    }


}
