/*
 * Declares paired view and presenter interfaces for a request-and-callback pattern. A screen's
 * view holds its presenter and calls getData with an endpoint url and a map of request parameters.
 * The view then gets either onSuccess, with that url and a parsed result of the view's type T, or
 * onFailed, with an error message. Every pair has the same three methods and differs only in the
 * types it binds, so each screen depends on its own pair. Views extend IBaseView typed by their
 * presenter, and presenters extend IBasePresenter typed by their view.
 */
package http;

import com.android.mymvp.base.Interface.IBasePresenter;
import com.android.mymvp.base.Interface.IBaseView;

import java.util.Map;

/**
 * Contract acts only as a container here. Interfaces nested in an interface are implicitly public
 * and static, so the outer T is not in scope inside them, and each view declares its own T.
 */
public interface Contract<T>{
    /**
     * The type argument to IBaseView is the presenter type, which binds this view to
     * IEnterprisePresenter at compile time.
     */
    interface IEnterpriseView<T> extends IBaseView<IEnterprisePresenter> {
        /**
         * The presenter passes back the url it was given in getData. A view that sends more than
         * one request can use it to tell which response arrived. The parsed result arrives as data,
         * of the view's type T.
         */
        void onSuccess( String url , T data) ;
        /**
         * Only a message string arrives here, with no url, so a view with several requests in
         * flight cannot tell from this call alone which one failed.
         */
        void onFailed( String errorMsg) ;
    }

    /**
     * The view is named without a type argument, so it is a raw type. Through it, onSuccess
     * accepts any Object as data, and the compiler does not check that value against the view's T.
     */
    interface IEnterprisePresenter extends IBasePresenter<IEnterpriseView> {
        /**
         * Params maps String keys to Object values, so one request can mix strings, numbers and
         * other values. The url given here is the one handed back in onSuccess.
         */
        void getData( String url , Map<String, Object> params) ;
    }
    //联系我们
    interface IConractUsView<T> extends IBaseView<IConractUsPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IConractUsPresenter extends IBasePresenter<IConractUsView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * The knowledge pair follows the same shape. Its T is chosen by the implementing view,
     * independently of every other pair's T.
     */
    interface IKnowledgeView<T> extends IBaseView<IKnowledgePresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IKnowledgePresenter extends IBasePresenter<IKnowledgeView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * Bound to IPratnerPresenter exactly as that name is written, and implementations must refer
     * to that name.
     */
    interface IPartnerView<T> extends IBaseView<IPratnerPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IPratnerPresenter extends IBasePresenter<IPartnerView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * Processing pair. IProcessingInfoListView below is a separate type, so a view must implement
     * each one it needs.
     */
    interface IProcessingView<T> extends IBaseView<IProcessingPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IProcessingPresenter extends IBasePresenter<IProcessingView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //待办事宜
    interface IProcessingInfoListView<T> extends IBaseView<IProcessingInfoListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IProcessingInfoListPresenter extends IBasePresenter<IProcessingInfoListView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //更多应用
    interface IMoreApplicationstView<T> extends IBaseView<IMoreApplicationsPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IMoreApplicationsPresenter extends IBasePresenter<IMoreApplicationstView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //查证书
    interface IMyCertificateListtView<T> extends IBaseView<IMyCertificateListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IMyCertificateListPresenter extends IBasePresenter<IMyCertificateListtView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //查证书详情
    interface IMyCertificateInfoListtView<T> extends IBaseView<IMyCertificateInfoListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IMyCertificateInfoListPresenter extends IBasePresenter<IMyCertificateInfoListtView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //关联
    interface IRelatedView<T> extends IBaseView<IRelatedPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IRelatedPresenter extends IBasePresenter<IRelatedView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //我的报销
    interface IMyExpensesListView<T> extends IBaseView<IMyExpensesListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IMyExpensesListPresenter extends IBasePresenter<IMyExpensesListView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //登陆获取验证码View
    interface ILoginCodeView<T> extends IBaseView<ILoginCodePresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface ILoginCodePresenter extends IBasePresenter<ILoginCodeView> {
        void getData( String url , Map<String, Object> params) ;
    }


