/*
 * Shows contact records in a RecyclerView, one row per DataBean with its company name, contact
 * name and phone. A row tap is passed, with the row's position, to the listener set through
 * setOnClick. The bianji icon instead opens NewContactActivity directly, passing that record's
 * fields as extras. The caller's list is read on every bind, so its size and order decide what
 * appears.
 */
package zenraren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.mine.NewContactActivity;
import fragment.mine.bean.ContactListBean;

import java.util.List;

public class ContactRecAdapter extends RecyclerView.Adapter<ContactRecAdapter.Holder> {

    private Context context;
    private List<ContactListBean.DataBean> list;
    private OnClick onClick;

    public ContactRecAdapter(List<ContactListBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and passes false for attachToRoot, since
        // RecyclerView attaches item views itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.contact_rec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.enterpriseName.setText(list.get(position).getCompanyName());
        holder.name.setText(list.get(position).getConcatName());
        holder.phone.setText(list.get(position).getConcatPhone());
        // The listener is replaced on each bind. If setOnClick was never called, row taps do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.click(position);
                }
            }
        });
        // Copies the record into extras keyed name, phone, email, company, code and id, plus the
        // key is set to the string "1". The started activity must read these same key strings;
        // renaming a key here but not there drops that field.
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, NewContactActivity.class);
                intent.putExtra("name", list.get(position).getConcatName());
                intent.putExtra("phone", list.get(position).getConcatPhone());
                intent.putExtra("email", list.get(position).getConcatEmail());
                intent.putExtra("company", list.get(position).getCompanyName());
                intent.putExtra("code", list.get(position).getCompanyCreditCode());
                intent.putExtra("is", "1");
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public TextView enterpriseName, name, phone;
        public ImageView bianji;

        public Holder(@NonNull View itemView) {
            super(itemView);
            enterpriseName = itemView.findViewById(R.id.enterpriseName);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            bianji = itemView.findViewById(R.id.bianji);
        }
    }

    /**
     * A later call replaces the previous listener, and passing null turns row taps off.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void click(int position);
    }
}
