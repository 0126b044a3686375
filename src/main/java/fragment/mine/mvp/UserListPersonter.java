/*
 * Presenter that fetches the user list through the shared AppModel. getData merges the caller's
 * map into one from getHashMap and passes it to getUserListData. The callback gives mView, when
 * not null, the response tagged with whichApi or the exception's toString, and it recycles the map
 * after either outcome. Other api names send nothing.
 */
package fragment.mine.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class UserListPersonter<T> extends BasePresenter<Contract.IUserListView, AppModel> implements Contract.IUserListPresenter {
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
            case "api/sys/app/login/getUserList":
            getModel().getUserListData(getLifecycleProvider(),hashMap,mycallback);
            break;
        }

    }
}
