/*
 * Binds processing notices into list rows with only a click listener attached. The red marker is
 * always hidden, and each row shows the notice date, the notice title and one content line joining
 * topic and application number.
 */
package fragment.inform.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.InformProcessingListBean;

import java.util.List;

public class InformProcessingAdapter extends BaseRecyclerAdapter<InformProcessingListBean.DataBean.RecordsBean> {


    public InformProcessingAdapter(List<InformProcessingListBean.DataBean.RecordsBean> dataList) {
        super(dataList);

    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.inform_long_click);
    }

    @Override
    protected void setItemViewData(BaseViewHolder viewHolder, InformProcessingListBean.DataBean.RecordsBean item) {
        viewHolder.setVisibleG(R.id.inform_red,false);
        viewHolder.setText(R.id.inform_all_time,item.getNoticeDate())
                .setText(R.id.inform_all_title,item.getNoticeTitle())
                .setText(R.id.inform_all_content, "申请标题:"+item.getAppTopic()+"申请编号:"+item.getAppNumber());
    }

}
