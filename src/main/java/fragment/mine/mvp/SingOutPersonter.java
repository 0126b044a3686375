/*
 * Presenter for the app logout request through the shared AppModel. getData merges the caller's
 * map into one from getHashMap and passes it to getSingOutData. The callback reports success to
 * mView, when not null, tagged with whichApi, and it recycles the map after success or failure.
 * Any api name other than applogout sends nothing.
 */
package fragment.mine.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

public class SingOutPersonter<T> extends BasePresenter<Contract.ISingOutView, AppModel> implements Contract.ISingOutPresenter {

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
                    // Failure passes getMessage rather than toString, so the view gets only the
                    // message text, without the exception class, and that text may be null.
                    mView.onFailed(e.getMessage());
                }
                recycleHashMap(hashMap);
            }
        };

        switch (whichApi){
            case "api/sys/app/login/applogout":
                getModel().getSingOutData(getLifecycleProvider(),hashMap,mycallback);
        }


    }
}
