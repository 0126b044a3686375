/*
 * Handles the electronic-certificate actions: downloading a file or having it emailed. getData
 * merges params into a map from the base presenter, chooses the model call by path, and passes the
 * whole map. The callback relays the result, labelled with whichApi, so one view can tell the two
 * replies apart.
 */
package fragment.home.mvp;

import com.android.mymvp.base.BasePresenter;
import com.android.mymvp.base.nomodel.BaseDirectCallback;

import http.AppModel;
import http.Contract;

import java.util.Map;

/**
 * 文件描述：电子证书下载
 */
public class E_CertPresenter<T> extends BasePresenter<Contract.IDownLoadFileView, AppModel>

        implements Contract.IDownLoadFilePresenter {
    @Override
    public AppModel initModel() {
        return AppModel.getInstance();
    }
    @Override
    public void getData(final String whichApi, Map<String, Object> params) {

        Map<String, Object> hashMap = getHashMap();
        if (params != null) {
            hashMap.putAll(params);
        }
        BaseDirectCallback<T> baseCallback = new BaseDirectCallback<T>() {
            @Override
            public void onSuccess(T t) {
                if (mView != null) {
                    mView.onSuccess(whichApi,t);
                }
                recycleHashMap(hashMap);
            }

            @Override
            public void onFail(Throwable e) {
                if (mView != null) {
                    // e.toString() gives the exception class name plus its message, so the view
                    // always receives a non-null string.
                    mView.onFailed(e.toString());
                }
                recycleHashMap(hashMap);
            }
        };
        // An unrecognised path does nothing at all, so the view gets neither callback.
        switch (whichApi) {
            case "api/business/business/app/mycerti/downLoadFile":
                getModel().getDownLoadFileBeanData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            case "api/business/business/app/mycerti/email":
                getModel().getSendEmailData(getLifecycleProvider(), hashMap, baseCallback);
                break;
            default:
                break;
        }


    }
}
