/*
 * Binds notification records into list rows whose texts depend on a key string fixed at
 * construction. Each row gets a click and a long-click listener and has its red marker set from
 * the read status. It then shows time, title and content in one of several arrangements, chosen by
 * comparing key with "4" to "8", with a fallback for any other key.
 */
package fragment.inform.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.inform.bean.InformAllListBean;

import java.util.List;

public class InformAllAdapter extends BaseRecyclerAdapter<InformAllListBean.DataBean.RecordsBean> {

    /**
     * Chooses the row arrangement in setItemViewData; it must be non-null because it is compared
     * with equals.
     */
    private String key;


    public InformAllAdapter(List<InformAllListBean.DataBean.RecordsBean> dataList,String key) {
        super(dataList);
        this.key=key;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.inform_long_click);
        viewHolder.addOnLongClickListener(R.id.inform_long_click);
    }

    @Override
    protected void setItemViewData(BaseViewHolder viewHolder, InformAllListBean.DataBean.RecordsBean item) {
        // A readStatus of 1 hides the red marker; any other value, including 0, shows it.
        if (item.getReadStatus()==1){
            viewHolder.setVisibleG(R.id.inform_red,false);
        }else {
            viewHolder.setVisible(R.id.inform_red,true);
        }
        // Keys "4" and "8" bind the same three fields; key "5" hides the content view and shows
        // only title and time.
        if (key.equals("4")){
            viewHolder.setText(R.id.inform_all_time,item.getSendTime())
                    .setText(R.id.inform_all_title,item.getTitle())
                    .setText(R.id.inform_all_content,"申请标题:"+item.getTopic());
        }else if (key.equals("5")){
            viewHolder.setVisibleG(R.id.inform_all_content,false);
            viewHolder.setText(R.id.inform_all_title,item.getTitle())
                    .setText(R.id.inform_all_time,item.getSendTime());
        }else if (key.equals("6")){
            // For key "6" the title may wrap to three lines and is cut with an ellipsis when
            // longer, while the content view is hidden.
            TextView title = viewHolder.getView(R.id.inform_all_title);
            title.setMaxLines(3);
            title.setEllipsize (TextUtils.TruncateAt.END);
            viewHolder.setVisibleG(R.id.inform_all_content,false);
            // Both content types bind the same created time and notify title; any other
            // contentType sets neither text.
            if (item.getContentType()==1){
                viewHolder.setText(R.id.inform_all_time,item.getCreatedTime())
                        .setText(R.id.inform_all_title,item.getNotifyTitle());
            }else if (item.getContentType()==0){
                viewHolder.setText(R.id.inform_all_time,item.getCreatedTime())
                        .setText(R.id.inform_all_title,item.getNotifyTitle());
            }
        }else if (key.equals("7")){
            // getNotifyTitle must be non-null here. An exact title match picks the handled wording
            // and every other title gets the closed wording, both wrapping getNotifyContentText.
            if (item.getNotifyTitle().equals("留言处理通知")){
                viewHolder.setText(R.id.inform_all_time,item.getCreatedTime())
                        .setText(R.id.inform_all_title,item.getNotifyTitle())
                        .setText(R.id.inform_all_content,"您好！您提交的留言"+item.getNotifyContentText()+"的留言已被工程师处理，点击查看详情>>");
            }else {
                viewHolder.setText(R.id.inform_all_time,item.getCreatedTime())
                        .setText(R.id.inform_all_title,item.getNotifyTitle())
                        .setText(R.id.inform_all_content,"您好！您提交的留言"+item.getNotifyContentText()+"的留言已被工程师关闭，点击查看详情>>");
            }

        }else if (key.equals("8")){
            viewHolder.setText(R.id.inform_all_time,item.getSendTime())
                    .setText(R.id.inform_all_title,item.getTitle())
                    .setText(R.id.inform_all_content,"申请标题:"+item.getTopic());
        }else {
            // Any key outside "4" to "8" shows the topic and the application number on two lines
            // split by a newline.
            viewHolder.setText(R.id.inform_all_time,item.getSendTime())
                    .setText(R.id.inform_all_title,item.getTitle())
                    .setText(R.id.inform_all_content,"申请标题:"+item.getTopic()+"\n申请编号:"+item.getAppNumber());
        }
    }

}
