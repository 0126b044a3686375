/*
 * Binds one application-progress record into a list row. The row shows contact details, test and
 * factory-inspection notices, a fee block, status texts, a nested certificate list, mailing
 * fields, and links for digital certificates, shipments and approvals. Visibility is decided field
 * by field in a fixed order, and later checks can hide views that earlier ones showed, so
 * reordering the steps changes what appears. Click handlers capture the record's values and start
 * other screens, passing those values as intent extras through the stored context. Clicks in the
 * nested certificate list go to the listener set by setRecClickListener, together with the row's
 * adapter position.
 */
package fragment.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;
import com.example.recyclerviewadapter.base.ProcessionInfoBean;

import fragment.home.EmsListActivity;
import fragment.home.LogisticsActivity;
import fragment.home.MyApprovalFormInfoActivity;
import fragment.home.MyCertificateActivity;
import fragment.inform.InformStyleActivity;

import java.util.ArrayList;
import java.util.List;

public class ProcessingInfoAapter extends BaseRecyclerAdapter<ProcessionInfoBean.DataBean> {
    private int itemPosition;
    /**
     * Stays null until setRecClickListener is called; the certificate-list callback checks it when
     * the click happens, not when the row is bound.
     */
    private OnItemRecClickListener onItemRecClickListener;
    /**
     * Used to start every screen opened from this row, to show the error toast and to build the
     * nested list. The intents carry no new-task flag, so an Activity context is expected.
     */
    private Context context;

    public ProcessingInfoAapter(ArrayList<ProcessionInfoBean.DataBean> processInfoBeans, Context context) {
        super(processInfoBeans);
        this.context=context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder baseViewHolder) {
        // Registers the "more applications" view with the base adapter's click mechanism, once per
        // created holder rather than on every bind.
        baseViewHolder.addOnClickListener(R.id.pro_info_More_applications);
    }

