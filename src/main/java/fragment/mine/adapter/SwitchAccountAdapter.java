/*
 * Lists the accounts from a UserListBean for switching, one row per entry, and each row shows the
 * entry's business login id. The row whose login id equals the "entcname" string stored through
 * SPUtil gets a visible check image. Taps on a row pass the bound position to the listener given
 * to setOnItemClickListener; with no listener set, taps do nothing.
 */
package fragment.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.mine.bean.UserListBean;

import java.util.List;

import util.SPUtil;

public class SwitchAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference, not copied. getItemCount reads its size on each call, so
     * changes to the list appear only after the adapter is notified.
     */
    private List<UserListBean.DataBean> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SwitchAccountAdapter(Context context, List<UserListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.switch_account_list_adapter,parent,false);
        return new NewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates NewHolder.
        NewHolder newHolder = (NewHolder) holder;
        newHolder.textUser.setText(data.get(position).getBusinessLoginid());
        String entcname = SPUtil.getInstance().getString("entcname");
        // The stored "entcname" must not be null, since equals is called on it. Only an exact
        // match makes the check image visible; any other row, recycled or not, hides it.
        if (entcname.equals( data.get(position).getBusinessLoginid())){
            newHolder.imgUser.setVisibility(View.VISIBLE);

        } else {
            newHolder.imgUser.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, and the position it reports is the one captured
        // when the row was bound.
        newHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind reuses them instead of searching the
     * layout again.
     */
    class NewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgUser;
        private final TextView textUser;
        private final ConstraintLayout constraintLayout;

        public NewHolder(@NonNull View itemView) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.switch_checbox);
            textUser = itemView.findViewById(R.id.switch_name);
            constraintLayout = itemView.findViewById(R.id.account_user);

        }
    }

}
