/*
 * Serves as the inner adapter that EnterpiciseAdapter builds for each theme row, filling every
 * content item with its title and creation time. An image is loaded only for view type 0 rows, and
 * only when a context is present. Type 1 rows, laid out with enterprise_layout2, show text only.
 * into_h5 is registered as the clickable child.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.EnterpriseBean;

import java.util.List;

//企业文化promise界面数据
public class EnterpriseRecAdapter extends BaseRecyclerAdapter<EnterpriseBean.DataBean.CultureContentVoListBean> {
    private Context context;

    public EnterpriseRecAdapter(Context context, List<EnterpriseBean.DataBean.CultureContentVoListBean> list) {
        super(list);
        this.context = context;
    }



    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.into_h5);

    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, EnterpriseBean.DataBean.CultureContentVoListBean obj) {
        if (holder.getItemViewType() == 0){
            // With a null context the image step is skipped and the row still gets its title and
            // time.
            if (context != null){
                holder.setImageUrl(context,R.id.enterprise_img,obj.getSpecialImageUrl());
            }
        }
        holder.setText(R.id.text_title,obj.getSpecialTitle())
                .setText(R.id.text_time,""+obj.getCreatedTime());
    }
}
