/*
 * Binds approval records to list rows through BaseRecyclerAdapter. The logistics and download
 * views depend on whether the record has an EMS number and an approval URL. The topic title is
 * shortened, and the phase, application number, enterprise name and certificate type fill the
 * rest. Four view ids are registered for clicks, for the caller to handle.
 */
package fragment.home.adapter;

import android.text.TextUtils;

import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.MyApprovalListBean;

import java.util.List;

public class MyApprovalAdapter extends BaseRecyclerAdapter<MyApprovalListBean.DataBean.RecordsBean> {

    public MyApprovalAdapter(List<MyApprovalListBean.DataBean.RecordsBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.logistics,R.id.dwonload,R.id.processing_item_daipingjia,R.id.constraint);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, MyApprovalListBean.DataBean.RecordsBean recordsBean) {
        // Visibility is set in both branches, so recycled rows match the current record.
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(recordsBean.getEmsNum())){
            holder.setVisibleG(R.id.logistics,false);
        }else {
            holder.setVisible(R.id.logistics,true);
        }
        if (TextUtils.isEmpty(recordsBean.getApprovalUrl())){
            holder.setVisibleG(R.id.dwonload,false);
        }else {
            holder.setVisible(R.id.dwonload,true);
        }
        LogUtil.d("是否显示下载按钮"+recordsBean.getApprovalUrl());
        String topic = recordsBean.getTopic();
        // A topic longer than 13 characters is cut to its first 13 plus "...", so a 20-character
        // topic shows 13 characters and the ellipsis. The topic must be non-null.
        if (topic.length()>13){
            holder.setText(R.id.processing_item_title,topic.substring(0,13)+"...");
        }else {
            holder.setText(R.id.processing_item_title,topic);
        }
        holder.setText(R.id.processing_item_schedule,recordsBean.getCurrentPhase())
                .setText(R.id.appnumber,recordsBean.getAppNumber())
                .setText(R.id.processing_item_gongsi,recordsBean.getEntName())
                .setText(R.id.processing_item_leibiejuti,recordsBean.getCertiType());

    }
}
