/*
 * Declares the app's HTTP endpoints as a Retrofit service interface; Retrofit generates the
 * implementation and builds each request from the annotations. Each method maps one path to a GET
 * or POST. Parameters mostly arrive either as a caller-built map that becomes the query string or
 * as a caller-built RequestBody sent as the request body. All methods except the multipart upload
 * return an RxJava Observable that emits the whole retrofit2 Response, so subscribers can check
 * the HTTP status before reading the parsed bean. Paths resolve against the base URL of the
 * Retrofit instance that creates the interface, and the methods share no state.
 */
package http;

import com.example.quality_test.VersionBean;
import com.example.recyclerviewadapter.base.MyCertificateInfoListBean;
import com.example.recyclerviewadapter.base.ProcessionInfoBean;

import fragment.cultrue.bean.BusinessListBean;
import fragment.cultrue.bean.BusinessTabBean;
import fragment.cultrue.bean.EliteTabBean;
import fragment.cultrue.bean.EliteTeamBean;
import fragment.cultrue.bean.EliteTeamInfoListBean;
import fragment.cultrue.bean.EnterpriseBean;
import fragment.cultrue.bean.EnterpriseInfoBean;
import fragment.cultrue.bean.SearchBusinessBean;
import fragment.cultrue.bean.SearchCultureBean;
import fragment.cultrue.bean.SearchEliteTeamBean;
import fragment.home.bean.AddContinueLeaveBean;
import fragment.home.bean.AddLeaveEvaluationBean;
import fragment.home.bean.CertificateFlowBean;
import fragment.home.bean.CloseLeaveBean;
import fragment.home.bean.CloseMesBean;
import fragment.home.bean.ContactUsListBean;
import fragment.home.bean.DownLoadFileBean;
import fragment.home.bean.ExpensesFlowBean;
import fragment.home.bean.FilterBean;
import fragment.home.bean.HomeBannerBean;
import fragment.home.bean.HomeNewsBean;
import fragment.home.bean.HomePopupsBean;
import fragment.home.bean.HomeProcessingRedBean;
import fragment.home.bean.HomeWarmMessageRedBean;
import fragment.home.bean.InformProcessingListBean;
import fragment.home.bean.KnowledgeBean;
import fragment.home.bean.LogisticsBean;
import fragment.home.bean.MoreApplicationsBean;
import fragment.home.bean.MyApprovalListBean;
import fragment.home.bean.MyApprovalListInfoBean;
import fragment.home.bean.MyCertificateBean;
import fragment.home.bean.MyExpensesListBean;
import fragment.home.bean.PartnerListBean;
import fragment.home.bean.PartnerTabBean;
import fragment.home.bean.ProcessingListBean;
import fragment.home.bean.RelatedListBean;
import fragment.home.bean.SelectAddressBean;
import fragment.home.bean.SpinnerListBean;
import fragment.home.bean.WarmMessageInfoListBean;
import fragment.home.bean.WarmMessageListBean;
import fragment.inform.bean.InformAllListBean;
import fragment.inform.bean.InformCountBean;
import fragment.inform.bean.InformDelBean;
import fragment.mine.bean.BusinessOverviewBean;
import fragment.mine.bean.ContactAddBean;
import fragment.mine.bean.ContactDelBean;
import fragment.mine.bean.ContactListBean;
import fragment.mine.bean.MyProcessingListBean;
import fragment.mine.bean.UserListBean;
import fragment.serviceConter.bean.AdviceFeedbackBean;
import fragment.serviceConter.bean.ImInitBean;
import fragment.serviceConter.bean.ProblemBean;
import fragment.serviceConter.bean.SelectBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import login.LoginBottomListBean;
import login.LoginCodeBean;
import login.SelectLoginBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import zenraren.bean.AddMsgBean;
import zenraren.bean.AttestTypeBean;
import zenraren.bean.ProblemTypeListBean;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * Several beans are reused across unrelated endpoints, for example CloseMesBean, InformDelBean and
 * DownLoadFileBean, so changing one bean's fields affects every method that returns it.
 */
public interface HttpServiceApi {


