/*
 * Shows photos loaded through Glide, with a delete button on each real photo. An entry whose uri
 * is null shows its defaultImg placeholder and hides the delete button, so it cannot be removed
 * from the row. Deleting removes the entry from the shared list, tells the OnClick callback which
 * index went, then redraws all rows. Taps on the row itself only report the index.
 */
package fragment.serviceConter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.quality_test.R;

import java.util.List;

import zenraren.bean.PhotoBean;

public class PhotoRecAdapter extends RecyclerView.Adapter<PhotoRecAdapter.Holder> {
    /**
     * Held by reference; deletion removes entries from the caller's own list.
     */
    private List<PhotoBean> list;
    private Context context;

    public PhotoRecAdapter(List<PhotoBean> cList, Context cContext) {
        list = cList;
        context = cContext;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.photo_rec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhotoBean photoBean = list.get(position);

        // Decides per entry: no uri means placeholder and no delete button; any uri means load
        // that image and show the button. Because views are recycled, both branches set visibility
        // explicitly.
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

        // Only reachable for entries with a uri, since the button is hidden otherwise.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal happens even with no callback set. Example: three photos, delete at
                // index 1, the list shrinks to two and del receives 1.
                list.remove(position);
                if (onClick != null) {
                    onClick.del(position);
                }
                // Redrawing everything rebinds each row, so the indexes captured by the click
                // listeners shift down to match the shortened list.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        public ImageView img;
        public ImageView del;

        public Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            del = itemView.findViewById(R.id.del);
        }
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * click gets the tapped position, del the removed one. del is called after the removal, so the
     * list size already reflects it.
     */
    public interface OnClick {
        void click(int number);

        void del(int position);
    }

}