    @Override
    protected void setItemViewData(BaseViewHolder baseViewHolder, ProcessionInfoBean.DataBean processInfoBean) {
        // Any exception thrown while binding is caught at the end. Views updated before the throw
        // keep their new state; later views keep whatever they showed before.
        try {
            baseViewHolder.getAdapterPosition();

            // The contact block runs only when this nested object is present. Phone, fax and email
            // are each hidden when empty; otherwise they are shown with a prefix label, for
            // example a phone "123" becomes "电话：123".
            if (processInfoBean.getP1enga()!=null){
                baseViewHolder.setText(R.id.pro_info_innerUserName, "" + processInfoBean.getP1enga().getInnerUserName());
                if (TextUtils.isEmpty(processInfoBean.getP1enga().getPhone())){
                    baseViewHolder.setVisibleG(R.id.pro_info_phone,false);
                }else {
                    baseViewHolder.setVisibleG(R.id.pro_info_phone,true);
                    baseViewHolder.setText(R.id.pro_info_phone, "电话：" + processInfoBean.getP1enga().getPhone() );
                }
                if (TextUtils.isEmpty(processInfoBean.getP1enga().getFax())){
                    baseViewHolder.setVisibleG(R.id.pro_info_fax,false);
                }else {
                    baseViewHolder.setVisibleG(R.id.pro_info_fax,true);
                    baseViewHolder.setText(R.id.pro_info_fax, "传真：" + processInfoBean.getP1enga().getFax());
                }
              LogUtil.d(  processInfoBean.getP1enga().getEmail()+"=====");
                if (TextUtils.isEmpty(processInfoBean.getP1enga().getEmail())){
                    baseViewHolder.setVisibleG(R.id.pro_info_email,false);
                }else {
                    baseViewHolder.setVisibleG(R.id.pro_info_email,true);
                    baseViewHolder.setText(R.id.pro_info_email, "邮箱：" + processInfoBean.getP1enga().getEmail());
                }
            }
            //检测事项
            List<ProcessionInfoBean.DataBean.LabtasksBean> labtasks = processInfoBean.getLabtasks();
            //样品通知单点击Id
            String sampleNoticeId=processInfoBean.getSampleNoticeId();



            //判断是否是型式试验 来隐藏检测事项调样品通知单
            if ("做型式试验".equals(processInfoBean.getTestType())&&sampleNoticeId!=null&&!sampleNoticeId.isEmpty()) {
                // The test notice icon appears only for test type "做型式试验" with a non-empty sample
                // notice id; any other combination hides it.
                baseViewHolder.setVisible(R.id.imageView9, true);
            }else {
                baseViewHolder.setVisibleG(R.id.imageView9, false);
            }

            // The test-type text becomes clickable only when the type is non-empty. The handler
            // does nothing unless a sample notice id exists.
            if (processInfoBean.getTestType()!=null&&!processInfoBean.getTestType().isEmpty()) {
                baseViewHolder.setText(R.id.pro_info_testType, processInfoBean.getTestType());
                //样品通知单
                baseViewHolder.setOnClickListener(R.id.pro_info_testType, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sampleNoticeId!=null&&!sampleNoticeId.isEmpty()) {
                            // Notice id "2" opens InformStyleActivity with keyAll "1" and the
                            // record's object id; any other id opens WebViewActivity with key
                            // "sample" and that id. The factory and fee notices below follow the
                            // same split with keyAll "2"/"factory" and "3"/"fee".
                            if (sampleNoticeId.equals("2")){
                                context.startActivity(new Intent(context, InformStyleActivity.class).putExtra("keyAll", "1").putExtra("id",processInfoBean.getObjID()));
                            }else {
                                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("key", "sample").putExtra("id", sampleNoticeId).putExtra("url", "url"));
                            }
                        }
                    }
                });
            }



            //是否是做样品检测类型
            if ("不做型式试验".equals(processInfoBean.getTestType())){

                // "不做型式试验" hides the department names and their label. Any other type with a
                // non-empty task list shows them. Any other type with no tasks runs neither
                // branch.
                baseViewHolder.setVisibleG(R.id.pro_info_deptNames,false);
                baseViewHolder.setVisibleG(R.id.textView85,false);

            }else if (processInfoBean.getLabtasks()!=null&&!processInfoBean.getLabtasks().isEmpty()) {
                //便利检查事项
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the task department names with newlines and no trailing newline: tasks
                // named A and B give "A\nB". Each task's fee and name is also logged.
                for (int i = 0; i < labtasks.size(); i++) {
                    stringBuilder.append(labtasks.get(i).getDeptName());
                    LogUtil.d(labtasks.get(i).getTestFee()+"\n"+labtasks.get(i).getDeptName());
                    if (i == labtasks.size() - 1) {
                        stringBuilder.append("");
                    } else {
                        stringBuilder.append("\n");
                    }
                }
                baseViewHolder.setText(R.id.pro_info_deptNames, stringBuilder);
                baseViewHolder.setVisibleG(R.id.pro_info_deptNames,true);
                baseViewHolder.setVisibleG(R.id.textView85,true);

            }
            //工厂检查ID
            String factoryNoticeId = processInfoBean.getFactoryNoticeId();
            baseViewHolder.setText(R.id.pro_info_firstFactory, processInfoBean.getFirstFactory());
            LogUtil.d(processInfoBean.getFirstFactory());


            // The factory icon needs both the value "做工厂检查" and a non-empty factory notice id.
            if ("做工厂检查".equals(processInfoBean.getFirstFactory())&&factoryNoticeId!=null&&!factoryNoticeId.isEmpty()){
                baseViewHolder.setVisible(R.id.imageView10,true);
            }else {
                baseViewHolder.setVisibleG(R.id.imageView10,false);
            }
            // "不做工厂检查" hides the inspector label and name. Any other value shows them and makes
            // the factory text clickable.
            if ("不做工厂检查".equals(processInfoBean.getFirstFactory())){
                baseViewHolder.setVisible(R.id.pro_info_firstFactory,true);
                baseViewHolder.setVisibleG(R.id.textView90,false);
                baseViewHolder.setVisibleG(R.id.pro_info_factoryInspectName,false);
                // Passing null removes a click handler that a reused holder may still carry from
                // the previous item.
                baseViewHolder.setOnClickListener(R.id.pro_info_firstFactory, null);
            }else {
                //显示工厂检查位置 并且设置事项
                baseViewHolder.setVisible(R.id.pro_info_firstFactory, true);
                baseViewHolder.setVisibleG(R.id.textView90,true);
                baseViewHolder.setVisibleG(R.id.pro_info_factoryInspectName,true);
                baseViewHolder.setOnClickListener(R.id.pro_info_firstFactory, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is checked again at click time; an empty or null id makes the
                        // click do nothing.
                        if (factoryNoticeId!=null&&!factoryNoticeId.isEmpty()) {
                            if (factoryNoticeId.equals("2")){
                                context.startActivity(new Intent(context, InformStyleActivity.class).putExtra("keyAll", "2").putExtra("id",processInfoBean.getObjID()));
                            }else {
                                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("key", "factory").putExtra("id", factoryNoticeId).putExtra("url", "url"));
                            }
                        }
                    }
                });

            }

            //费用通知单 如果没有费用通知单则不显示
            if (processInfoBean.getFeeNotice()==0){
                // A fee-notice value of 0 hides the whole fee container. All fee logic below runs
                // only for non-zero values.
                baseViewHolder.setVisibleG(R.id.constraintLayout4,false);
            }else {
                baseViewHolder.setVisibleG(R.id.constraintLayout4,true);
                //费用通知单
                baseViewHolder.setVisible(R.id.img2, true);
                //点击ID
                String feeNoticeId = processInfoBean.getFeeNoticeId();
                //费用通知单 点击事件
                if (feeNoticeId!=null&&!feeNoticeId.isEmpty()) {
                    baseViewHolder.setVisible(R.id.img2, true);
                    baseViewHolder.setOnClickListener(R.id.img2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (feeNoticeId.equals("2")){
                                context.startActivity(new Intent(context, InformStyleActivity.class).putExtra("keyAll", "3").putExtra("id",processInfoBean.getObjID()));
                            }else {
                                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("key", "fee").putExtra("id", feeNoticeId).putExtra("url", "url"));
                            }

                        }
                    });
                }else {
                    baseViewHolder.setOnClickListener(R.id.img2, null);
                }

                //是否享受优惠
                if (!processInfoBean.getDiscounted().equals("0")){
                    // text50 is hidden in both branches. Only textView93 depends on the discount
                    // flag, and it shows for any value other than "0".
                    baseViewHolder.setVisibleG(R.id.text50,false).setVisible(R.id.textView93,true);
                }else {
                    baseViewHolder.setVisibleG(R.id.text50,false).setVisibleG(R.id.textView93,false);
                }
                //如果不是工繁的话
                if (!processInfoBean.getFeeTypeCode().equals("108002")){
                    // Any fee type other than "108002" shows the discounted total and hides the
                    // per-department fee text (text51) and its related views. With "108002" this
                    // block changes nothing.
                    baseViewHolder.setVisibleG(R.id.text7,true )
                            .setVisibleG(R.id.pro_info_totalAmountdiscounted,true)
                            .setVisibleG(butterknife.R.id.text,false)
                            .setVisibleG(R.id.text51,false)
                            .setVisibleG(R.id.text97,false);
                }
                LogUtil.d(processInfoBean.getFeeTypeCode());
                //已交
                String havePayedFee = processInfoBean.getHavePayedFee();
                //需交
                String needPayFee = processInfoBean.getNeedPayFee();
                //退款
                String needBackFee = processInfoBean.getNeedBackFee();
                LogUtil.d("已交:"+havePayedFee);
                LogUtil.d("需交:"+needPayFee);
                LogUtil.d("退款:"+needBackFee);
                // Each of the three fee strings hides its value and label when empty and shows
                // them otherwise. The values themselves are set after this block.
                if (TextUtils.isEmpty(havePayedFee)){
                    baseViewHolder.setVisibleG(R.id.pro_info_havePayedFee,false);
                    baseViewHolder.setVisibleG(R.id.text53,false);

                }else {

                baseViewHolder.setVisible(R.id.pro_info_havePayedFee, true);
                baseViewHolder.setVisible(R.id.text53, true);
                }
                if (TextUtils.isEmpty(needPayFee)){
                    baseViewHolder.setVisibleG(R.id.text54,false);

                    baseViewHolder.setVisibleG(R.id.pro_info_needPayFee,false);
                }else {
                    baseViewHolder.setVisible(R.id.text54,true);

                baseViewHolder.setVisible(R.id.pro_info_needPayFee,true);
                }
                if (TextUtils.isEmpty(needBackFee)){
                    baseViewHolder.setVisibleG(R.id.text56,false);

                    baseViewHolder.setVisibleG(R.id.pro_info_needBackFee,false);
                }else {
                    baseViewHolder.setVisible(R.id.text56,true);

                baseViewHolder.setVisible(R.id.pro_info_needBackFee,true);
                }
                // The fee section heading is hidden only when all three fee strings are empty. For
                // example, paid "100" with the other two empty still shows it.
                if (TextUtils.isEmpty(needBackFee)&&TextUtils.isEmpty(needPayFee)&&TextUtils.isEmpty(havePayedFee)){
                    baseViewHolder.setVisibleG(R.id.text52,false);
                }else {
                    baseViewHolder.setVisible(R.id.text52,true);

                }
            }
            // These texts are set whether or not a fee notice exists, so they are filled even when
            // the fee container is hidden.
            baseViewHolder.setText(R.id.pro_info_needPayFee, processInfoBean.getNeedPayFee());
            baseViewHolder.setText(R.id.pro_info_needBackFee, processInfoBean.getNeedBackFee());
                // Plain text fields. The certificate type is combined with its sort as type + "【"
                // + sort + "】", so type X and sort Y show "X【Y】".
                baseViewHolder
                        .setText(R.id.pro_info_zhuangtai, processInfoBean.getCurrentPhase())
                        .setText(R.id.pro_info_biaoti, processInfoBean.getTopic())
                        .setText(R.id.pro_info_biaohao, processInfoBean.getAppNumber())
                        .setText(R.id.pro_info_state, processInfoBean.getCurrentState())
                        .setText(R.id.pro_info_apptime, processInfoBean.getAppTime())
                        .setText(R.id.pro_info_certiType, processInfoBean.getCertiType()+"【"+processInfoBean.getCertiSort()+"】" )
                        .setText(R.id.pro_info_productSortCode, processInfoBean.getProductSortCode())
                        .setText(R.id.pro_info_appSort, processInfoBean.getAppSort())
                        .setText(R.id.textView77, processInfoBean.getDeptname())
                        .setText(R.id.pro_info_factoryInspectName, processInfoBean.getFactoryInspectName())
                        //负责工程师
                        .setText(R.id.pro_info_assResult, processInfoBean.getAssResult())
                        //  认证主管 签字
                        .setText(R.id.pro_info_operUserName8, processInfoBean.getOperUserName8())
                        //审核人 签字
                        .setText(R.id.pro_info_operUserName9, processInfoBean.getOperUserName9())
                        .setText(R.id.pro_info_totalAmountdiscounted, processInfoBean.getTotalAmountdiscounted())
                        .setText(R.id.pro_info_havePayedFee, processInfoBean.getHavePayedFee())
                        .setText(R.id.pro_info_isNeedPaperCerti, processInfoBean.getIsNeedPaperCerti())
                        .setText(R.id.pro_info_contact, processInfoBean.getContact())
                        .setText(R.id.pro_info_address, processInfoBean.getAddress())
                        .setText(R.id.textView105, processInfoBean.getMobile())
                        .setText(R.id.selfCollection, processInfoBean.getMailType());

            // "等待受理申请" hides the department and engineer contact views, even if they were filled
            // above. Other phases show the department and engineer name.
            if (processInfoBean.getCurrentPhase().equals("等待受理申请")) {
                baseViewHolder.setVisibleG(R.id.textView75, false)
                        .setVisibleG(R.id.textView77, false)
                        .setVisibleG(R.id.textView76, false)
                        .setVisibleG(R.id.pro_info_innerUserName, false)
                        .setVisibleG(R.id.pro_info_phone, false)
                        .setVisibleG(R.id.pro_info_fax, false)
                        .setVisibleG(R.id.pro_info_email, false)
                ;
            }else {
                // This branch shows only the department and engineer-name views. Phone, fax and
                // email keep the visibility set by the contact checks near the top.
                baseViewHolder.setVisibleG(R.id.textView75, true).setVisibleG(R.id.textView77, true).setVisibleG(R.id.textView76, true).setVisibleG(R.id.pro_info_innerUserName, true);
            }


            //总费用
            String totalAllAmountdiscounted = processInfoBean.getTotalAllAmountdiscounted();
            //美金 定义变量
            String totalAllAmountUSdiscounted = processInfoBean.getTotalAllAmountUSdiscounted();
             // Both totals empty gives two spaces. Both present gives "yuan(USD)", for example
             // "100" and "15" give "100(15)". Exactly one present sets no text.
             if (TextUtils.isEmpty(totalAllAmountdiscounted)&&TextUtils.isEmpty(totalAllAmountUSdiscounted)){
                 baseViewHolder.setText(R.id.pro_info_totalAll,"  ");
             }else if (!TextUtils.isEmpty(totalAllAmountdiscounted)&&!TextUtils.isEmpty(totalAllAmountUSdiscounted)){
                 baseViewHolder.setText(R.id.pro_info_totalAll, processInfoBean.getTotalAllAmountdiscounted()+ "(" +processInfoBean.getTotalAllAmountUSdiscounted()+")" );


             }
            // The nested list reports the tapped certificate's position. The callback adds this
            // row's current adapter position and forwards both to the listener read at click time.
            baseViewHolder.setMessageRecData(R.id.numberingRecyclerView,processInfoBean.getCertiList(), context, (itemView, Position) -> {
                OnItemRecClickListener onItemRecClickListener = this.onItemRecClickListener;
                if(onItemRecClickListener != null){
                    onItemRecClickListener.onItemRecClickListener(itemView, Position, baseViewHolder.getAdapterPosition());
                }
            });
            List<ProcessionInfoBean.DataBean.CertiListBean> certiList = processInfoBean.getCertiList();
            // The certificate label and list show only when the list is non-empty.
            if (certiList!=null&&!certiList.isEmpty()){
                baseViewHolder.setVisible(R.id.textView106, true).setVisible(R.id.numberingRecyclerView, true);
            }else {
                baseViewHolder.setVisibleG(R.id.textView106, false).setVisibleG(R.id.numberingRecyclerView, false);
            }

                //是否邮寄纸质证书
                if ("410002".equals(processInfoBean.getIsNeedPaperCertiCode())) {
                    // Code "410002" hides the mailing contact, phone and address; other codes show them.
                    baseViewHolder.setVisibleG(R.id.textView99, false).setVisibleG(R.id.pro_info_contact, false).setVisibleG(R.id.textView101, false).setVisibleG(R.id.textView105, false).setVisibleG(R.id.textView104, false).setVisibleG(R.id.pro_info_address, false);
                }else {
                    baseViewHolder.setVisibleG(R.id.textView99, true).setVisibleG(R.id.pro_info_contact, true).setVisibleG(R.id.textView101, true).setVisibleG(R.id.textView105, true).setVisibleG(R.id.textView104, true).setVisibleG(R.id.pro_info_address, true);
                }


            // "电子证书" also hides the collection mode and its label, which any other value shows.
            // Any one of these matches hides the mailing fields.
            if ("电子证书".equals(processInfoBean.getIsNeedPaperCerti())) {
                //隐藏
                baseViewHolder.setVisibleG(R.id.selfCollection, false).setVisibleG(R.id.textView13, false).setVisibleG(R.id.pro_info_contact, false).setVisibleG(R.id.textView99, false).setVisibleG(R.id.textView105, false).setVisibleG(R.id.textView101, false).setVisibleG(R.id.pro_info_address, false).setVisibleG(R.id.textView104, false);
            }else {
                baseViewHolder.setVisibleG(R.id.selfCollection, true).setVisibleG(R.id.textView13, true);
            }
            // Runs after the paper and electronic checks, so "自取" hides the mailing fields even
            // when those checks showed them.
            if ("自取".equals(processInfoBean.getMailType())) {
                //隐藏
                baseViewHolder.setVisibleG(R.id.pro_info_contact, false).setVisibleG(R.id.textView99, false).setVisibleG(R.id.textView105, false).setVisibleG(R.id.textView101, false).setVisibleG(R.id.pro_info_address, false).setVisibleG(R.id.textView104, false);
            }
            /**
             * 是否配发数字证书
             * 如果是返回值是 1 的话则显示 数字证书
             * 如果不是的话则不显示
             */
            if (processInfoBean.getDigitalCertConfirmed()==1){
                // Digital-certificate link: the click opens MyCertificateActivity with code "200"
                // and the application number.
                baseViewHolder.setVisible(R.id.imageView23,true).setVisible(R.id.textView110,true).setVisible(R.id.view46,true);

                baseViewHolder.setOnClickListener(R.id.textView110, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, MyCertificateActivity.class).putExtra("code","200").putExtra("appnum",processInfoBean.getAppNumber()));
                    }
                });

            }else {
                baseViewHolder.setVisibleG(R.id.imageView23,false).setVisibleG(R.id.textView110,false).setVisibleG(R.id.view46,false);
            }

            /**
             * 判断邮单号有几个
             * 一个单号直接查看物流，多个单号显示单号列表
             */
            LogUtil.d(processInfoBean.getEmsNum()+"==============");
            // The emsList must be an ArrayList of String numbers, because the cast here and the
            // casts at click time both rely on it.
            ArrayList emsList = (ArrayList) processInfoBean.getEmsList();
            if (emsList!=null&&!emsList.isEmpty()) {
                baseViewHolder.setVisible(R.id.imageView25, true).setVisible(R.id.textView111, true).setVisible(R.id.view45,true);
                LogUtil.d(emsList.toString());
                LogUtil.d(emsList.size()+"=");
                baseViewHolder.setOnClickListener(R.id.textView111, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The size is read when clicked. One number opens tracking for it
                        // directly, and several open the list screen with all of them.
                        if (emsList.size() == 1) {
                            context.startActivity(new Intent(context, LogisticsActivity.class).putExtra("emsNum", (String) emsList.get(0)));
                        } else if (emsList.size() > 1) {
                            context.startActivity(new Intent(context, EmsListActivity.class).putStringArrayListExtra("emsNumList", (ArrayList<String>) emsList));

                        }

                    }
                });
            }else {
                baseViewHolder.setVisibleG(R.id.imageView25, false).setVisibleG(R.id.textView111, false).setVisibleG(R.id.view45,false);
            }


                //是否需要审批
            if (processInfoBean.getIsApproval()==1){
                // Approval link: the click opens MyApprovalFormInfoActivity with the object id,
                // application number and current phase.
                baseViewHolder.setVisible(R.id.imageView24, true).setVisible(R.id.textView112, true);

                baseViewHolder.setOnClickListener(R.id.textView112, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context,MyApprovalFormInfoActivity.class).putExtra("appId",processInfoBean.getObjID()).putExtra("appNumber",processInfoBean.getAppNumber()).putExtra("currentPhase",processInfoBean.getCurrentPhase()));
                        LogUtil.d(processInfoBean.getCurrentPhase());

                    }
                });
            }else {
                baseViewHolder.setVisibleG(R.id.imageView24, false).setVisibleG(R.id.textView112, false);
            }


                // Builds one entry per department as fee, "元人民币", newline, department name,
                // newline. A fee "500" for department D gives "500元人民币\nD\n". It goes into text51,
                // which the fee-type check above hides for codes other than "108002".
                if (processInfoBean.getTestDeptFee()!=null&&!processInfoBean.getTestDeptFee().isEmpty()){
                    StringBuffer testDeptFeeStringBuffer = new StringBuffer();
                    for (int i=0;i<processInfoBean.getTestDeptFee().size();i++){
                     testDeptFeeStringBuffer.append(processInfoBean.getTestDeptFee().get(i).getTestFee()+"元人民币"+"\n"+processInfoBean.getTestDeptFee().get(i).getDeptName()+"\n");

                    }
                    baseViewHolder.setText(R.id.text51,testDeptFeeStringBuffer);
                    LogUtil.d(testDeptFeeStringBuffer+"");
                }

        } catch (Exception e) {
            // Shows a long toast on any binding failure and prints the stack trace; the row is
            // left partly bound.
            Toast.makeText(context,"数据异常...",Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }


    /**
     * Can be called before or after binding, because certificate clicks read the field when they
     * happen.
     */
    public void setRecClickListener(OnItemRecClickListener onItemRecClickListener){
        this.onItemRecClickListener = onItemRecClickListener;
    }

    public interface OnItemRecClickListener{
        /**
         * Position is the tapped index inside the certificate list; ViewPosition is the adapter
         * position of the outer row that holds it.
         */
        void onItemRecClickListener(View itemView, int Position, int ViewPosition);
    }

}
