/*
 * Lists the evaluation tags of a leave message, one row each, and shows each tag's code in the
 * echoTextAdapter view of feedback_warm_adapter. Rows are inflated with the context given to the
 * constructor, not with the parent's context.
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

import fragment.home.bean.WarmMessageInfoListBean;

import java.util.List;

public class FeedBackWarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private List<WarmMessageInfoListBean.DataBean.EvaluateTagBean> evaluateTag;

    public FeedBackWarmAdapter(Context context, List<WarmMessageInfoListBean.DataBean.EvaluateTagBean> evaluateTag) {
        this.context = context;
        this.evaluateTag = evaluateTag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.feedback_warm_adapter, parent, false);
        return new newHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        newHolder newHolder=(newHolder) holder;
         // The row shows getTagCode; no other field of the tag is displayed.
         newHolder.echoTextAdapter.setText(evaluateTag.get(position).getTagCode());


    }

    @Override
    public int getItemCount() {
        return evaluateTag.size();
    }

    class newHolder extends RecyclerView.ViewHolder {

        private final TextView echoTextAdapter;

        public newHolder(@NonNull View itemView) {
            super(itemView);
            echoTextAdapter = itemView.findViewById(R.id.echoTextAdapter);

        }

    }
}
