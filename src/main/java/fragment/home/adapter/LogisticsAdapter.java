/*
 * Binds a list of logistics tracking entries to RecyclerView rows, each showing an entry's text
 * and time beside a status marker and a vertical line. The constructor stores the caller's list
 * reference, and getItemCount reads its size, so the caller must notify the adapter after changing
 * that list. Row 0 gets a larger blue marker, tab-coloured text and a line placed below the
 * marker. Every other row gets a small gray circle, gray text and a centred line.
 */
package fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import fragment.home.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogisticsAdapterHolder> {

    private Context context;
    /**
     * Entries in display order. Position 0 is styled differently from all the others in
     * onBindViewHolder.
     */
    private List<LogisticsBean.DataBean> data;

    public LogisticsAdapter(Context context,List<LogisticsBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public LogisticsAdapter.LogisticsAdapterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply to the inflated root.
        return new LogisticsAdapterHolder(LayoutInflater.from(context).inflate(R.layout.logistice_adapter, viewGroup, false));    }

    @Override
    public void onBindViewHolder(@NonNull LogisticsAdapter.LogisticsAdapterHolder holder, int position) {
        // An exception while binding is printed, and the row keeps whatever had been set before
        // the failure.
        try {
            holder.tv_status.setText(data.get(position).getContext());
            holder.tv_time.setText(data.get(position).getTime());
            // Both branches set the icon, size, text colours and line params. A recycled holder
            // that last showed row 0 therefore loses the highlight when it is rebound to another
            // position, and the reverse also holds.
            if (position == 0){
                holder.iv_status.setImageResource(R.mipmap.wuliu_blue);
                // The first marker is 20 dp square, converted to pixels with DensityUtil.dp2px,
                // and centred in its RelativeLayout parent.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(20), DensityUtil.dp2px(20));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(layoutParams);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.cultrue_tab));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.cultrue_tab));
                // The line is 1 dp wide and as tall as the parent. Here it also gets a BELOW rule
                // on iv_status, so it starts under the first marker.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DensityUtil.dp2px(1), RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams2.addRule(RelativeLayout.BELOW,R.id.iv_status);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(layoutParams2);
            }else {
                holder.iv_status.setImageResource(R.drawable.shape_circle_logistics_gray);
                // Other rows use a 10 dp marker. Their line has no BELOW rule, so it is only
                // centred and spans the full row height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(10), DensityUtil.dp2px(10));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_status.setLayoutParams(layoutParams);
                holder.tv_time.setTextColor(context.getResources().getColor(R.color.text_color3));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.text_color3));
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DensityUtil.dp2px(1), RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.iv_line.setLayoutParams(layoutParams2);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, because its size is read directly.
        return data.size();
    }

    /**
     * Looks up the four child views once for each inflated row, so binding doesn't search the view
     * tree again.
     */
    public static class LogisticsAdapterHolder extends RecyclerView.ViewHolder{
        ImageView iv_line,iv_status;
        TextView tv_status,tv_time;

        LogisticsAdapterHolder(@NonNull View itemView) {
            super(itemView);
            iv_line = itemView.findViewById(R.id.iv_line);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
