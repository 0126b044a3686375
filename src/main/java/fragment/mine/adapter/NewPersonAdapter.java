/*
 * Binds each contact entry to a list row through BaseRecyclerAdapter. The phone, name, mailbox and
 * company views are filled straight from the bean with no checks. The new_person_bianji and
 * new_person_del views are registered for child clicks in setItemViewListener.
 */
package fragment.mine.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.mine.bean.ContactListBean;

import java.util.List;

public class NewPersonAdapter extends BaseRecyclerAdapter<ContactListBean.DataBean> {
    public NewPersonAdapter(List<ContactListBean.DataBean> list) {
        super(list);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.new_person_bianji,R.id.new_person_del);

    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, ContactListBean.DataBean bean) {
        holder.setText(R.id.new_person_phone, bean.getConcatPhone())
                .setText(R.id.new_person_name, bean.getConcatName())
                .setText(R.id.new_person_mailbox, bean.getConcatEmail())
                .setText(R.id.new_person_company, bean.getCompanyName());
    }
}
