/*
 * Shows each address entry's code name in the address_item view and registers that same view for
 * clicks through the base adapter, so taps on the name reach whoever listens to the adapter.
 */
package fragment.home.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.SelectAddressBean;

import java.util.List;

public class SelectAddressAdapter extends BaseRecyclerAdapter<SelectAddressBean.DataBean> {



    public SelectAddressAdapter(List<SelectAddressBean.DataBean> infoList) {
        super(infoList);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder baseViewHolder) {
        baseViewHolder.addOnClickListener(R.id.address_item);

    }

    @Override
    protected void setItemViewData(BaseViewHolder baseViewHolder, SelectAddressBean.DataBean info) {
        baseViewHolder.setText(R.id.address_item,info.getCodeName() );
    }


}
