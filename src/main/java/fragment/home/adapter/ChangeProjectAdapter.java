/*
 * Binds each modify-item entry's title to the change_project text view, and registers that same
 * view as clickable so that taps on it go through the base adapter's click handling.
 */
package fragment.home.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.MoreApplicationsBean;

import java.util.List;

public class ChangeProjectAdapter extends BaseRecyclerAdapter<MoreApplicationsBean.DataBean.ModifyItemListBean> {

    public ChangeProjectAdapter(List<MoreApplicationsBean.DataBean.ModifyItemListBean> dataList) {
        super(dataList);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder baseViewHolder) {
        baseViewHolder.addOnClickListener(R.id.change_project);
    }

    @Override
    protected void setItemViewData(BaseViewHolder baseViewHolder, MoreApplicationsBean.DataBean.ModifyItemListBean modifyItemListBean) {
        // Only the title is shown; no other field of the bean reaches the row.
        baseViewHolder.setText(R.id.change_project,modifyItemListBean.getTitle());
    }

}
