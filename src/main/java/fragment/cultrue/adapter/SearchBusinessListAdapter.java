/*
 * Binds business search results with the same layout ids as the business list: an image for view
 * type 0 only, then title and creation time. Here the creation time goes straight into setText
 * with no string concatenation, so the value from getCreatedTime is passed on as returned.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.SearchBusinessBean;

import java.util.List;

public class SearchBusinessListAdapter extends BaseRecyclerAdapter<SearchBusinessBean.DataBean> {
    private Context context;

    public SearchBusinessListAdapter(List<SearchBusinessBean.DataBean> data, Context context) {
        super(data);
        this.context= context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.business_info);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, SearchBusinessBean.DataBean obj) {
        if (holder.getItemViewType() == 0){
            holder.setImageUrl(context,R.id.business_list_img,obj.getSpecialImageUrl());
        }
        holder.setText(R.id.business_list_context,obj.getSpecialTitle())
                .setText(R.id.business_list_time,obj.getCreatedTime());
    }
}
