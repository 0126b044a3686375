/*
 * Serves the approval screen: getData merges args into a map from getHashMap and routes on
 * whichApi to the approval list, the filter spinner data or a file download in AppModel. The list
 * request sends a prebuilt RequestBody taken from the map, while the other two send the map
 * itself; all three share one callback that notifies mView and recycles the map.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class MyApprovalPresenter<T> extends BasePresenter<Contract.IMyApprovalView, AppModel> implements Contract.IMyApprovalPresenter {

    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(final String whichApi, Map<String, Object> args) {
        Map<String, Object> hashMap = getHashMap();
        if (args!=null) {
            hashMap.putAll(args);
        }

        BaseDirectCallback<T> mCallback = new BaseDirectCallback<T>() {

            @Override
            public void onSuccess(Object t) {
                if(mView!=null){
                    mView.onSuccess(whichApi,t);
                }
                recycleHashMap(hashMap);

            }

            @Override
            public void onFail(Throwable e) {
                if(mView!=null){
                    mView.onFailed(e.toString());
                }
                recycleHashMap(hashMap);
            }
        };

        switch (whichApi){
            //我的审批列表信息数据
            case "api/business/business/app/myapproval/list":
                // The caller must put a RequestBody under the key "body"; if it is missing, null
                // is passed on, and a value of any other type throws ClassCastException here.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getMyApprovalListBeanData(getLifecycleProvider(),body,mCallback);
                break;
            //审批筛选列表
            case "api/business/business/app/mycerti/getSearchData":
                getModel().getSpinnerListData(getLifecycleProvider(),hashMap,mCallback);
                break;
            //下载文件
            case "api/business/business/app/mycerti/downLoadFile":
                getModel().getDownLoadFileBeanData(getLifecycleProvider(),hashMap,mCallback);
                break;
        }

    }
}
