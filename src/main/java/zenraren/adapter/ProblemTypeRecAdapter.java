/*
 * Lists problem types in a RecyclerView, one row per DataBean. Each row shows its questionName
 * and, when present, its questionDesc in parentheses. Taps report the row position to the listener
 * set through setOnClick. The adapter keeps no selection state of its own.
 */
package zenraren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;

import java.util.List;

import zenraren.bean.ProblemTypeListBean;

public class ProblemTypeRecAdapter extends RecyclerView.Adapter<ProblemTypeRecAdapter.Holder> {

    private Context context;
    private List<ProblemTypeListBean.DataBean> list;
    private OnClick onClick;

    public ProblemTypeRecAdapter(List<ProblemTypeListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.problemtype_rec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.typeName.setText(list.get(position).getQuestionName());
        String questionDesc = list.get(position).getQuestionDesc();
        // Only null hides the description line; an empty string still shows it, as "()".
        // Visibility is set in both branches because holders are reused: a row that hid its
        // description must show it again when bound to an item that has one.
        if (questionDesc == null) {
            holder.typeNameDesc.setVisibility(View.GONE);
        } else {
            holder.typeNameDesc.setVisibility(View.VISIBLE);
            holder.typeNameDesc.setText("(" + questionDesc + ")");
        }
        LogUtil.d(list.get(position).getQuestionDesc());
        // The listener is replaced on each bind. With no listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.click(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public TextView typeName;
        private TextView typeNameDesc;
        public ImageView switchSelect;
        private ConstraintLayout constraint;

        /**
         * All four ids must exist in problemtype_rec_item; a missing id leaves that field null.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            typeName = itemView.findViewById(R.id.item_type_name);
            switchSelect = itemView.findViewById(R.id.switch_select);
            constraint = itemView.findViewById(R.id.constraint);
            typeNameDesc = itemView.findViewById(R.id.item_type_nameDesc);
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void click(int position);
    }
}