    /**
     * Each element of the list becomes one part of a single multipart request, and the token
     * argument is sent as a header named token; Retrofit skips that header when the value is null.
     * Because this returns a Call rather than an Observable, the caller must execute or enqueue it
     * and handle the raw, unparsed ResponseBody itself.
     */
    @Multipart
    @POST("api/file/upload/multipleImage")
    Call<ResponseBody> getManyImgUpLoadData(@Part List<MultipartBody.Part> list,
                                            @Header("token") String token);

    /**
     * 获取登录验证码
     */
    @GET("api/sys/app/login/getVerifyCode")
    Observable<Response<LoginCodeBean>> getLoginCodeData(@QueryMap Map<String, Object> map);

    /**
     * 获取登录账号
     */
    @GET("api/sys/app/login/select")
    Observable<Response<SelectLoginBean>> getLoginIntoData(@QueryMap Map<String, Object> map);

    /**
     * 登录校验
     */
    @GET("api/sys/app/login/verify")
    Observable<Response<LoginBottomListBean>> getLoginBottomListData(@QueryMap Map<String, Object>
                                                                             map);

    /**
     * 获取登录账号
     * api/sys/app/login/getUserList
     */
    @GET("api/sys/app/login/getUserList")
    Observable<Response<UserListBean>> getUserListData(@QueryMap Map<String, Object> map);

    /**
     * 获取用户轮播列表
     */
    @GET("api/operation/operate_image/getImageList")
    Observable<Response<HomeBannerBean>> getHomeBannerBeanData(@QueryMap Map<String, Object> map);

    /**
     * Each QueryMap entry is appended to the URL as key=value, with values turned into strings.
     * Retrofit rejects a map holding a null key or null value with an IllegalArgumentException
     * when the request is built, so callers must leave such entries out rather than set them to
     * null.
     */
    @GET("api/operation/app/operation/notice/getNewOperateNotifyPageList")
    Observable<Response<HomeNewsBean>> getHomeNewsData(@QueryMap Map<String, Object> map);

    /**
     * As with the other Observable methods here, nothing is sent until the returned Observable is
     * subscribed, and each new subscription issues a fresh request.
     */
    @GET("api/operation/notify_app/getAppOne")
    Observable<Response<HomePopupsBean>> getHomePopupsData(@QueryMap Map<String, Object> map);


    /**
     * This method and the overload below post to the same path. This one also appends the map as
     * query parameters, while the filters travel in the body. Java picks the overload by argument
     * count, so passing only a body selects the other method.
     */
    @POST("api/business/business/app/applyorder/list")
    Observable<Response<ProcessingListBean>> getProcessingListData(@QueryMap Map<String, Object> map, @Body
            RequestBody body);

    /**
     * Only a body is sent; the RequestBody carries its own content type, which becomes the
     * Content-Type header of the request.
     */
    @POST("api/business/business/app/applyorder/myOrderList")
    Observable<Response<MyProcessingListBean>> getMyProcessingListData(@Body RequestBody body);

    /**
     * Both overloads parse into ProcessingListBean, so the code handling the result is the same
     * whichever variant made the call.
     */
    @POST("api/business/business/app/applyorder/list")
    Observable<Response<ProcessingListBean>> getProcessingListData(@Body RequestBody body);

    /**
     * The fixed header urlname: gold is added only to requests from this method. No other method
     * in the interface declares a fixed header, so any client-side handling keyed on that header
     * affects culture list calls alone.
     */
    @GET("api/ent/app/entculture/getCultureList")
    @Headers({"urlname:gold"})
    Observable<Response<EnterpriseBean>> getEnteriseData(@QueryMap Map<String, Object> map);

    /**
     * The business introduction endpoints share the ent/app prefix with the culture and elite-team
     * ones but carry no fixed header.
     */
    @GET("api/ent/app/businessintr/getBusinessIntType")
    Observable<Response<BusinessTabBean>> getBusinessTabBeanData(@QueryMap Map<String, Object> map);

