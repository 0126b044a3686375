/*
 * Shows the items of a theme detail list. View type 0 rows get an image plus title and creation
 * time; other types show only the text. into_h5 is registered as the clickable child. The creation
 * time is concatenated with an empty string, so any value prints as text.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.EnterpriseInfoBean;

import java.util.List;

//主题详情的adapter
public class EnterpriseInfoAdapter extends BaseRecyclerAdapter<EnterpriseInfoBean.DataBean> {
    private Context context;

    public EnterpriseInfoAdapter(List<EnterpriseInfoBean.DataBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.into_h5);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, EnterpriseInfoBean.DataBean obj) {
        if (holder.getItemViewType() == 0){
            holder.setImageUrl(context,R.id.enterprise_img,obj.getSpecialImageUrl());
        }
        holder.setText(R.id.text_title,obj.getSpecialTitle())
                .setText(R.id.text_time,""+obj.getCreatedTime());
    }
}
