/*
 * Binds each question's title into the row's address_item view through the BaseRecyclerAdapter
 * base class, which owns the data list and view holders. The same view is also registered as a
 * click target with the base holder, so taps on the title are reported through the base adapter's
 * child-click mechanism.
 */
package fragment.serviceConter.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.serviceConter.bean.ProblemBean;

import java.util.List;

public class ProblemAdapter extends BaseRecyclerAdapter<ProblemBean.DataBean> {

    public ProblemAdapter(List<ProblemBean.DataBean>  data) {
        super(data);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder baseViewHolder) {
        // Registers the title view as clickable on the holder; what the click does is decided by
        // whoever listens on the base adapter.
        baseViewHolder.addOnClickListener(R.id.address_item);
    }

    @Override
    protected void setItemViewData(BaseViewHolder baseViewHolder, ProblemBean.DataBean item) {
        baseViewHolder.setText(R.id.address_item,item.getQuestionTitle());

    }
}