    /**
     * The path has no placeholders, so which tab or page is fetched is decided entirely by the
     * keys the caller puts in the map.
     */
    @GET("api/ent/app/businessintr/getBusinessIntList")
    Observable<Response<BusinessListBean>> getBusinessListBeanData(@QueryMap Map<String, Object> map);

    /**
     * This search method and the next two take the same kind of map and differ only in path and in
     * the bean the body is parsed into.
     */
    @GET("api/ent/app/businessintr/getSearchBusinessList")
    Observable<Response<SearchBusinessBean>> getSearchBusinessData(@QueryMap Map<String, Object> map);

    @GET("api/ent/app/entculture/getSearchCultureList")
    Observable<Response<SearchCultureBean>> getSearchCultrueData(@QueryMap Map<String, Object> map);

    /**
     * Elite-team search results are parsed into SearchEliteTeamBean, which is separate from the
     * EliteTeamBean used by the elite-team list endpoint further down.
     */
    @GET("api/ent/app/eliteteam/getSearchEliteteamList")
    Observable<Response<SearchEliteTeamBean>> getSearchEliteteamData(@QueryMap Map<String, Object> map);

    //api/business/business/app/mycerti/list

    @POST("api/business/business/app/mycerti/list")
    Observable<Response<MyCertificateBean>> getMyCertificateListData(@Body RequestBody body);


    //api/business/business/app/mycerti/detail

    @GET("api/business/business/app/mycerti/detail")
    Observable<Response<MyCertificateInfoListBean>> getMyCertificateInfoListData(@QueryMap Map<String, Object>
                                                                                         map);


    //api/business/business/app/applyorder/getApplyDetail业务申请详情

    @GET("api/business/business/app/applyorder/getApplyDetail")
    Observable<Response<ProcessionInfoBean>> getProcessingInfoListData(@QueryMap Map<String, Object>
                                                                               map);


    //api/business/business/app/mycost/list费用申请明细列表

    @POST("api/business/business/app/mycost/list")
    Observable<Response<MyExpensesListBean>> getMyExpensesListData(@Body RequestBody body);

    //api/business/business/app/myapproval/list

    @POST("api/business/business/app/myapproval/list")
    Observable<Response<MyApprovalListBean>> getMyApprovalListBeanData(@Body RequestBody body);


    //api/business/business/app/myapproval/detail
    @GET("api/business/business/app/myapproval/detail")
    Observable<Response<MyApprovalListInfoBean>> getMyApprovalListInfoBeanData(@QueryMap Map<String, Object>
                                                                                       map);


    //api/business/business/app/mycerti/factory查询厂家列表
    @GET("api/business/business/app/mycerti/factory?pageNum=1&pageSize=10")
    Observable<Response<RelatedListBean>> getRelatedListData(@QueryMap Map<String, Object> map);

    /**
     * Leave-message writes go through POST with a body, while the reads below use GET with a query
     * map.
     */
    @POST("api/business/business/app/leavemsg/addContinueLeave")
    Observable<Response<AddContinueLeaveBean>> getAddContinueLeaveData(@Body RequestBody body);

    /**
     * The detail list below uses a different path, findLeaveOverList, and a different bean,
     * WarmMessageInfoListBean.
     */
    @GET("api/business/business/app/leavemsg/getLeaveList")
    Observable<Response<WarmMessageListBean>> getWarmMessageListData(@QueryMap Map<String, Object> map);

    @GET("api/business/business/app/leavemsg/findLeaveOverList")
    Observable<Response<WarmMessageInfoListBean>> getWarmMessageInfoListData(@QueryMap Map<String, Object> map);

    /**
     * This endpoint and the service evaluation endpoint below parse into the same
     * AddLeaveEvaluationBean, so one result handler can serve both submissions.
     */
    @POST("api/business/business/app/leavemsg/addLeaveEvaluation")
    Observable<Response<AddLeaveEvaluationBean>> getAddLeaveEvaluationBeanData(@Body RequestBody body);

    @POST("api/business/business/app/evaluation/addServiceEvaluation")
    Observable<Response<AddLeaveEvaluationBean>> getAddServiceEvaluationBeanData(@Body RequestBody body);

