/*
 * Loads an approval's detail list or downloads a file for a view: getData merges args into a map
 * from getHashMap and sends it to the AppModel method chosen by whichApi. One callback serves both
 * requests, and passing whichApi back to onSuccess lets the view tell the two results apart.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

/**
 * 我的审批列表信息
 *
 */
public class MyApprovalListInfoPresenter<T> extends BasePresenter<Contract.IMyApprovalInfoView, AppModel> implements Contract.IMyApprovalInfoPresenter {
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

        // Both callback paths recycle hashMap only after the view has been notified, because the
        // callback holds on to the map until the response arrives.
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

        // A null whichApi makes this string switch throw NullPointerException.
        switch (whichApi){
            //请求详情列表数据
            case "api/business/business/app/myapproval/detail":
                getModel().getMyApprovalListInfoBeanData(getLifecycleProvider(),hashMap,mCallback);
                break;
            //下载文件
            case "api/business/business/app/mycerti/downLoadFile":
                getModel().getDownLoadFileBeanData(getLifecycleProvider(),hashMap,mCallback);
                break;


        }

    }

}
