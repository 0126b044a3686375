/*
 * Binds each list record to a card showing getQuestionDesc text, the contact's name, phone and
 * company, a message number and a status label whose text and color come from msgStatus. Each card
 * also holds a nested list that shows the record's getLeaveMsgRevert() entries through a
 * WarmMessageAddAdapter. The contact block is collapsed or expanded per row. A SparseBooleanArray
 * keyed by position stores that choice, onBindViewHolder applies it so recycled views match, and
 * the arrow's click listener flips both the views and the stored flag.
 */
package fragment.home.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.home.bean.WarmMessageInfoListBean;

import java.util.ArrayList;

//留言状态 0待处理  1处理中   2已结束
public class WarmMessageInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Held by reference. Each element must carry a leave message and an account contact, because
     * binding calls getters on both without null checks.
     */
    private ArrayList<WarmMessageInfoListBean.DataBean> list;
    /**
     * Whether the contact fields are shown, per row position. Each arrow tap flips its row's
     * value, and that value decides which branch the tap runs.
     */
    private SparseBooleanArray display = new SparseBooleanArray();

    public WarmMessageInfoAdapter(Context context, ArrayList<WarmMessageInfoListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses this layout and onBindViewHolder casts
        // each holder to NewHolder.
        return new NewHolder(LayoutInflater.from(context).inflate(R.layout.warm_info_newholder,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewHolder newHolder = (NewHolder)holder;

        newHolder.questionTypeCode.setText(list.get(position).getLeaveMsg().getQuestionDesc());
        newHolder.mInfoName.setText(list.get(position).getAccountContact().getConcatName());
        newHolder.mInfoPhone.setText(list.get(position).getAccountContact().getConcatPhone());
        newHolder.mInfoQiYeName.setText(list.get(position).getAccountContact().getCompanyName());
        newHolder.mInfoBianHaoZhi.setText("null");
        newHolder.messageCode.setText("留言编号:"+list.get(position).getLeaveMsg().getId());
        // Status 0, 1 and 2 pick the label text and color. Any other value leaves the label as the
        // recycled view last had it.
        int msgStatus = list.get(position).getLeaveMsg().getMsgStatus();
        if (msgStatus == 0){
            newHolder.messageSchedule.setText("待处理");
            newHolder.messageSchedule.setTextColor(context.getResources().getColor(R.color.cultrue_tab));
        }else if (msgStatus == 1){
            newHolder.messageSchedule.setText("处理中");
            newHolder.messageSchedule.setTextColor(context.getResources().getColor(R.color.text_red));
        }else if (msgStatus == 2){
            newHolder.messageSchedule.setText("已结束");
            newHolder.messageSchedule.setTextColor(context.getResources().getColor(R.color.black3));
        }

        //留言
        WarmMessageAddAdapter warmMessageAddAdapter = new WarmMessageAddAdapter(list.get(position).getLeaveMsgRevert(),context);
        // A new layout manager and adapter are attached on every bind. The nested list therefore
        // shows this record's getLeaveMsgRevert() data rather than that of the row the view showed
        // before.
        newHolder.rec.setLayoutManager(new LinearLayoutManager(context));
        newHolder.rec.setAdapter(warmMessageAddAdapter);
        // A recycled view shows this row's own state, not that of the row it showed before.
        boolean shown = display.get(position);
        // SparseBooleanArray.get returns false for a position never stored, so every row starts
        // collapsed. Example: tap the arrow on row 3, then scroll it off and back. The bind reads
        // true and shows the expanded icon with all eight views visible.
        newHolder.mInfoImg.setImageDrawable(ContextCompat.getDrawable(context, shown ? R.mipmap.icon_warm_info_zhankai : R.mipmap.icon_warm_info_shouqi));
        for (View view : new View[]{newHolder.mInfoLianXiRen, newHolder.mInfoName, newHolder.mInfoFangShi, newHolder.mInfoPhone,
                newHolder.mInfoQiYe, newHolder.mInfoQiYeName, newHolder.mInfoBianHao, newHolder.mInfoBianHaoZhi}) {
            // These are the same eight views the click handler toggles, so bind and tap agree on
            // what the contact block contains.
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // The listener captures the position from this bind. The next bind replaces it, so a
        // recycled view always toggles the row it currently shows.
        newHolder.mInfoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding switches the icon and shows the eight contact views, and collapsing
                // hides them again. The row's flag is updated last, after the views change.
                if (!display.get(position)){
                    newHolder.mInfoImg.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_warm_info_zhankai));
                    newHolder.mInfoLianXiRen.setVisibility(View.VISIBLE);
                    newHolder.mInfoName.setVisibility(View.VISIBLE);
                    newHolder.mInfoFangShi.setVisibility(View.VISIBLE);
                    newHolder.mInfoPhone.setVisibility(View.VISIBLE);
                    newHolder.mInfoQiYe.setVisibility(View.VISIBLE);
                    newHolder.mInfoQiYeName.setVisibility(View.VISIBLE);
                    newHolder.mInfoBianHao.setVisibility(View.VISIBLE);
                    newHolder.mInfoBianHaoZhi.setVisibility(View.VISIBLE);
                    // Storing true makes the next tap take the collapse branch and makes a later
                    // rebind show this row expanded.
                    display.put(position, true);
                }else if (display.get(position)){
                    newHolder.mInfoImg.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_warm_info_shouqi));
                    newHolder.mInfoLianXiRen.setVisibility(View.GONE);
                    newHolder.mInfoName.setVisibility(View.GONE);
                    newHolder.mInfoFangShi.setVisibility(View.GONE);
                    newHolder.mInfoPhone.setVisibility(View.GONE);
                    newHolder.mInfoQiYe.setVisibility(View.GONE);
                    newHolder.mInfoQiYeName.setVisibility(View.GONE);
                    newHolder.mInfoBianHao.setVisibility(View.GONE);
                    newHolder.mInfoBianHaoZhi.setVisibility(View.GONE);
                    display.put(position, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once, when the holder is created; onBindViewHolder only sets text,
     * icons and visibility on these references.
     */
    class NewHolder extends RecyclerView.ViewHolder{
        private final ImageView mInfoImg;
        private final TextView mInfoLianXiRen;
        private TextView mInfoName;
        private final TextView mInfoFangShi;
        private final TextView mInfoPhone;
        private final TextView mInfoQiYe;
        private final TextView mInfoQiYeName;
        private final TextView mInfoBianHao;
        private final TextView mInfoBianHaoZhi;
        private final TextView questionTypeCode;
        private final TextView messageCode;
        private final TextView messageSchedule;
        private final RecyclerView rec;

        public NewHolder(View itemView) {
            super(itemView);
            mInfoImg = itemView.findViewById(R.id.warm_info_img);
            mInfoLianXiRen = itemView.findViewById(R.id.warm_info_lianxiren);
            mInfoName = itemView.findViewById(R.id.warm_info_name);
            mInfoFangShi = itemView.findViewById(R.id.warm_info_fangshi);
            mInfoPhone = itemView.findViewById(R.id.warm_info_phone);
            mInfoQiYe = itemView.findViewById(R.id.warm_info_qiye);
            mInfoQiYeName = itemView.findViewById(R.id.warm_info_qiyename);
            mInfoBianHao = itemView.findViewById(R.id.warm_info_bianhao);
            mInfoBianHaoZhi = itemView.findViewById(R.id. warm_info_bianhaozhi);
            questionTypeCode = itemView.findViewById(R.id.questionTypeCode);
            messageCode = itemView.findViewById(R.id.message_code);
            messageSchedule = itemView.findViewById(R.id.message_schedule);
            // The nested list's layout manager and adapter are set during bind, not here.
            rec = itemView.findViewById(R.id.message_item_adapter_rec);
        }
    }
}
