/*
 * Presenter for adding and deleting contacts through the shared AppModel. getData merges the
 * caller's map into one from getHashMap. A callback reports the outcome to mView, if it is not
 * null: on success the response is tagged with whichApi, on failure the exception's toString is
 * sent. The callback recycles the map either way. Add sends the RequestBody stored under "body",
 * delete sends the whole merged map, and other api names send nothing.
 */
package fragment.mine.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class ContactAddPersonter<T> extends BasePresenter<Contract.IContactAddView, AppModel> implements Contract.IContactAddPresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi, Map<String, Object> map) {
        Map<String, Object> hashMap = getHashMap();
        if (map != null){
            hashMap.putAll(map);
        }
        BaseDirectCallback mycallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(Object response) {
                if (mView != null){
                    mView.onSuccess(whichApi,response);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null){
                    mView.onFailed(e.toString());
                }
                recycleHashMap(hashMap);
            }
        };
        switch (whichApi){
            case "api/business/business/app/actcontact/addLinkMan":
                // The value under "body" must be a RequestBody or the cast throws; a missing key
                // passes null on to the model.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getContactAddData(getLifecycleProvider(),body,mycallback);
                break;
            case "api/business/business/app/actcontact/delLinkMan":
                getModel().getContactDelData(getLifecycleProvider(),hashMap,mycallback);
                break;
        }
    }
}
