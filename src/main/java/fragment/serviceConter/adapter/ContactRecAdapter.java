/*
 * Shows contacts as rows of enterprise name, person name and phone, read from public fields of
 * each ContactBean. A tap on a row forwards that row's list index to the registered OnClick
 * callback; with no callback set, taps are ignored. The list is kept by reference, so the row
 * count follows later changes to it once the adapter is notified.
 */
package fragment.serviceConter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import java.util.List;

import zenraren.bean.ContactBean;

public class ContactRecAdapter extends RecyclerView.Adapter<ContactRecAdapter.Holder> {
    /**
     * Shared with the caller; getItemCount reads its size on each call.
     */
    private List<ContactBean> list;
    private Context context;

    public ContactRecAdapter(List<ContactBean> cList,Context cContext){
        list = cList;
        context = cContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed in the constructor rather than the parent's, attaching
        // to parent only for layout parameters.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.contact_rec_item,parent,false));
    }

    @Override
    public void onBindViewHolder(Holder holder,int position) {
        ContactBean contactBean = list.get(position);

        holder.enterpriseName.setText(contactBean.enterpriseName);
        holder.name.setText(contactBean.name);
        holder.phone.setText(contactBean.phone);


        // The index reported is the one from this bind; rows are rebound when they scroll back
        // into view, which refreshes it.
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

    class Holder extends RecyclerView.ViewHolder{
        public TextView enterpriseName;
        public TextView name;
        public TextView phone;

        public Holder(View itemView) {
            super(itemView);

            enterpriseName = itemView.findViewById(R.id.enterpriseName);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
        }
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * number is the index in the list of the tapped row, e.g. 2 for the third contact.
     */
    public interface OnClick {
        void click(int number);
    }

}
