/*
 * Drives the expenses screen: getData merges args into a map from getHashMap and routes on
 * whichApi to the expense list, the expense flow search or the shared spinner data in AppModel.
 * Only the list request unwraps a RequestBody from the map; the others send the whole map, and all
 * of them use one callback that reports to mView and recycles the map.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class MyExpensesPresenter<T> extends BasePresenter<Contract.IMyExpensesListView, AppModel> implements Contract.IMyExpensesListPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {

        final Map<String, Object> hashMap = getHashMap();

        if (args!=null) {
            hashMap.putAll(args);
        }


        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {

            @Override
            public void onSuccess(Object t) {
                if (mView != null) {
                    mView.onSuccess(whichApi, t);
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

            //我的费用列表数据
            case "api/business/business/app/mycost/list":
                // body is read from the merged map, so it has to come in through args under the
                // "body" key; if absent it is null, and other types throw ClassCastException.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getMyExpensesListData(getLifecycleProvider(),body, callback);
                break;

            //费用流程数据
            case "api/business/business/app/mycost/search":
                getModel().getExpensesFlowData(getLifecycleProvider(), hashMap, callback);
                break;

            // Filter data comes from the mycerti getSearchData path, not an expense-specific one.
            case "api/business/business/app/mycerti/getSearchData":
                getModel().getSpinnerListData(getLifecycleProvider(), hashMap, callback);
                break;

        }

    }
}
