/*
 * Shows a fixed list of ten filter options inflated from pro_filter_rec_adapter, with no data
 * source behind them. Tapping an option toggles its selected state. That state lives only on the
 * view, so no list records which options are chosen.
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

/**
 * 筛选条件 二级列表
 */
public class ProFilterRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public  ProFilterRecAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewRecHolder1(LayoutInflater.from(context).inflate(R.layout.pro_filter_rec_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewRecHolder1 holder1 = (NewRecHolder1) holder;
        holder1.mProFilerTexts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the view's selected flag: a first tap turns it from false to true, and a
                // second tap turns it back.
                if (view.isSelected()){
                    view.setSelected(false);
                }else {
                    view.setSelected(true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is hard-coded, so exactly ten option rows are always shown.
        return 10;
    }

    class NewRecHolder1 extends RecyclerView.ViewHolder {
        private final TextView mProFilerTexts;
        public NewRecHolder1(@NonNull View itemView) {
            super(itemView);
            mProFilerTexts = itemView.findViewById(R.id.pro_filer_rec_text);
        }
    }
}
