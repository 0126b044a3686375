/*
 * Binds each business account from the verify reply to a popup row, showing its login id.
 */
package login;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import java.util.List;

public class LoginBottomAdapter extends BaseRecyclerAdapter<LoginBottomListBean.DataBean> {
    public LoginBottomAdapter(List<LoginBottomListBean.DataBean> data) {
        super(data);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder holder) {
        // Registers clicks on the row's login_into child.
        holder.addOnClickListener(R.id.login_into);
    }

    @Override
    protected void setItemViewData(BaseViewHolder helper, LoginBottomListBean.DataBean item) {
       helper.setText(R.id.login_bottom_adapter_item,item.getBusinessLoginid());
    }

}
