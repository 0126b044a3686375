package http;

import android.os.Handler;
import android.os.Looper;

import com.android.mymvp.base.BaseModel;
import com.android.mymvp.base.http.NetUtil;
import com.android.mymvp.base.nomodel.BaseDirectCallback;
import com.android.mymvp.base.nomodel.BaseDirectCallbackCode;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * AppModel is one shared facade over HttpServiceApi. Almost every public method passes one
 * endpoint call to BaseModel.observer, along with the caller's lifecycle provider and callback,
 * unchanged. getInstance returns the raw type, so T is never checked where it is used. Each
 * caller's callback type must match what that endpoint actually yields.
 */
public class AppModel<T> extends BaseModel<HttpServiceApi> implements Contract<T> {
    /**
     * volatile is what makes the double-checked locking in getInstance work. Without it, another
     * thread could see a non-null reference before the constructor's writes are visible to it.
     */
    private static volatile AppModel mInstance;
    /**
     * Assigned only in openHttpService and read only by getManyImgUpLoadData. That method builds
     * its own Retrofit from this value, so openHttpService must have run before any upload.
     * Retrofit's builder rejects a null base URL.
     */
    private String baseUrl;

    /**
     * The interceptor is registered before the service state is returned. Each call creates a new
     * TokenInterceptor.
     */
    @Override
    protected HttpServiceState openHttpService() {
        NetUtil.addInterceptor(new TokenInterceptor());
        // The same URL is written again in the HttpServiceState below. Both must change together,
        // or uploads and every other endpoint will go to different hosts. Retrofit requires a base
        // URL that ends in "/", as both do.
        baseUrl = System.getProperty("app.baseUrl", "https://app.example/");
        return new HttpServiceState(HttpServiceApi.class, System.getProperty("app.baseUrl", "https://app.example/"));
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AppModel() {
    }

    public static AppModel getInstance() {
        if (mInstance == null) {
            // The lock is BaseModel.class, not AppModel.class, so any other code that synchronizes
            // on BaseModel.class contends for this same lock.
            synchronized (BaseModel.class) {
                if (mInstance == null) {
                    mInstance = new AppModel();
                }
            }
        }
        // After the first call every caller shares this one instance, whatever T it is used with.
        return mInstance;
    }


    /**
     * 破局填报页面中间
     *
     * @param provider    声明周期控制
     * @param paramsMap   参数
     * @param callback    回调
     */
    public void getEnteriseData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        // Map-based methods hand their parameters over as given. Methods below that take a
        // RequestBody expect the caller to have already built and typed the body, even where that
        // parameter is named map.
        observer(provider, getHttpService().getEnteriseData(paramsMap), callback);
    }