    //api/business/business/app/applyorder/chinaInfo 区域

    @GET("api/business/business/app/applyorder/chinaInfo")
    Observable<Response<SelectAddressBean>> getSelectAddressBeanData(@QueryMap Map<String, Object> map);

    //.api/sys/app/version/getNewVersionList
    @GET("api/sys/app/version/getNewVersionList")
    Observable<Response<VersionBean>> getVersionData(@QueryMap Map<String, Object> map);


    // * api/sys/app/login/applogout
    @GET("api/sys/app/login/applogout")
    Observable<Response<ContactAddBean>> getSingOutData(@QueryMap Map<String, Object> map);


    // 获取联了信息

    @GET("api/business/business/app/actcontact/getLinkman")
    Observable<Response<ContactListBean>> getContactListData(@QueryMap Map<String, Object> map);


    //  添加联系人信息

    @POST("api/business/business/app/actcontact/addLinkMan")
    Observable<Response<ContactAddBean>> getContactAddData(@Body RequestBody body);


    //  删除联系人信息

    @POST("api/business/business/app/actcontact/delLinkMan")
    Observable<Response<ContactDelBean>> getContactDelData(@QueryMap Map<String, Object> map);


    //  请求联系方式信息
    @GET("api/content/contact/app/aboutus/getShowDeptList")
    Observable<Response<ContactUsListBean>> getConractUsData(@QueryMap Map<String, Object> map);


    //  获取联系方式列表
    @GET("api/content/contact/app/aboutus/contactlist")
    Observable<Response<ContactUsListBean>> getConractUsListData(@QueryMap Map<String, Object> map);


    //  下载
    @GET("api/business/business/app/mycerti/downLoadFile")
    Observable<Response<DownLoadFileBean>> getDownLoadFileBeanData(@QueryMap Map<String, Object> map);


    // 获取字典信息
    @GET("api/business/business/app/mycerti/getSearchData")
    Observable<Response<SpinnerListBean>> getSpinnerListData(@QueryMap Map<String, Object> map);


    /**
     * api/business/business/app/leavemsg/updateEndLy
     */
    @POST("api/business/business/app/leavemsg/updateEndLy")
    Observable<Response<CloseLeaveBean>> getCloseLeaveBeanData(@QueryMap Map<String, Object> map);


    /**
     * CloseMesBean is also the result type of the knowledge, common-question and notice read-count
     * endpoints, so its fields must suit all of those responses.
     */
    @GET("api/business/business/app/leavemsg/findNoCloseLeave")
    Observable<Response<CloseMesBean>> getCloseMesData(@QueryMap Map<String, Object> map);


    /**
     * 头部申请标志
     */
    @GET("api/business/business/app/leavemsg/getUnReadCount")
    Observable<Response<HomeWarmMessageRedBean>> getWarmMessageRed(@QueryMap Map<String, Object> map);


    /**
     * 添加留言
     */
    @POST("api/business/business/app/leavemsg/addMsg")
    Observable<Response<AddMsgBean>> getAddMsgData(@Body RequestBody body);

    /**
     * Service types come back as SelectBean from the serviceConter bean package, even though the
     * path sits under applyorder.
     */
    @GET("api/business/business/app/applyorder/getServiceTypeList")
    Observable<Response<SelectBean>> getSelectTypeData(@QueryMap Map<String, Object> map);


    /**
     * 提交反馈
     * api/business/business/app/advice/addAdviceFeedback
     */
    @POST("api/business/business/app/advice/addAdviceFeedback")
    Observable<Response<CloseLeaveBean>> getFeedBackBeanData(@Body RequestBody body);


    /**
     * api/business/business/app/advice/getAdviceFeedback
     */
    @GET("api/business/business/app/advice/getAdviceFeedback")
    Observable<Response<AdviceFeedbackBean>> getAdviceFeedback(@QueryMap Map<String, Object> map);

    /**
     * api/business/app/knowledge/list 知识库列表
     */
    @GET("api/business/app/knowledge/list")
    Observable<Response<KnowledgeBean>> getKnowledgeData(@QueryMap Map<String, Object> map);

