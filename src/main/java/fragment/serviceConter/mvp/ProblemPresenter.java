/*
 * Serves the common-question screen with four requests: the question list, chat initialisation,
 * recording a question click, and an unread-count query. getData merges caller parameters into a
 * map from the base presenter, builds one callback shared by all four, picks a model method by
 * matching the API path to an index, and calls it. The callback hands the result to the view
 * together with the path, so the view must branch on the path to know which response it received.
 * Both callback outcomes recycle the map afterwards.
 */
package fragment.serviceConter.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

import okhttp3.RequestBody;

public class ProblemPresenter<T> extends BasePresenter<Contract.IProblemBeanView, AppModel> implements Contract.IProblemBeanPresenter {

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
            // Caller entries overwrite same-named keys in the obtained map.
            hashMap.putAll(requestMap);
        }

        BaseDirectCallback<T> callback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                if (mView != null) {
                    mView.onSuccess(whichApi, t);
                }

                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mView != null) {
                    // Unlike the other presenters here, this one passes getMessage, which is null
                    // for a throwable created without a message.
                    mView.onFailed(throwable.getMessage());
                }

                recycleHashMap(hashMap);
            }
        };

        // Mapping: list 0, init 1, click record 2, unread count 3; any other path stays -1 and no
        // request is made.
        int i = -1;
        switch (whichApi) {
            case "api/servicecentre/app/commonQuestion/getCommonQuestionList":
                i = 0;
                break;
            //请求Im初始化
            case "api/im/app/onlineConsul/init":
                i = 1;
                break;
            //问题被点击
            case "api/servicecentre/app/commonQuestion/addProblemClicks":
                i = 2;
                break;
            case "api/business/business/app/applyorder/getisreadinnoappnum":
                i = 3;
                break;
        }


        switch (i) {
            case 0:
                getModel().getProblemBeanData(getLifecycleProvider(), hashMap, callback);
                break;
            case 1:
                // Init needs a RequestBody stored under "body"; a different type there throws
                // ClassCastException and a missing key passes null.
                RequestBody body = (RequestBody) hashMap.get("body");
                getModel().getImInitBeanData(getLifecycleProvider(), body, callback);
                break;
            case 2:
                getModel().getProblemOnclick(getLifecycleProvider(), hashMap, callback);
                break;

            case 3:
                // Uses the same merged map as the other map-based calls; the parameters it needs
                // come entirely from the caller.
                getModel().getServiceRed(getLifecycleProvider(), hashMap, callback);
                break;
        }

    }


}
