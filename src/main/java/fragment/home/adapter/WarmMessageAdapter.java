/*
 * Binds message records into list rows. Each row shows a status icon, a red unread marker, a title
 * cut to fit, the creation time and the message number, and the warm_into view is registered for
 * clicks through the base adapter.
 */
package fragment.home.adapter;

import android.widget.ImageView;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.WarmMessageListBean;

import java.util.List;

public class WarmMessageAdapter extends BaseRecyclerAdapter<WarmMessageListBean.DataBean.RecordsBean> {

    public WarmMessageAdapter(List<WarmMessageListBean.DataBean.RecordsBean> info) {
        super(info);

    }

    @Override
    protected void setItemViewListener(BaseViewHolder baseViewHolder) {
        baseViewHolder.addOnClickListener(R.id.warm_into);
    }

    @Override
    protected void setItemViewData(BaseViewHolder baseViewHolder, WarmMessageListBean.DataBean.RecordsBean warmMessageBean) {
        ImageView warm_schedule = baseViewHolder.itemView.findViewById(R.id.warm_schedule);
        int msgStatus = warmMessageBean.getMsgStatus();
        // Status 0, 1 and 2 each pick their own icon as the background; any other value leaves the
        // background unchanged.
        if (msgStatus == 0) {
            warm_schedule.setBackgroundResource(R.mipmap.icon_pending);
        } else if (msgStatus == 1) {
            warm_schedule.setBackgroundResource(R.mipmap.icon_chulizhong);
        } else if (msgStatus == 2) {
            warm_schedule.setBackgroundResource(R.mipmap.icon_warm_end);
        }
        // A read status of 0 shows the red dot; any other value hides it.
        if (warmMessageBean.getReadStatus() == 0) {
            baseViewHolder.setVisible(R.id.warmMessageRed, true);
        } else {
            baseViewHolder.setVisibleG(R.id.warmMessageRed, false);
        }

        String questionDesc = warmMessageBean.getQuestionDesc();
        // Descriptions longer than 14 characters are cut to their first 14 plus "...", so a
        // 20-character text shows as 17 characters.
        if (questionDesc.length() > 14) {
            baseViewHolder.setText(R.id.warm_list_title, questionDesc.substring(0, 14) + "...");
        } else {
            baseViewHolder.setText(R.id.warm_list_title, questionDesc);
        }
        baseViewHolder
                .setText(R.id.warm_time, warmMessageBean.getCreatedTime())
                .setText(R.id.warm_numbeing, warmMessageBean.getLeaveMsgNum());
    }
}
