package http;

/**
 * 该类为http后续接口配置类
 */
public class ApiConfig
{
    /**
     * 是否是测试环境 true为测试
     */
    public static final boolean IS_TEST = false;

    /**
     * 测试环境前缀
     */
    public static final String TOP_BASE_URL_TEST = "https://app.example/apph5/";
    /**
     * 正式环境前缀
     */
    public static final String TOP_BASE_URL = "https://app.example/";


    /*========================= 首页相关 ================================*/


    /**
     * 首页资讯列表
     */
    public static final String HOME_NEWS = "api/operation/app/operation/notice/getNewOperateNotifyPageList";
    /**
     * 首页顶部banner
     */
    public static final String HOME_BANNER = "api/operation/operate_image/getImageList";
    /**
     * 首页顶部弹窗
     */
    public static final String HOME_POPUPS = "api/operation/notify_app/getAppOne";
    /**
     * 首页顶部告知书
     */
    public static final String HOME_INFORM = "api/operation/notify_app/addUserRelation";
    /**
     * 首页顶部——知识领域列表
     */
    public static final String KNOWLEDGE_FIELD = "api/business/app/knowledge/list";
    /**
     * 首页顶部——知识领域点击量
     */
    public static final String KNOWLEDGE_ONCLICK = "api/business/app/knowledge/addReadCount";
    /**
     * 首页顶部——版本更新
     */
    public static final String VERSION = "api/sys/app/version/getNewVersionList";

    /*========================= 登录相关 ================================*/


    /**
     * 人机验证
     */
    public static final String LOGIN_BOTTOM_LIST = "api/sys/app/login/verify";
    /**
     * 登录获取验证码
     */
    public static final String LOGIN_CODE = "api/sys/app/login/getVerifyCode";
    /**
     * 登录（两步登录的第一步，用户名密码
     */
    public static final String LOGIN_INTO = "api/sys/app/login/select";
    /**
     * 登录（两步登录的第二步，选择帐号
     */
    public static final String USER_LIST = "api/sys/app/login/getUserList";
    /**
     * 退出登录
     */
    public static final String SING_OUT = "api/sys/app/login/applogout";

    /*========================= 服务中心 ================================*/


