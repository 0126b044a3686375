/*
 * Binds culture search results using the enterprise item layout ids. It shows title and creation
 * time and registers into_h5 as clickable.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.SearchCultureBean;

import java.util.List;

public class SearchCultrueAdapter extends BaseRecyclerAdapter<SearchCultureBean.DataBean> {
    private Context context;

    public SearchCultrueAdapter(List<SearchCultureBean.DataBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.into_h5);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, SearchCultureBean.DataBean obj) {
        // Images are loaded only for view type 0 and only when a context exists. Otherwise the row
        // keeps just its text.
        if (holder.getItemViewType() == 0){
            if (context != null){
                holder.setImageUrl(context,R.id.enterprise_img,obj.getSpecialImageUrl());
            }
        }
        holder.setText(R.id.text_title,obj.getSpecialTitle())
                .setText(R.id.text_time,obj.getCreatedTime());
    }
}
