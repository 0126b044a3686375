/*
 * Binds "my certificates" records to rows showing certificate number, status, company and type.
 * Three action views are shown or hidden per record from its fields. Four child views are
 * registered for clicks, which the base adapter dispatches.
 */
package fragment.home.adapter;

import android.text.TextUtils;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.MyCertificateBean;

import java.util.List;

/**
 * 我的-证书 list
 */
public class MyCertificateListAdapter extends BaseRecyclerAdapter<MyCertificateBean.DataBean.RecordsBean> {

    public MyCertificateListAdapter(List<MyCertificateBean.DataBean.RecordsBean> list) {
        super(list);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.item_intent);
        holder.addOnClickListener(R.id.certification_wuliu);
        holder.addOnClickListener(R.id.certificate_related);
        holder.addOnClickListener(R.id.processing_item_daipingjia);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, MyCertificateBean.DataBean.RecordsBean item) {
        // Rows are recycled, so each branch sets visibility explicitly. A confirmation flag of "0"
        // hides the action view and any other value shows it; a null flag throws here.
        if (item.getDigitalCertConfirmed().equals("0")){
            holder.setVisibleG(R.id.processing_item_daipingjia,false);
        }else {
            holder.setVisible(R.id.processing_item_daipingjia,true);
        }
        // Only the exact value "否" hides the related-certificates view.
        if (item.getIsMultiFac().equals("否")){
            holder.setVisibleG(R.id.certificate_related,false);
        }else {
            holder.setVisible(R.id.certificate_related,true);
        }
        // TextUtils.isEmpty treats null and "" alike, so the logistics view shows only when a
        // tracking number is present.
        if (TextUtils.isEmpty(item.getEmsNum())){
            holder.setVisibleG(R.id.certification_wuliu,false);
        }else {
            holder.setVisible(R.id.certification_wuliu,true);
        }
        // The title reads "证书编号:" followed by the certificate number.
        holder.setText(R.id.processing_item_title,"证书编号:"+item.getCertiNum())
                .setText(R.id.processing_item_schedule,item.getCertiStatusValue())
                .setText(R.id.processing_item_gongsi,item.getEntName())
                .setText(R.id.processing_item_leibiejuti,item.getCertiType())
        ;
    }
}
