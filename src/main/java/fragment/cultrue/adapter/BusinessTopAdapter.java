/*
 * Shows a row of tab labels and tracks a single selected tab through the background flag on each
 * data bean. A flag of 1 draws the highlighted style; anything else draws the plain style. A tap
 * first reports the position to the registered listener, then sets the flag to 1 on the tapped
 * bean and 0 on all the others. It then redraws the whole list so the old highlight clears. The
 * flags live in the list passed to the constructor, so the selection survives rebinding and is
 * visible to anyone else holding that list.
 */
package fragment.cultrue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.cultrue.bean.BusinessTabBean;

import java.util.List;

public class BusinessTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BusinessTabBean.DataBean> data;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private int selected_position = -1;
    public BusinessTopAdapter(List<BusinessTabBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    //回调接口
    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped tab; it runs before the selection flags
         * change.
         */
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partner_tab, parent, false);
        return new NewHolder(view);
    }
    //布局赋值
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewHolder newHolder = (NewHolder) holder;
        //根据服务器返回的数据，设置布局里面的数据
        BusinessTabBean.DataBean itemBean = data.get(position);
        newHolder.textTab.setText(itemBean.getTypeName());

        // Any flag other than 1, including the default 0, counts as unselected, so a fresh list
        // shows no tab highlighted.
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
                // Without a registered listener a tap changes nothing, not even the highlight.
                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(position);
                    // Writing every flag keeps exactly one tab selected. Tapping position 2 in a
                    // list of four leaves the flags as 0, 0, 1, 0.
                    for (int i = 0; i < data.size(); i++) {
                        BusinessTabBean.DataBean itemBean = data.get(i);//获取i位置
                        if (i == position) {
                            itemBean.background = 1;//设置为已选中
                        } else {
                            itemBean.background = 0;
                        }
                    }
                    // A full refresh is used because at least two rows change, the previously
                    // selected one and the new one.
                    notifyDataSetChanged();//刷新数据
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class NewHolder extends RecyclerView.ViewHolder {

        private final TextView textTab;

        public NewHolder(@NonNull View itemView) {
            super(itemView);
            textTab = itemView.findViewById(R.id.partner_tab);
        }
    }


}