    /**
     * 服务中心问题列表
     */
    public static final String PROBLEM_LIST = "api/servicecentre/app/commonQuestion/getCommonQuestionList";
    /**
     * 服务中心问题列表点击量统计
     */
    public static final String PROBLEM_ONClICK = "api/servicecentre/app/commonQuestion/addProblemClicks";
    /**
     * 服务中心触达留言
     */
    public static final String ADDMSG = "api/business/business/app/leavemsg/addMsg";
    /**
     * 服务中心触达留言（继续留言
     */
    public static final String ADD_CONTINUE_LEAVE = "api/business/business/app/leavemsg/addContinueLeave";
    /**
     * 服务中心留言评价
     */
    public static final String ADD_LEAVE_EVALUATION = "api/business/business/app/leavemsg/addLeaveEvaluation";
    /**
     * 服务中心工单评价
     */
    public static final String ADD_SERVICE_EVALUATION = "api/business/business/app/evaluation/addServiceEvaluation";
    /**
     * 申请纳入服务协议类型列表
     */
    public static final String ATTEST_TYPE_LIST = "api/business/business/app/mycerti/certi";
    /**
     * 申请纳入服务关联的体系、产品、标准文件选项
     */
    public static final String RELATED = "api/business/business/app/mycerti/factory?objID=1&pageNum=1&pageSize=10";
    /**
     * 申请纳入服务的申请人信息
     */
    public static final String MINE_CONTACT_LIST = "api/business/business/app/actcontact/getLinkman";
    /**
     * 获取服务类型列表
     */
    public static final String SERVICE_TYPE = "api/business/business/app/applyorder/getServiceTypeList";
    /**
     * 选择地址级联列表
     */
    public static final String SELECT_ADDRESS = "api/business/business/app/applyorder/chinaInfo";
    /**
     * 反馈的问题类型
     */
    public static final String PROBLEMTYPE = "api/business/business/app/system/getProblemType";
    /**
     * 触达留言列表
     */
    public static final String WARM_MESSAGE_LIST = "api/business/business/app/leavemsg/getLeaveList";
    /**
     * 触达是否有新触达消息
     */
    public static final String WARMMESSAGE_RED = "api/business/business/app/leavemsg/getUnReadCount";
    /**
     * 触达查询所有未关闭留言
     */
    public static final String FINDLEAVEOVERLIST = "api/business/business/app/leavemsg/findLeaveOverList";
    /**
     * 触达关闭留言
     */
    public static final String CLOSE_LEAVE = "api/business/business/app/leavemsg/updateEndLy";
    /**
     * 新增触达联系人
     */
    public static final String MINE_CONTACT_ADD = "api/business/business/app/actcontact/addLinkMan";
    /**
     * 反馈工单列表
     */
    public static final String MY_PROCESSING_LIST = "api/business/business/app/applyorder/myOrderList";
    /**
     * 反馈工单列表筛选
     */
    public static final String PROCESSING_FILTER = "api/business/business/app/applyorder/getApplySearch";
    /**
     * 反馈工单详情
     */
    public static final String PROCESSING_INFO_LIST = "api/business/business/app/applyorder/getApplyDetail";
    /**
     * 反馈工单更多申请形式
     */
    public static final String MORE_APPLICATONS = "api/business/business/app/applyorder/getApplyDetailMoreResult";
    /**
     * 删除触达联系人
     */
    public static final String MINE_CONTACT_DEL = "api/business/business/app/actcontact/delLinkMan";
    /**
     * 服务中心业务概览
     */
    public static final String BUSINESS_OVERVIEW = "api/business/business/app/applyorder/businessOverview";
    /**
     * 关闭留言前问题评价列表
     */
    public static final String PRO_INFO_CLOSE_LEAVE = "api/business/business/app/leavemsg/findNoCloseLeave";
    /**
     * 服务中心工单列表资讯是否已读
     */
    public static final String SERVICE_RED = "api/business/business/app/applyorder/getisreadinnoappnum";
    /**
     * 反馈工单列表留言是否已读
     */
    public static final String PROCRSSING_RED = "api/business/business/app/applyorder/getisreadiminfo";
    /**
     * 工单通知信息
     */
    public static final String INFORM_PROCESSING = "api/business/business/app/applyorder/getApplyNotice";


    /*============================ 公告资讯 ===================================*/


    /**
     * 资讯消息列表
     */
    public static final String INFORM_ALL_LIST = "api/operation/app/operation/notice/list";
    /**
     * 资讯信息统计
     */
    public static final String INFORM_COUNT = "api/operation/app/operation/notice/count";
    /**
     * 公告资讯删除所有消息
     */
    public static final String INFORM_DEL = "api/operation/app/operation/notice/updateSystemDelTag";
    /**
     * 公告资讯已读
     */
    public static final String INFORM_HAVE_READ = "api/operation/app/operation/notice/updateSystemTag";
    /**
     * 资讯信息点击量统计
     */
    public static final String READCOUNT_ONCLICK = "api/operation/app/operation/notice/addReadCount";
    /**
     * 公告资讯删除单条信息
     */
    public static final String INFORM_DEL_SINGLE = "api/operation/app/operation/notice/deleteSingle";
    /**
     * 公告资讯获取单条信息
     */
    public static final String INFORM_SIX_READSINGLE = "api/operation/app/operation/notice/getReadSingle";

    /*========================= 个人证书 ================================*/


    /**
     * 我的证书列表
     */
    public static final String MY_CERTIFICATE = "api/business/business/app/mycerti/list";
    /**
     * 我的证书——通知已读
     */
    public static final String BUS_SINGLEREAD = "api/operation/app/operation/notice/singleread";
    /**
     * 我的证书——全部通知已读
     */
    public static final String BUS_ALLREAD = "api/operation/app/operation/notice/allread";
    /**
     * 我的证书——单位、人员证书状态搜索
     */
    public static final String SPINNER_LIST = "api/business/business/app/mycerti/getSearchData";
    /**
     * 我的证书——证书流程
     */
    public static final String CERTIFICATE_FLOW = "api/business/business/app/mycerti/screen";
    /**
     * 我的证书列表详情
     */
    public static final String MY_CERTIFICATE_INFO_LIST = "api/business/business/app/mycerti/detail";
    /**
     * 我的证书列表详情——填写邮寄邮箱
     */
    public static final String SEND_EMAIL = "api/business/business/app/mycerti/email";
    /**
     * 我的证书列表 ——下载文件（证书或批准书
     */
    public static final String DOWNLOAD_FILE = "api/business/business/app/mycerti/downLoadFile";
    /**
     * 图片多文件上传接口
     */
    public static final String MANY_IMG_UPLOAD = "api/file/upload/multipleImage";


