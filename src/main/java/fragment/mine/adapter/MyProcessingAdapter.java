/*
 * Binds each processing record to a list row through BaseRecyclerAdapter. setItemViewListener
 * registers child clicks on intent_info_process and processing_item_daipingjia, and
 * setItemViewData fills the row. The daipingjia view shows only for a record whose current phase
 * is "认证结束" and whose evaluation status is 1. The new-news marker follows the read flag, and long
 * topics are shortened.
 */
package fragment.mine.adapter;

import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.mine.bean.MyProcessingListBean;

import java.util.List;

public class MyProcessingAdapter extends BaseRecyclerAdapter<MyProcessingListBean.DataBean.RecordsBean> {
    public MyProcessingAdapter(List<MyProcessingListBean.DataBean.RecordsBean> list) {
        super(list);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.intent_info_process,R.id.processing_item_daipingjia);

    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, MyProcessingListBean.DataBean.RecordsBean bean) {
        String currentPhase = bean.getCurrentPhase();
        // currentPhase must not be null, since equals is called on it. Both conditions must hold,
        // so a record at that phase with any other evaluation status, or with status 1 at another
        // phase, has the view hidden.
        if (currentPhase.equals("认证结束") && bean.getEvaluationStatus() == 1){

            holder.setVisible(R.id.processing_item_daipingjia, true);
        }else {
            holder.setVisibleG(R.id.processing_item_daipingjia, false);
        }
        LogUtil.d(bean.getEvaluationStatus() + "=");
        LogUtil.d(currentPhase + "=");
        String topic = bean.getTopic();
        // topic must not be null. A topic longer than 14 chars keeps its first 14 followed by
        // "...", so a 20-char topic shows as 17 chars, while a topic of exactly 14 is shown whole.
        if (topic.length() > 14) {
            holder.setText(R.id.processing_item_title,topic.substring(0,14)+"...");

        }else {
            holder.setText(R.id.processing_item_title,topic);
        }

        // Only a read flag of 0 hides the new-news marker; any other value, not just 1, shows it.
        if (bean.getIsReadImInfo() == 0){

            holder.setVisibleG(R.id.processing_item_new_news, false);
        }else {
            holder.setVisible(R.id.processing_item_new_news, true);
        }
        LogUtil.d(bean.getIsReadImInfo() +"=======");
        holder.setText(R.id.processing_item_schedule, currentPhase)
                .setText(R.id.processing_item_bianhaozhi, bean.getAppNumber())
                .setText(R.id.processing_item_gongsi, bean.getAppApplicantName())
                .setText(R.id.processing_item_leibiejuti, bean.getCertiType());

    }
}
