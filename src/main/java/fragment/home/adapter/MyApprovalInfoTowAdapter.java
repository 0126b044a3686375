/*
 * Binds each certificate modification annex record to a row showing its title, item, and the
 * values before and after the change. BaseRecyclerAdapter takes care of inflation and the data
 * list. setItemViewListener adds no click targets, so these rows only display data.
 */
package fragment.home.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.MyApprovalListInfoBean;

import java.util.List;

public class MyApprovalInfoTowAdapter extends BaseRecyclerAdapter<MyApprovalListInfoBean.CertiModiAnnexListBean> {
    public MyApprovalInfoTowAdapter(List<MyApprovalListInfoBean.CertiModiAnnexListBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, MyApprovalListInfoBean.CertiModiAnnexListBean certiModiAnnexListBean) {
        holder.setText(R.id.text_project,certiModiAnnexListBean.getItem())
                .setText(R.id.text_project_before,certiModiAnnexListBean.getPreModi())
                .setText(R.id.text_project_rear,certiModiAnnexListBean.getAfterModi())
                .setText(R.id.project,certiModiAnnexListBean.getTitle());
    }



    @Override
    protected void setItemViewListener(BaseViewHolder holder) {

    }
}
