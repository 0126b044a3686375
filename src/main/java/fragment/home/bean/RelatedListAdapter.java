/*
 * Binds RelatedListBean records to list rows. The data list goes to the base adapter, one child
 * view per row is registered for clicks, and five text views are filled: four from the record and
 * one from a title fixed at construction.
 */
package fragment.home.bean;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import java.util.List;

public class RelatedListAdapter extends BaseRecyclerAdapter<RelatedListBean.DataBean.RecordsBean> {

    /**
     * The title is shared by every row, so one adapter instance shows one heading.
     */
    private String title;

    public RelatedListAdapter(List<RelatedListBean.DataBean.RecordsBean> data, String tittle) {
        super(data);
        this.title = tittle;

    }

    @Override
    protected void setItemViewListener(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.processing_item_daipingjia);
    }


    @Override
    protected void setItemViewData(BaseViewHolder holder, RelatedListBean.DataBean.RecordsBean item) {
        holder.setText(R.id.processing_item_schedule, item.getCertiStatusValue())
                .setText(R.id.related_biangao, item.getAppNumber())
                .setText(R.id.processing_item_gongsi, item.getFactoryEntName())
                .setText(R.id.processing_item_leibiejuti, item.getLicantEntName())
                .setText(R.id.processing_item_title, title);

    }


}
