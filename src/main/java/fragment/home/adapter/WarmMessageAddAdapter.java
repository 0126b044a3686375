/*
 * Plain RecyclerView adapter for a message's reply thread. Each row shows an avatar chosen by user
 * type, the reply text and its time. The list is kept by reference, so row count and contents
 * follow the caller's list, and changes to it must be followed by a notify call for the rows to
 * update.
 */
package fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import fragment.home.bean.WarmMessageInfoListBean;

import java.util.List;

public class WarmMessageAddAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<WarmMessageInfoListBean.DataBean.LeaveMsgRevertBean> list;
  private Context    context;
    public WarmMessageAddAdapter( List<WarmMessageInfoListBean.DataBean.LeaveMsgRevertBean> list,Context context) {
        this.list = list;
        this.context=context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // and RecyclerView attaches it itself.
        return new NewHolder(LayoutInflater.from(context).inflate(R.layout.warm_message_rec_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only NewHolder instances.
        NewHolder holders= (NewHolder) holder;
        // User type 1 shows the engineer avatar; every other value shows the user's own icon.
        if(list.get(position).getUserType()==1){
            holders.messageImg.setImageResource(R.mipmap.engineer);
        }else {
            holders.messageImg.setImageResource(R.mipmap.icon_warm_info_my);

        }
        holders.messageContext.setText(list.get(position).getRevertContent());
        holders.messageTime.setText(list.get(position).getCreatedTime());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

   /**
    * Looks up the three child views once per inflated row, so binding reuses them instead of
    * searching the layout on every bind.
    */
   class NewHolder extends RecyclerView.ViewHolder{
       private final TextView messageContext;
       private final TextView messageTime;
       private final ImageView messageImg;

       public NewHolder(@NonNull  View itemView) {
           super(itemView);
           messageContext = itemView.findViewById(R.id.message_context);
            messageTime = itemView.findViewById(R.id.message_time);
            messageImg = itemView.findViewById(R.id.message_img);
       }
   }
}
