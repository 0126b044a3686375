/*
 * Binds business list entries into rows supplied by the base recycler adapter, which calls
 * setItemViewListener to register the clickable business_info child and setItemViewData once per
 * item. Only rows of view type 0 get an image loaded; other types show just the title and the
 * creation time.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.BusinessListBean;

import java.util.List;

public class BusinessListAdapter extends BaseRecyclerAdapter<BusinessListBean.DataBean> {
    private Context context;
    public BusinessListAdapter(List<BusinessListBean.DataBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.business_info);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, BusinessListBean.DataBean obj) {
        if (holder.getItemViewType() == 0){
            holder.setImageUrl(context,R.id.business_list_img,obj.getSpecialImageUrl());
        }
        // Concatenating with an empty string turns the creation time into text whatever its type,
        // so a value of 1 shows as "1".
        holder.setText(R.id.business_list_context,obj.getSpecialTitle())
                .setText(R.id.business_list_time,""+obj.getCreatedTime());
    }


}