    /*============================ 个人费用账单 ===================================*/


    /**
     * 个人费用账单列表
     */
    public static final String MY_EXPENSES_LIST = "api/business/business/app/mycost/list";
    /**
     * 个人费用账单查询筛选
     */
    public static final String MY_EXPENSES_FLOW = "api/business/business/app/mycost/search";

    /*========================= 个人申请 ================================*/


    /**
     * 个人申请（我的审批）列表
     */
    public static final String MY_APPROVAL = "api/business/business/app/myapproval/list";
    /**
     * 个人申请（我的审批）列表详情
     */
    public static final String MY_APPROVAL_INFO = "api/business/business/app/myapproval/detail";

    /*========================= 企业信息 ================================*/


    /**
     * 企业信息——业务介绍tab列表
     */
    public static final String BUSINESS_TAB = "api/ent/app/businessintr/getBusinessIntType";
    /**
     * 企业信息——业务介绍列表
     */
    public static final String BUSINESS_LIST = "api/ent/app/businessintr/getBusinessIntList";
    /**
     * 企业信息——企业文化tab列表
     */
    public static final String COMPANY_CULTRUE = "api/ent/app/entculture/getCultureList";
    /**
     * 企业信息——创新团队tab列表
     */
    public static final String ELITE_TAB = "api/ent/app/eliteteam/getTeamType";
    /**
     * 企业信息——创新团队列表
     */
    public static final String ELITE_TEMA_LIST = "api/ent/app/eliteteam/list";
    /**
     * 企业信息——创新团队列表详情左侧数据
     */
    public static final String ELITE_TEMA_INFO_LIST = "/api/ent/app/eliteteam/getMoreList";
    /**
     * 企业信息——企业文化列表详情左侧数据
     */
    public static final String COMPANY_CULTRUE_INFO_LIST = "api/ent/app/entculture/getMoreList";
    /**
     * 企业信息——业务介绍搜索
     */
    public static final String SEARCH_BUSINESS_LIST = "api/ent/app/businessintr/getSearchBusinessList";
    /**
     * 企业信息——创新团队搜索
     */
    public static final String SEARCH_ELITETEAM_LIST = "api/ent/app/eliteteam/getSearchEliteteamList";
    /**
     * 企业信息——企业文化搜索
     */
    public static final String SEARCH_CULTRUE_LIST = "api/ent/app/entculture/getSearchCultureList";

    /*========================= 即时消息 ================================*/


    /**
     * 即时消息初始化接口
     */
    public static final String IM_INIT = "api/im/app/onlineConsul/init";
    /**
     * 即时消息发送文本消息
     */
    public static final String IM_POST_TEXT = "api/im/app/onlineConsul/sendMsgForText";

    /*========================= 物流反馈 ================================*/


    /**
     * 物流反馈(流水单号提交)
     */
    public static final String LOGISTICS = "api/operation/app/operation/notice/post";

    /*========================= 关于我们 ================================*/

    /**
     * 联系我们 数据列表
     */
    public static final String CONTACT_US = "api/content/contact/app/aboutus/getShowDeptList";
    /**
     * 联系我们 列表 里面包含的小列表
     */
    public static final String CONTACT_US_List = "api/content/contact/app/aboutus/contactlist";

    /*========================= 合作机构及期刊 ================================*/

    /**
     * 合作机构及期刊 tab栏
     */
    public static final String PARTNER_TAB = "api/content/app/partner/classlist";
    /**
     * 合作机构及期刊 列表
     */
    public static final String PARTNER_LIST = "api/content/app/partner/partnerList";

    /*========================= 反馈意见 ================================*/
    /**
     * 提交反馈意见
     */
    public static final String ADVICE_FEEDBACK = "api/business/business/app/advice/addAdviceFeedback";
    /**
     * 我的反馈意见
     */
    public static final String TAB_ADVICE_FEEDBACK = "api/business/business/app/advice/getAdviceFeedback";

}