    //api/business/app/knowledge/addReadCount 知识库型阅读量

    @GET("api/business/app/knowledge/addReadCount")
    Observable<Response<CloseMesBean>> getKnowledgeOnclick(@QueryMap Map<String, Object> map);

    /**
     * Common questions use the servicecentre prefix rather than business; the click counter below
     * shares that prefix.
     */
    @GET("api/servicecentre/app/commonQuestion/getCommonQuestionList")
    Observable<Response<ProblemBean>> getProblemBeanData(@QueryMap Map<String, Object> map);

    //  常见问题被点击
    @GET("api/servicecentre/app/commonQuestion/addProblemClicks")
    Observable<Response<CloseMesBean>> getProblemOnclick(@QueryMap Map<String, Object> map);


    /**
     * 常见问题分类下拉选
     * api/business/business/app/system/getProblemType
     */
    @GET("api/business/business/app/system/getProblemType")
    Observable<Response<ProblemTypeListBean>> getProblemTypeListData(@QueryMap Map<String, Object> map);


    /**
     * 订单量顶部请求
     * api/business/business/app/applyorder/getisreadinnoappnum
     */
    @GET("api/business/business/app/applyorder/getisreadinnoappnum")
    Observable<Response<HomeProcessingRedBean>> getServiceRed(@QueryMap Map<String, Object> map);

    /**
     * 业务处理
     * api/business/business/app/applyorder/getisreadiminfo
     */
    @GET("api/business/business/app/applyorder/getisreadiminfo")
    Observable<Response<HomeProcessingRedBean>> getProcessingRed(@QueryMap Map<String, Object> map);


    @POST("api/im/app/onlineConsul/sendMsgForText")
    Observable<Response<ImInitBean>> getImPostTextData(@QueryMap Map<String, Object> map);

    /**
     * Initialisation posts a body and parses into the same ImInitBean as the text send above, so
     * both calls share one result shape.
     */
    @POST("api/im/app/onlineConsul/init")
    Observable<Response<ImInitBean>> getImInitBeanData(@Body RequestBody body);


    /**
     * 资质证书更多
     * api/business/business/app/mycerti/screen
     */

    @GET("api/business/business/app/mycerti/screen")
    Observable<Response<CertificateFlowBean>> getCertificateFlowData(@QueryMap Map<String, Object> map);
    /**
     * 物流信息
     */

    @GET("api/operation/app/operation/notice/post")
    Observable<Response<LogisticsBean>> getLogisticsBeanData(@QueryMap Map<String, Object> map);
    /**
     * 业务申请
     */

    @GET("api/business/business/app/applyorder/getApplyNotice")
    Observable<Response<InformProcessingListBean>> getInformProcessingListData(@QueryMap Map<String, Object> map);
    /**
     * 系统通知未读条数
     */

    @GET("api/operation/app/operation/notice/count")
    Observable<Response<InformCountBean>> getInformCountData(@QueryMap Map<String, Object> map);

    /**
     * 系统通知列表（分页显示）
     */

    @GET("api/operation/app/operation/notice/list")
    Observable<Response<InformAllListBean>> getInformAllListData(@QueryMap Map<String, Object> map);


    /**
     * Several notice state changes here, such as the delete-tag and read-tag updates, are POSTs
     * that carry only a query map and therefore an empty body; each of them parses into
     * InformDelBean.
     */
    @POST("api/operation/app/operation/notice/updateSystemDelTag")
    Observable<Response<InformDelBean>> getInformDelData(@QueryMap Map<String, Object> map);

    //除单条删除
    @POST("api/operation/app/operation/notice/deleteSingle")
    Observable<Response<InformDelBean>> getInformDelSingleData(@QueryMap Map<String, Object> map);

    //单条已读
    @GET("api/operation/app/operation/notice/getReadSingle")
    Observable<Response<InformDelBean>> getReadSingleData(@QueryMap Map<String, Object> map);

    /**
     * Read-count increments are plain GETs whose response is read as CloseMesBean. Because each
     * subscription sends a new request, resubscribing counts again.
     */
    @GET("api/operation/app/operation/notice/addReadCount")
    Observable<Response<CloseMesBean>> getReadcountOnclick(@QueryMap Map<String, Object> map);

