/*
 * Shows the elite-section tab labels with the same single-selection scheme as the business tabs.
 * The background flag on each bean picks the highlighted or plain style. A tap reports the
 * position to the listener, then marks the tapped bean 1 and every other bean 0, and refreshes the
 * list. The selection is stored in the caller's bean list rather than in the adapter.
 */
package fragment.cultrue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.cultrue.bean.EliteTabBean;

import java.util.List;

public class EliteTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EliteTabBean.DataBean> tabData;
    /**
     * Typed as BusinessTopAdapter.OnItemClickListener, matching the parameter of
     * setOnItemClickListener below, so callers register that interface.
     */
    private BusinessTopAdapter.OnItemClickListener onItemClickListener;
    private Context context;

    public EliteTabAdapter(List<EliteTabBean.DataBean> tabData, Context context) {
        this.tabData = tabData;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partner_tab, parent, false);
        return new NewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        NewHolder newHolder = (NewHolder) holder;
//根据服务器返回的数据，设置布局里面的数据
        EliteTabBean.DataBean itemBean = tabData.get(position);
        newHolder.textTab.setText(tabData.get(position).getTypeName());

        // A flag of 1 means selected; every other value, including the default 0, renders as
        // unselected.
        if (itemBean.background == 1){
            //设置选中背景
            newHolder.textTab.setBackgroundResource(R.drawable.my_blue_pro_filter_rec);
            newHolder.textTab.setTextColor(context.getResources().getColor(R.color.cultrue_tab));
        } else {
            newHolder.textTab.setBackgroundResource(R.drawable.bg_whith_no_stroke);
            newHolder.textTab.setTextColor(context.getResources().getColor(R.color.black3));
        }
        //设置监听
        newHolder.textTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener check guards the flag update too, so with no listener a tap leaves
                // the highlight unchanged.
                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(position);
                    // After this loop only the tapped index holds 1. For example, tapping index 0
                    // of three tabs gives 1, 0, 0.
                    for (int i = 0; i < tabData.size(); i++) {
                        EliteTabBean.DataBean itemBean = tabData.get(i);//获取i位置
                        if (i == position) {
                            itemBean.background = 1;//设置为已选中
                        } else {
                            itemBean.background = 0;
                        }
                    }
                    // Rebinding every row clears the old highlight and draws the new one in a
                    // single pass.
                    notifyDataSetChanged();//刷新数据
                }
            }
        });

    }
    //回调接口
    public void setOnItemClickListener(BusinessTopAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return tabData.size();
    }
    class NewHolder extends RecyclerView.ViewHolder {

        private final TextView textTab;

        public NewHolder(@NonNull View itemView) {
            super(itemView);
            textTab = itemView.findViewById(R.id.partner_tab);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
