/*
 * Binds fee records to rows: a shortened topic, a CQC receivable text with a per-department
 * breakdown, the totals, and paid, to-pay and refund amounts. Each amount's value view and label
 * are shown only when that amount is present. Several values are written to the debug log. Only
 * inio_inform is registered for clicks.
 */
package fragment.home.adapter;

import android.text.TextUtils;

import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.MyExpensesListBean;

import java.util.List;

/**
 * 我的-费用 list
 */
public class MyExpensesListAdapter extends BaseRecyclerAdapter<MyExpensesListBean.DataBean.RecordsBean> {

    public MyExpensesListAdapter(List<MyExpensesListBean.DataBean.RecordsBean> list) {
        super(list);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.inio_inform);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, MyExpensesListBean.DataBean.RecordsBean item) {
        item.getFeeType();
        String discounted= item.getDiscounted();
        LogUtil.d(discounted+"=====");
        String topic= item.getTopic();
        // A topic longer than 15 characters is cut to its first 15 plus "...", so a 20-character
        // topic shows 15 characters and the dots. A null topic throws.
        if (topic.length()>15){
            holder.setText(R.id.processing_item_title,topic.substring(0, 15)+"...");
        }else {
            holder.setText(R.id.processing_item_title,topic);
        }
        String feeTypeCode = item.getFeeTypeCode();
        List<MyExpensesListBean.DataBean.TestDeptFeeBean> testDeptFee = item.getTestDeptFee();
        StringBuffer buffer = new StringBuffer();
        // The breakdown is built only when the fee type code is not "108001". Each department adds
        // a line of name, fee, "人民币" and a newline. For code "108001" the buffer stays empty.
        if (!feeTypeCode.equals("108001")){
            for (int i = 0; i < testDeptFee.size(); i++) {
                buffer.append(testDeptFee.get(i).getDeptName()+testDeptFee.get(i).getTestFee()+"人民币"+"\n");
            }
        }
        String needPayFee = item.getNeedPayFee();
        String needBackFee = item.getNeedBackFee();
        String havePayedFee = item.getHavePayedFee();
        LogUtil.d("已交费用:"+havePayedFee);
        LogUtil.d("需交费用:"+needPayFee);
        LogUtil.d("退款费用:"+needBackFee);
        // Label and value views are shown or hidden as a pair. Both branches run on every bind so
        // a recycled row does not keep the previous record's state.
        if (!TextUtils.isEmpty(havePayedFee)&&havePayedFee!=null){
            holder.setVisible(R.id.myexpeses_yijiao,true);
            holder.setVisible(R.id.textView53,true);
        }else {
            holder.setVisibleG(R.id.myexpeses_yijiao,false);
            holder.setVisibleG(R.id.textView53,false);
        }
        if (!TextUtils.isEmpty(needPayFee)&&needPayFee!=null){
            holder.setVisible(R.id.textView54,true);
            holder.setVisible(R.id.myexpeses_xujiao,true);
        }else {
            holder.setVisibleG(R.id.textView54,false);
            holder.setVisibleG(R.id.myexpeses_xujiao,false);
        }
        if (!TextUtils.isEmpty(needBackFee)&&needBackFee!=null){
            holder.setVisible(R.id.textView56,true);
            holder.setVisible(R.id.myexpeses_tuiqian,true);
        }else {
            holder.setVisibleG(R.id.textView56,false);
            holder.setVisibleG(R.id.myexpeses_tuiqian,false);
        }
        // textView52 is hidden only when all three amounts are empty and shown if at least one is
        // present.
        if (TextUtils.isEmpty(needBackFee)&&TextUtils.isEmpty(needPayFee)&&TextUtils.isEmpty(havePayedFee)){
            holder.setVisibleG(R.id.textView52,false);
        }else {
            holder.setVisible(R.id.textView52,true);
        }

        String totalAllAmountdiscounted = item.getTotalAllAmountdiscounted();
        LogUtil.d(totalAllAmountdiscounted+"====");
        // String.isEmpty is used here rather than TextUtils, so a null total throws. A total shows
        // as "total(US total)".
        if (!totalAllAmountdiscounted.isEmpty()){
            holder.setText(R.id.processing_item_leibiejuti,item.getTotalAllAmountdiscounted()+"("+item.getTotalAllAmountUSdiscounted()+")");
        }else {
            holder.setText(R.id.processing_item_leibiejuti,"");
        }
        // A null or "0" discount leaves out the "(减免后)" marker. Otherwise the text is "CQC应收费用",
        // the total, the marker, a newline, then the breakdown.
        if (item.getDiscounted()!=null&&!item.getDiscounted().equals("0")){
            holder.setText(R.id.myexpeses_cqc,"CQC应收费用"+item.getTotalAmountdiscounted()+"(减免后)"+"\n"+buffer);
        }else {
            holder.setText(R.id.myexpeses_cqc,"CQC应收费用"+item.getTotalAmountdiscounted()+"\n"+buffer);
        }
        // The three amounts are set even when their views were hidden above.
        holder.setText(R.id.processing_item_schedule,item.getCurrentPhase())
                .setText(R.id.processing_item_gongsi,item.getAppNumber())
                .setText(R.id.myexpeses_yijiao,item.getHavePayedFee())
                .setText(R.id.myexpeses_xujiao,item.getNeedPayFee())
                .setText(R.id.myexpeses_tuiqian,item.getNeedBackFee())
        ;
    }
}
