/*
 * Shows partner subcategory tabs and highlights the one whose record has background 1. A tab click
 * tells the listener, then marks that record 1 and every other record 0, then redraws the list.
 * Selection is kept in the data list rather than in the views, so it survives view recycling. The
 * listener is typed as BusinessTopAdapter.OnItemClickListener.
 */
package fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.cultrue.adapter.BusinessTopAdapter;
import fragment.home.bean.PartnerTabBean;

import java.util.List;

/**
 * 合作商家二级分类
 */
public class PartnerTabViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list reference is stored as is. The click handler writes the background flags
     * of these records.
     */
    List<PartnerTabBean.DataBean.RecordsBean> data;
    private Context context;

    public PartnerTabViewAdapter(List<PartnerTabBean.DataBean.RecordsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.partner_tab, viewGroup, false);
        return new NewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NewHolder holder1 = (NewHolder) holder;
        PartnerTabBean.DataBean.RecordsBean item = data.get(position);
        holder1.textTab.setText(item.getClassName());
        // A flag of 1 gives the highlighted drawable and white text; any other value gives the
        // plain drawable and the cultrue_tab colour.
        if (item.background == 1) {
            holder1.textTab.setBackgroundResource(R.drawable.bg_partner_b);
            holder1.textTab.setTextColor(context.getResources().getColor(razerdp.library.R.color.white));
        }else {
            holder1.textTab.setBackgroundResource(R.drawable.bg_partner_ql);
            holder1.textTab.setTextColor(context.getResources().getColor(R.color.cultrue_tab));
        }

        // The position captured here is the one from this bind. notifyDataSetChanged rebinds every
        // row, so the captured positions are refreshed after each selection.
        holder1.textTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click does nothing, and the highlight does not move
                // either.
                if (onItemClickListener != null) {
                    // The listener runs before the flags are updated, so during the call the old
                    // tab is still marked as selected in the data.
                    onItemClickListener.onItemClick(position);
                    for (int i = 0; i < data.size(); i++) {
                        PartnerTabBean.DataBean.RecordsBean item = data.get(i);
                        if (i == position) {
                            item.background = 1;
                        } else {
                            item.background = 0;
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private BusinessTopAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BusinessTopAdapter.OnItemClickListener mListener) {
        onItemClickListener = mListener;
    }

    /**
     * Looks up the tab TextView once per holder so binds do not search the view tree again.
     */
    class NewHolder extends RecyclerView.ViewHolder {
        private final TextView textTab;

        public NewHolder(@NonNull View itemView) {
            super(itemView);
            textTab = itemView.findViewById(R.id.partner_tab);
        }
    }
}
