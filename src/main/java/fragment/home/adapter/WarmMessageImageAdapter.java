/*
 * Feeds a RecyclerView with one image per URL string, loading each into its row's ImageView
 * through Glide and reporting taps to an optional listener by position. A private helper builds a
 * centered popup that shows one URL's image over a dimmed window and closes when the image is
 * tapped. The dim set when the popup opens is undone by the popup's dismiss listener.
 */
package fragment.home.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.util.log.LogUtil;
import com.bumptech.glide.Glide;
import com.example.quality_test.R;

import java.util.List;

import util.WindowUtils;

public class WarmMessageImageAdapter extends RecyclerView.Adapter<WarmMessageImageAdapter.ViewHolder> {


    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder both read it directly.
     */
    private List<String> list;
    /**
     * Null until setRecClickListener is called, and taps before then do nothing.
     */
    private OnItemRecClickListener onItemRecClickListener;

    public WarmMessageImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.warm_message_image_adapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Glide.with(context).load(list.get(i)).into(viewHolder.warmImage);
        viewHolder.warmImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemRecClickListener!=null){
                    // Reports the position this holder was bound with. The field is read at tap
                    // time, so a listener set after binding still receives the tap.
                    onItemRecClickListener.onItemRecClickListener(i);
                }
            }
        });
    }

    public interface OnItemRecClickListener{
        void onItemRecClickListener(int position);
    }

    public void setRecClickListener(OnItemRecClickListener onItemRecClickListener){
        this.onItemRecClickListener = onItemRecClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private final ImageView warmImage;
        public ViewHolder(View itemView) {
            super(itemView);
            warmImage = itemView.findViewById(R.id.warmImage);
        }
    }

    private void showImage(String url){
        View view = LayoutInflater.from(context).inflate(R.layout.image_warm,null);
        // Full width and content height. The background drawable and focus set below let the popup
        // close on an outside touch or the back key, and either way also runs the dismiss
        // listener.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(context, 1.f);
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        // Dims the host window to half opacity before showing; onDismiss sets it back to 1.
        WindowUtils.setBackgroundAlpha(context, 0.5f);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView imageView  = view.findViewById(com.android.mymvp.R.id.image);
        Glide.with(context).load(url).placeholder(R.mipmap.icon_ssss).into(imageView);
        LogUtil.d(url);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here triggers onDismiss, which restores the window alpha.
                popWindow.dismiss();
            }
        });
    }

}
