/*
 * Binds certificate detail records to list rows, filling each row's text views from one DataBean
 * and feeding the record's factory list into a nested list (recyclerView2) inside the row. Clicks
 * in that nested list go to the listener set through setRecClickListener, with both the nested
 * position and the outer row's position. The row's item_intent view is registered for clicks on
 * the holder, which the base adapter handles.
 */
package fragment.home.adapter;

import android.content.Context;
import android.view.View;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;
import com.example.recyclerviewadapter.base.MyCertificateInfoListBean;

import java.util.ArrayList;

/**
 * 证书详情页面 list
 */
public class MyCertificateInfoListAdapter extends BaseRecyclerAdapter<MyCertificateInfoListBean.DataBean> {
    /**
     * Kept only so it can be passed to the nested list setup in setItemViewData.
     */
    private Context context;
    public MyCertificateInfoListAdapter(ArrayList<MyCertificateInfoListBean.DataBean> list, Context context) {super(list);this.context =  context;}
    @Override
    protected void setItemViewListener(BaseViewHolder holder) {holder.addOnClickListener(R.id.item_intent);}

    @Override
    protected void setItemViewData(BaseViewHolder holder, MyCertificateInfoListBean.DataBean item) {
        // Expiry date and operation time are prefixed with "" so any value type becomes text;
        // certificate type and category are joined as type【category】, e.g. type A and category B
        // show as "A【B】".
        holder.setText(R.id.more_appNumber,item.getAppNumber())
                .setText(R.id.more_currentState,item.getLicantEntName())
                .setText(R.id.more_appTime,item.getLicantEntAddress())
                .setText(R.id.more_certiType,item.getManufacturerEntName())
                .setText(R.id.more_productSortCode,item.getManufacturerEntAddress())
                .setText(R.id.more_certiNum,item.getFactoryEntAddress())
                .setText(R.id.more_factoryType,item.getProductName())
                .setText(R.id.more_certiLanguage,item.getModel())
                .setText(R.id.more_applicantName,item.getTestStandard())
                .setText(R.id.more_factoryName,item.getCertiType()+"【"+item.getCertiSort()+"】")
                .setText(R.id.more_manufacturerName,item.getIssueDate())
                .setText(R.id.more_facNO,""+item.getExpiredDate())
                .setText(R.id.more_certiNums2,item.getOriginalIssueDate())
                .setText(R.id.more_certiNums,""+item.getOperTime())

        ;
        item.getFactoryList();
        // The nested click lambda is made on each bind and reads the listener field and
        // holder.getAdapterPosition() when the click happens. A listener set after binding still
        // receives clicks, and the outer position is the row's current one.
        holder.setCertificateInfoRecData(R.id.recyclerView2, item.getFactoryList(),context, (view, position) -> {
            if (onItemRecClickListener != null) {
                onItemRecClickListener.onItemRecClickListener(view,position,holder.getAdapterPosition());
            }
        });
    }

    /**
     * Null until setRecClickListener is called; while null, nested clicks are ignored.
     */
    private OnItemRecClickListener onItemRecClickListener;

    public void setRecClickListener(OnItemRecClickListener onItemRecClickListener){
        this.onItemRecClickListener = onItemRecClickListener;
    }

    /**
     * position is the index in the nested factory list; adapterPosition is the index of the outer
     * certificate row.
     */
    public interface OnItemRecClickListener{
        void onItemRecClickListener(View view , int position, int adapterPosition);
    }
    }
