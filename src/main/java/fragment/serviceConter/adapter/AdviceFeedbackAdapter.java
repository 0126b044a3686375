/*
 * Shows a row of selectable tabs, each labelled with a question name and styled by its bean's
 * background flag. A click reports the position to the registered listener, then sets the flag to
 * 1 on the clicked bean and 0 on every other one, and redraws all rows so exactly one tab looks
 * selected. The selection state lives in the shared data beans, not in the adapter, so it survives
 * rebinding and is visible to whoever owns the list. When no listener is registered, a click
 * changes nothing.
 */
package fragment.serviceConter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.serviceConter.bean.AdviceFeedbackBean;

import java.util.List;

public class AdviceFeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private   Context context;
    private int mPosition = -1;
    /**
     * Held by reference, not copied; clicks write the background flag straight into these beans,
     * so the caller's list sees the selection.
     */
    List<AdviceFeedbackBean.DataBean> data;
    public AdviceFeedbackAdapter( List<AdviceFeedbackBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advice_feedback_tab, parent, false);
        return new NewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        NewHolder  newHolder = (NewHolder) holder;
        newHolder.textTab.setText(data.get(position).getQuestionName());

            // Only the value 1 gets the selected style (filled background, white text); 0 or any
            // other value falls to the unselected style.
            if (data.get(position).background ==1){
                newHolder.textTab.setBackgroundResource(R.drawable.bg_partner_b);
                newHolder.textTab.setTextColor(this.context.getResources().getColor(razerdp.library.R.color.white));
            }else{
                newHolder.textTab.setBackgroundResource(R.drawable.bg_partner_ql);
                newHolder.textTab.setTextColor(this.context.getResources().getColor(R.color.cultrue_tab));
            }

            // A new listener is set on every bind, replacing the one from the row's previous
            // position.
            newHolder.textTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener is told first, before the flags change, so at that moment
                        // the beans still hold the old selection.
                        onItemClickListener.onItemClick(position);
                        // Only the clicked tab is highlighted
                        for (int i = 0;i < data.size();i++){
                            final AdviceFeedbackBean.DataBean bean = data.get(i);

                            if (i==position){
                                bean.background= 1;
                            }else
                            {
                                bean.background = 0;
                            }
                        }
                        // A full redraw is needed because the previously selected tab, wherever it
                        // is, must be rebound to lose its highlight.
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


    /**
     * Caches the single tab TextView, looked up once per inflated row.
     */
    class NewHolder extends RecyclerView.ViewHolder {

        private final TextView textTab;

        public NewHolder(View itemView) {
            super(itemView);
            textTab = itemView.findViewById(R.id.partner_tab);
        }
    }
}
