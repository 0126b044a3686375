/*
 * Requests the related certificate categories through the shared AppModel singleton and reports
 * the outcome to the attached view. getData copies the caller's params into a map from getHashMap,
 * builds a BaseDirectCallback, and passes both to the model with the lifecycle provider. Whichever
 * of onSuccess or onFail runs then hands the map to recycleHashMap.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

//相关证照分类Presenter
public class RelatedListPersenter <T> extends BasePresenter<Contract.IRelatedView, AppModel> implements Contract.IRelatedPresenter {


    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }

    @Override
    public void getData(String whichApi, Map<String, Object> params) {
        Map<String, Object> hashMap = getHashMap();
        if (params != null) {
            hashMap.putAll(params);
        }
        BaseDirectCallback<T> baseDirectCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (mView != null) {
                    mView.onSuccess(whichApi, result);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mView != null) {
                    // Only the throwable's text reaches the view, without whichApi, so the view
                    // cannot tell which request failed.
                    mView.onFailed(throwable.toString());
                }
                recycleHashMap(hashMap);
            }
        };
        // Matched against this exact string. Any other whichApi starts no request.
        switch (whichApi) {
            case "api/business/business/app/mycerti/factory":    //相关证照分类
                getModel().getRelatedListData(getLifecycleProvider(), hashMap, baseDirectCallback);
                break;
        }
    }
}
