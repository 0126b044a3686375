/*
 * Sends knowledge-center requests for a view: getData merges the caller's args into a map from
 * getHashMap, picks the AppModel method from the whichApi path, and hands it a callback that
 * reports back and then recycles the map. The list fetch and the read-count update share this one
 * callback, and the view tells the two results apart by the whichApi string passed back to
 * onSuccess.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

/**
 * 知识中心-presenter
 *
 */
public class KnowledgePresenter<T> extends BasePresenter<Contract.IKnowledgeView, AppModel> implements Contract.IKnowledgePresenter{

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
                    // getMessage may return null, so the view can receive a null failure text
                    // here.
                    mView.onFailed(e.getMessage());
                }
                recycleHashMap(hashMap);

            }
        };

        switch (whichApi) {
            case "api/business/app/knowledge/list":
                getModel().getKnowledgeData(getLifecycleProvider(),hashMap,callback);
                break;
            case "api/business/app/knowledge/addReadCount":
                getModel().getKnowledgeOnclick(getLifecycleProvider(),hashMap,callback);
                break;
        }

    }
}