    //系统通知已读标志
    @POST("api/operation/app/operation/notice/updateSystemTag")
    Observable<Response<InformDelBean>> getInformHaveReadData(@QueryMap Map<String, Object> map);

    //api/operation/notify_app/addUserRelation

    @POST("api/operation/notify_app/addUserRelation")
    Observable<Response<InformDelBean>> getHomeInformData(@Body RequestBody body);

    //api/operation/app/operation/notice/singleread 消息点击跳转

    @GET("api/operation/app/operation/notice/singleread")
    Observable<Response<InformDelBean>> getBusSingLereadData(@QueryMap Map<String, Object> map);

    //系统通知全部已读 api/operation/app/operation/notice/allread
    @POST("api/operation/app/operation/notice/allread")
    Observable<Response<InformDelBean>> getBusAllReadData(@Body RequestBody body);

    //精英团队

    @GET("api/ent/app/eliteteam/getTeamType")
    Observable<Response<EliteTabBean>> getEliteTab(@QueryMap Map<String, Object> map);

    //api/ent/app/eliteteam/list
    @GET("api/ent/app/eliteteam/list")
    Observable<Response<EliteTeamBean>> getEliteTemaBeanData(@QueryMap Map<String, Object> map);
    //api/ent/app/eliteteam/getMoreList

    @GET("/api/ent/app/eliteteam/getMoreList")
    Observable<Response<EliteTeamInfoListBean>> getEliteTemaInfoBeanData(@QueryMap Map<String, Object> map);
    //  /api/content/app/partner/classlist合作伙伴类型列表

    @GET("api/content/app/partner/classlist")
    Observable<Response<PartnerTabBean>> getPartnerTabData(@QueryMap Map<String, Object> map);
// 合作伙伴列表 api/content/app/partner/partnerList

    @GET("api/content/app/partner/partnerList")
    Observable<Response<PartnerListBean>> getPartnerListData(@QueryMap Map<String, Object> map);

    /**
     * This culture list under entculture is separate from the culture list near the top that
     * carries the urlname header; this one sends no fixed header.
     */
    @GET("api/ent/app/entculture/getMoreList")
    Observable<Response<EnterpriseInfoBean>> getEnterpriseInfoData(@QueryMap Map<String, Object> map);

    /**
     * The email request reuses DownLoadFileBean, the same bean as the download endpoint, so both
     * results are read the same way.
     */
    @GET("api/business/business/app/mycerti/email")
    Observable<Response<DownLoadFileBean>> getSendEmailData(@QueryMap Map<String, Object> map);

    /**
     * Certificate types are parsed into AttestTypeBean, which lives in the zenraren package
     * rather than with the other certificate beans.
     */
    @GET("api/business/business/app/mycerti/certi")
    Observable<Response<AttestTypeBean>> getAttestTypeData(@QueryMap Map<String, Object> map);

    //  api/business/business/app/applyorder/getApplyDetailMoreResult更多申请(这个接口使用入参)
    @GET("api/business/business/app/applyorder/getApplyDetailMoreResult")
    Observable<Response<MoreApplicationsBean>> getMoreApplicationsData(@QueryMap Map<String, Object> map);

    //  api/business/business/app/applyorder/getApplySearch业务申请搜索
    @GET("api/business/business/app/applyorder/getApplySearch")
    Observable<Response<FilterBean>> getFilterData(@QueryMap Map<String, Object> map);

    //费用流水
    // api/business/business/app/mycost/search
    @GET("api/business/business/app/mycost/search")
    Observable<Response<ExpensesFlowBean>> getExpensesFlowData(@QueryMap Map<String, Object> map);

    /**
     * Because the type wraps Response, a non-2xx status still emits a Response rather than an
     * error. In that case body() is null and errorBody() holds the payload.
     */
    @GET("api/business/business/app/applyorder/businessOverview")
    Observable<Response<BusinessOverviewBean>> getBusinessOverviewData(@QueryMap Map<String, Object> map);
}
