/*
 * Binds in-progress application records to rows showing the current state, application number,
 * applicant name and certificate type. Two child views are registered for clicks, which the base
 * adapter dispatches.
 */
package fragment.home.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.ProcessingListBean;

import java.util.List;

/**
 * 办理中 list
 */
public class ProcessingAdapter extends BaseRecyclerAdapter<ProcessingListBean.DataBean.RecordsBean> {

    public ProcessingAdapter(List<ProcessingListBean.DataBean.RecordsBean> list) {
        super(list);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder holder) {
        // Both the detail entry view and processing_item_daipingjia are registered on every
        // holder, whatever the record's state.
        holder.addOnClickListener(R.id.intent_info_process);
        holder.addOnClickListener(R.id.processing_item_daipingjia);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, ProcessingListBean.DataBean.RecordsBean item) {
        holder.setText(R.id.processing_item_schedule,item.getCurrentState())
                .setText(R.id.processing_item_bianhaozhi,item.getAppNumber())
                .setText(R.id.processing_item_gongsi,item.getAppApplicantName())
                .setText(R.id.processing_item_leibiejuti,item.getCertiType())
        ;
    }
}
