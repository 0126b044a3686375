/*
 * Binds partner records to rows showing each partner's company name, description and local area.
 * Only into_h5 is registered for clicks, which the base adapter dispatches.
 */
package fragment.home.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.PartnerListBean;

import java.util.List;

/**
 * 合作商家
 */
public class PartnerListAdapter extends BaseRecyclerAdapter<PartnerListBean.DataBean.RecordsBean> {


    public PartnerListAdapter(List<PartnerListBean.DataBean.RecordsBean> list) {
        super(list);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.into_h5);
    }


    @Override
    protected void setItemViewData(BaseViewHolder holder, PartnerListBean.DataBean.RecordsBean item) {
        // Each text comes straight from the record getter, with no formatting.
        holder.setText(R.id.partner_list_title,item.getPartnerComname())
                .setText(R.id.partner_list_content, item.getPartnerDesc())
                .setText(R.id.diqu, item.getPartnerLocalarea())
        ;
    }




}
