/*
 * Presenter that routes several requests through the shared AppModel by api name. These are the
 * contact list and contact delete, leave-message, problem types, advice feedback add and query,
 * and multi-image upload. getData merges the caller's map into a map from getHashMap. The callback
 * gives mView, when not null, the response tagged with whichApi or the exception's toString, then
 * recycles the map. Query calls send the merged map, add calls send the RequestBody under "body",
 * and an unknown api name throws IllegalStateException.
 */
package fragment.mine.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ContactListPersonter<T> extends BasePresenter<Contract.IContactListView, AppModel> implements Contract.IContactLisPresenter {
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
            case "api/business/business/app/actcontact/getLinkman":
                getModel().getContactListData(getLifecycleProvider(),hashMap,mycallback);
            break;
            case "api/business/business/app/actcontact/delLinkMan":
                getModel().getContactDelData(getLifecycleProvider(),hashMap,mycallback);
                break;
            case "api/business/business/app/leavemsg/addMsg":
                // Both add calls expect a RequestBody under "body", and any other type stored
                // there makes the cast throw.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getAddMsgData(getLifecycleProvider(),body,mycallback);
                break;
            case "api/business/business/app/system/getProblemType":
                getModel().getProblemTypeListData(getLifecycleProvider(),hashMap,mycallback);
                break;
            case "api/business/business/app/advice/addAdviceFeedback":
                RequestBody body2 = (RequestBody) hashMap.get("body");
                getModel().getFeedBackBeanData(getLifecycleProvider(),body2,mycallback);
                break;
            case "api/business/business/app/advice/getAdviceFeedback":
                getModel().getAdviceFeedback(getLifecycleProvider(),hashMap,mycallback);
                break;
            case "api/file/upload/multipleImage":
                // Upload needs a List under "body". It reads "token" from the caller's map, not
                // from the merged one, so map must not be null here. The token is passed on as the
                // upload's token header.
                List body1 = (List) hashMap.get("body");
                String token = (String) map.get("token");
                getModel().getManyImgUpLoadData(getLifecycleProvider(),body1,token,mycallback);
                break;
            default:
                // The exception reaches the caller of getData directly. No request is made, so
                // neither callback method runs.
                throw new IllegalStateException("Unexpected value: " + whichApi);
        }
    }
}