    //联系人列表
    interface IContactListView<T> extends IBaseView<IContactLisPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IContactLisPresenter extends IBasePresenter<IContactListView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //新增联系人列表
    interface IContactAddView<T> extends IBaseView<IContactAddPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IContactAddPresenter extends IBasePresenter<IContactAddView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //预警列表
    interface IWarmMessageListView<T> extends IBaseView<IWarmMessageListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IWarmMessageListPresenter extends IBasePresenter<IWarmMessageListView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //通知公告所属分类列表
    interface IinformAllListView<T> extends IBaseView<IinformAllListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IinformAllListPresenter extends IBasePresenter<IinformAllListView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //预警信息列表
    interface IWarmMessageInfoListView<T> extends IBaseView<IWarmMessageInfoListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IWarmMessageInfoListPresenter extends IBasePresenter<IWarmMessageInfoListView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //待处理详情
    interface IInformProcessingListView<T> extends IBaseView<IInformProcessingListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IInformProcessingListPresenter extends IBasePresenter<IInformProcessingListView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //请假评价
    interface IAddLeaveEvaluationView<T> extends IBaseView<IAddLeaveEvaluationPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IAddLeaveEvaluationPresenter extends IBasePresenter<IAddLeaveEvaluationView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //服务评价
    interface IAddServiceEvaluationView<T> extends IBaseView<IAddServiceEvaluationPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IAddServiceEvaluationPresenter extends IBasePresenter<IAddServiceEvaluationView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //首页banner
    interface IHomeBannerView<T> extends IBaseView<IHomeBannerPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IHomeBannerPresenter extends IBasePresenter<IHomeBannerView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //下载附件
    interface IDownLoadFileView<T> extends IBaseView<IDownLoadFilePresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IDownLoadFilePresenter extends IBasePresenter<IDownLoadFileView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //我的审批
    interface IMyApprovalView<T> extends IBaseView<IMyApprovalPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IMyApprovalPresenter extends IBasePresenter<IMyApprovalView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //企业名称搜索及聊天添加好友列表
    interface IImView<T> extends IBaseView<IImPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IImPresenter extends IBasePresenter<IImView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //浏览联系地址
    interface ISelectAddressView<T> extends IBaseView<ISelectAddressPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface ISelectAddressPresenter extends IBasePresenter<ISelectAddressView> {
        void getData( String url , Map<String, Object> params) ;
    }
    //快递查询
    interface ILogisticsView<T> extends IBaseView<ILogisticsPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface ILogisticsPresenter extends IBasePresenter<ILogisticsView> {
        void getData( String url , Map<String, Object> params) ;
    }

    //更多企业页用户
    interface IBusinessView<T> extends IBaseView<IBusinessPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IBusinessPresenter extends IBasePresenter<IBusinessView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * A pair separate from IMyApprovalView, so one view can implement both and receive a different
     * T through each.
     */
    interface IMyApprovalInfoView<T> extends IBaseView<IMyApprovalInfoPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IMyApprovalInfoPresenter extends IBasePresenter<IMyApprovalInfoView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * Paired with IEliteTeamInfoView below. Each has its own presenter type, so the two can be
     * driven independently.
     */
    interface IEliteTeamView<T> extends IBaseView<IEliteTeamPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IEliteTeamPresenter extends IBasePresenter<IEliteTeamView> {
        void getData( String url , Map<String, Object> params) ;
    }

    interface IEliteTeamInfoView<T> extends IBaseView<IEliteTeamInfoPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IEliteTeamInfoPresenter extends IBasePresenter<IEliteTeamInfoView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * The same three-method shape, bound to IProblemBeanPresenter.
     */
    interface IProblemBeanView<T> extends IBaseView<IProblemBeanPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IProblemBeanPresenter extends IBasePresenter<IProblemBeanView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * Email sending also goes through getData, with its inputs in params, because the contract
     * offers no other request method.
     */
    interface ISendEmailView<T> extends IBaseView<ISendEmailPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface ISendEmailPresenter extends IBasePresenter<ISendEmailView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * Bound to IInfromCountPresenter exactly as that name is written.
     */
    interface IInfromCountView<T> extends IBaseView<IInfromCountPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IInfromCountPresenter extends IBasePresenter<IInfromCountView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * A pair separate from IEnterpriseView at the top, with its own presenter and its own T.
     */
    interface IEnterpriseInfoView<T> extends IBaseView<IEnterpriseInfoPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IEnterpriseInfoPresenter extends IBasePresenter<IEnterpriseInfoView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * Home-page news pair, distinct from IHomeBannerView, so the two requests report through
     * different views.
     */
    interface IHomeNewsView<T> extends IBaseView<IHomeNewsPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IHomeNewsPresenter extends IBasePresenter<IHomeNewsView> {
        void getData( String url , Map<String, Object> params) ;
    }

    interface IBusinessOverviewView<T> extends IBaseView<IBusinessOverviewPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IBusinessOverviewPresenter extends IBasePresenter<IBusinessOverviewView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * The same shape, bound to ISelectTypePresenter.
     */
    interface ISelectTypeView<T> extends IBaseView<ISelectTypePresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface ISelectTypePresenter extends IBasePresenter<ISelectTypeView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * Search pair. Its onSuccess url is what separates one search request from another on the same
     * view.
     */
    interface ISearchView<T> extends IBaseView<ISearchPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface ISearchPresenter extends IBasePresenter<ISearchView> {
        void getData( String url , Map<String, Object> params) ;
    }

    interface IUserListView<T> extends IBaseView<IUserListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IUserListPresenter extends IBasePresenter<IUserListView> {
        void getData( String url , Map<String, Object> params) ;
    }


    /**
     * Attest-type list pair.
     */
    interface IAttestTypeListView<T> extends IBaseView<IAttestTypeListPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    interface IAttestTypeListPresenter extends IBasePresenter<IAttestTypeListView> {
        void getData( String url , Map<String, Object> params) ;
    }

    /**
     * The same three-method shape, bound to ISingOutPresenter.
     */
    interface ISingOutView<T> extends IBaseView<ISingOutPresenter> {
        void onSuccess( String url , T data) ;
        void onFailed( String errorMsg) ;
    }

    /**
     * Like every presenter here, this one receives its view as a raw type, so the data it passes
     * to onSuccess is not checked against that view's T.
     */
    interface ISingOutPresenter extends IBasePresenter<ISingOutView> {
        void getData( String url , Map<String, Object> params) ;
    }
}