    /**
     * 联系客服首页面
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getConractUsData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getConractUsData(paramsMap), callback);
    }


    /**
     * 联系客服更多页面
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getConractUsListData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getConractUsListData(paramsMap), callback);
    }


    /**
     * 知识首页
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getKnowledgeData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getKnowledgeData(paramsMap), callback);
    }


    /**
     * 知识更多
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getPartnerTabData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getPartnerTabData(paramsMap), callback);
    }

    /**
     * 知识第二页
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getPartnerListData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getPartnerListData(paramsMap), callback);
    }

    /**
     * 首页预警提醒消息
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getWarmMessageListData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getWarmMessageListData(paramsMap), callback);
    }
    //我的口碑消息
    public void getInformAllListData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getInformAllListData(paramsMap), callback);
    }


    /**
     * 首页待办流程
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getProcessingListData(LifecycleProvider provider, RequestBody paramsMap, BaseDirectCallback<T> callback) {
        // Overloaded on the callback type. A BaseDirectCallback selects this version and a
        // BaseDirectCallbackCode selects the next one. Both send the same body to the same
        // getProcessingListData endpoint.
        observer(provider, getHttpService().getProcessingListData(paramsMap), callback);
    }


    /**
     * 首页待办流程
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getProcessingListData(LifecycleProvider provider, RequestBody paramsMap, BaseDirectCallbackCode<T> callback) {
        // Same request as the overload above; only the callback type passed to observer differs.
        observer(provider, getHttpService().getProcessingListData(paramsMap), callback);
    }


    /**
     * 消息分类
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getFilterData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallbackCode<T> callback) {
        observer(provider, getHttpService().getFilterData(paramsMap), callback);
    }

    /**
     * 预警消息第二页
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getProcessingInfoListData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getProcessingInfoListData(paramsMap), callback);
    }


    /**
     * 首页更多服务
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getMoreApplicationsData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getMoreApplicationsData(paramsMap), callback);
    }


    /**
     * 我的证书首页
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getMyCertificateListData(LifecycleProvider provider, RequestBody paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getMyCertificateListData(paramsMap), callback);
    }

    /**
     * 我的证书详情页面
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getMyCertificateInfoListData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getMyCertificateInfoListData(paramsMap), callback);
    }


    /**
     * 我的证书关联页面
     *
     * @param provider
     * @param paramsMap
     * @param callback
     */
    public void getRelatedListData(LifecycleProvider provider, Map<String, Object> paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getRelatedListData(paramsMap), callback);
    }

    /**
     * 我的元数据列表页
     *
     * @param provider 声明周期控制
     * @param paramsMap 参数
     * @param callback 回调
     */
    public void getMyExpensesListData(LifecycleProvider provider, RequestBody paramsMap, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getMyExpensesListData(paramsMap), callback);
    }


    /**
     * 登录
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getLoginCodeData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getLoginCodeData(map), callback);
    }


    /**
     * 获取登录底部数据
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getLoginBottomListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getLoginBottomListData(map), callback);
    }


    /**
     * 获取消息分类数据
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getContactListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getContactListData(map), baseCallback);
    }


    /**
     * 添加联系人
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getContactAddData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getContactAddData(map), baseCallback);
    }


    /**
     * 删除联系人
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getContactDelData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getContactDelData(map), baseCallback);
    }


    /**
     * 获取预警提醒查询列表数据
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getWarmMessageInfoListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getWarmMessageInfoListData(map), baseCallback);
    }


    /**
     * 获取跟进提交
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getAddMsgData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getAddMsgData(map), baseCallback);
    }


    /**
     * 获取问题类型listData
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getProblemTypeListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getProblemTypeListData(map), baseCallback);
    }


    /**
     * 获取多张图
     *
     * @param provider
     * @param fileParams
     * @param token
     * @param callBack
     */
    public void getManyImgUpLoadData(LifecycleProvider provider, List<MultipartBody.Part> fileParams, String token, BaseDirectCallback<T> callBack) {
        // The upload does not go through getHttpService. It builds a separate Retrofit on a
        // freshly constructed OkHttpClient, which carries none of the interceptors registered
        // through NetUtil, including TokenInterceptor. No converter factory or call adapter is
        // added, so the API method must return Call<ResponseBody>, which Retrofit's built-in
        // adapter and converter handle. A new client and Retrofit instance are created on every
        // call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        HttpServiceApi api = retrofit.create(HttpServiceApi.class);
        // enqueue returns at once and the request runs in the background; onResponse and
        // onFailure run on the main thread (also off a device, where Retrofit has no default).
        api.getManyImgUpLoadData(fileParams, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // HTTP error statuses also arrive in onResponse, not onFailure, with no body():
                    // they go to onFail with the status and error body, as observer reports them.
                    if (!response.isSuccessful()) {
                        callBack.onFail(new Throwable(response.code() + " " + response.errorBody().string()));
                        return;
                    }
                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once.
                    String body = response.body().string();
                    Gson gson = new Gson();
                    // The reply is expected to be a JSON array of strings. For example, ["x","y"]
                    // yields a String[] of length 2, and [] yields an empty array.
                    String[] urls = gson.fromJson(body, String[].class);
                    // The cast is unchecked, so callers of this method must use T = String[]. Any
                    // other T fails with a ClassCastException only where the callback actually
                    // uses the value.
                    callBack.onSuccess((T) urls);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection, a timeout or a cancelled call reach
                // the callback here with the original Throwable.
                callBack.onFail(t);
            }
        });
    }


    /**
     * 添加问题
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getAddContinueLeaveData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getAddContinueLeaveData(map), baseCallback);
    }


    /**
     * 关闭问题
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getCloseLeaveBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getCloseLeaveBeanData(map), baseCallback);
    }


    /**
     * 添加问题反馈
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getFeedBackBeanData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getFeedBackBeanData(map), baseCallback);
    }


    /**
     * 我的口碑消息listData
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getInformProcessingListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getInformProcessingListData(map), baseCallback);
    }


    /**
     * 添加问题反馈
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getAddLeaveEvaluationBeanData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getAddLeaveEvaluationBeanData(map), baseCallback);
    }


    /**
     * 添加服务评价
     *
     * @param provider     生命周期
     * @param map           参数
     * @param baseCallback 回调
     */
    public void getAddServiceEvaluationBeanData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> baseCallback) {
        observer(provider, getHttpService().getAddServiceEvaluationBeanData(map), baseCallback);
    }


    /**
     * 获取Banner
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getHomeBannerBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getHomeBannerBeanData(map), callback);
    }


    /**
     * 文件下载
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getDownLoadFileBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getDownLoadFileBeanData(map), callback);
    }


    /**
     * 元数据流程三
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getMyApprovalListBeanData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getMyApprovalListBeanData(map), callback);
    }


    /**
     * 获取列表人员信息点击进入拼接
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getImInitBeanData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getImInitBeanData(map), callback);
    }


    /**
     * 地址拼接
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSelectAddressBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getSelectAddressBeanData(map), callback);
    }



    /**
     * 物流信息
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getLogisticsBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getLogisticsBeanData(map), callback);
    }


    /**
     * 商务之窗第一页
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getBusinessTabBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getBusinessTabBeanData(map), callback);
    }

    /**
     * 商务之窗列表页页
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getBusinessListBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getBusinessListBeanData(map), callback);
    }



    /**
     * 我的审批列表（待双选待处理已完成）
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getMyApprovalListInfoBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getMyApprovalListInfoBeanData(map), callback);
    }


    /**
     * 口碑传媒选题报
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getEliteTemaBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getEliteTemaBeanData(map), callback);
    }


    /**
     * 标题搜索
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getProblemBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getProblemBeanData(map), callback);
    }


    /**
     * 口碑传媒选题报选取
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getEliteTemaInfoBeanData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getEliteTemaInfoBeanData(map), callback);
    }


    /**
     * 首页弹出弹框
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getHomePopupsData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getHomePopupsData(map), callback);
    }

    /**
     * 口碑传媒邮件
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSendEmailData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getSendEmailData(map), callback);
    }

    /**
     * 消息主动去除
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getInformCountData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getInformCountData(map), callback);
    }

    /**
     * 获取企业名称
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getEnterpriseInfoData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getEnterpriseInfoData(map), callback);
    }


    /**
     * 删除单条信息
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getInformDelData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getInformDelData(map), callback);
    }


    /**
     * 删除单条已读消息
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getInformHaveReadData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getInformHaveReadData(map), callback);
    }

    /**
     * 删除勾选消息
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getInformDelSingleData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getInformDelSingleData(map), callback);
    }

    /**
     * 资讯头条
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getHomeNewsData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getHomeNewsData(map), callback);
    }

    /**
     * 商务之窗首页
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getBusinessOverviewData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getBusinessOverviewData(map), callback);
    }


    /**
     * 选择类型
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSelectTypeData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getSelectTypeData(map), callback);
    }

    /**
     * 登陆页信息
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getHomeInformData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getHomeInformData(map), callback);
    }


    /**
     * 元数据流程
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getExpensesFlowData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getExpensesFlowData(map), callback);
    }

    /**
     * imPostUrl
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getImPostTextData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getImPostTextData(map), callback);
    }

    /**
     * 我的证书流程
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getCertificateFlowData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getCertificateFlowData(map), callback);
    }


    /**
     * 我的审批列表（待双选待处理已完成）
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getMyProcessingListData(LifecycleProvider provider, RequestBody map, BaseDirectCallbackCode<T> callback) {
        // Takes only a BaseDirectCallbackCode, so there is no overload choice here. The body is
        // sent to getMyProcessingListData as built by the caller.
        observer(provider, getHttpService().getMyProcessingListData(map), callback);
    }


    /**
     * 获取下拉框列表
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSpinnerListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        // Overloaded on the callback type like getProcessingListData. A BaseDirectCallback selects
        // this version and a BaseDirectCallbackCode the next one, and both send the same map to
        // the same endpoint.
        observer(provider, getHttpService().getSpinnerListData(map), callback);
    }

    /**
     * 获取下拉框列表
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSpinnerListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallbackCode<T> callback) {
        // Same request as the overload above; only the callback type passed to observer differs.
        observer(provider, getHttpService().getSpinnerListData(map), callback);
    }


    /**
     * 搜索资讯头条
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSearchCultrueData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getSearchCultrueData(map), callback);
    }


    /**
     * 搜索商务之窗
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSearchBusinessData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getSearchBusinessData(map), callback);
    }


    /**
     * 搜索排行榜列表
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSearchEliteteamData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getSearchEliteteamData(map), callback);
    }

    /**
     * 获取简单用户信息
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getUserListData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getUserListData(map), callback);
    }


    /**
     * 验证类型
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getAttestTypeData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getAttestTypeData(map), callback);
    }

    /**
     * 登录
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getLoginIntoData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getLoginIntoData(map), callback);
    }


    /**
     * 将某一条信息标记为已读
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getBusSingLereadData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getBusSingLereadData(map), callback);
    }

    /**
     * 全部已读
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getBusAllReadData(LifecycleProvider provider, RequestBody map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getBusAllReadData(map), callback);
    }


    /**
     * 注销
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getSingOutData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getSingOutData(map), callback);
    }

    /**
     * 获取更新数据
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getVersionData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getVersionData(map), callback);
    }

    /**
     * 关闭流程
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getCloseMesData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getCloseMesData(map), callback);
    }

    /**
     * 将某一条信息标记为已读
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getReadSingleData(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getReadSingleData(map), callback);
    }

    /**
     * 问题反馈点击
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getAdviceFeedback(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getAdviceFeedback(map), callback);
    }

    /**
     * 问题反馈点击
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getProblemOnclick(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getProblemOnclick(map), callback);
    }


    /**
     * 资讯头条已读
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getReadcountOnclick(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getReadcountOnclick(map), callback);
    }


    /**
     * 商务之窗和选题已读
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getKnowledgeOnclick(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getKnowledgeOnclick(map), callback);
    }


    /**
     * 口碑传播选题报点击
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getEliteTab(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getEliteTab(map), callback);
    }


    /**
     * 获取红点
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getWarmMessageRed(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getWarmMessageRed(map), callback);
    }


    /**
     * 获取红点
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getProcessingRed(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getProcessingRed(map), callback);
    }


    /**
     * 获取红点
     *
     * @param provider 声明周期控制
     * @param map       参数
     * @param callback 回调
     */
    public void getServiceRed(LifecycleProvider provider, Map<String, Object> map, BaseDirectCallback<T> callback) {
        observer(provider, getHttpService().getServiceRed(map), callback);
    }
}
