/*
 * Shows photos in a RecyclerView from PhotoBean entries. A bean with no uri is drawn with its
 * defaultImg placeholder and no delete icon. A bean with a uri is loaded from that uri with Glide
 * and gets a delete icon. Tapping the delete icon removes the entry from the shared list, tells
 * the listener, then redraws all rows.
 */
package zenraren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.quality_test.R;

import java.util.List;

import zenraren.bean.PhotoBean;

public class PhotoRecAdapter extends RecyclerView.Adapter<PhotoRecAdapter.Holder> {

    private Context context;
    private List<PhotoBean> list;
    private OnClick onClick;

    public PhotoRecAdapter(List<PhotoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.photo_rec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhotoBean photoBean = list.get(position);
        // A null uri marks the placeholder entry. photoPath is not read here, so a bean built from
        // a path alone also shows the placeholder.
        if (photoBean.uri == null) {
            Glide.with(context).load(photoBean.defaultImg).into(holder.img);
            holder.del.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(photoBean.uri).into(holder.img);
            holder.del.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClick != null) {
                    onClick.click(position);
                }
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is removed before del is called, so the listener sees the list already
                // shortened. For example, deleting position 1 of three photos leaves two, and the
                // entry that was at 2 now sits at 1.
                list.remove(position);
                if (onClick != null) {
                    onClick.del(position);
                }
                // notifyDataSetChanged rebinds every row, so each click listener captures its new
                // position.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public ImageView img, del;

        public Holder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            del = itemView.findViewById(R.id.del);
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void click(int position);

        void del(int position);
    }
}
