/*
 * Drives an ExpandableListView of knowledge groups and their child entries. groups holds one entry
 * per group, and childs holds a parallel list of child lists at the same index. Each group row
 * shows a name, a Glide-loaded image and an arrow that follows whether the group is open. Each
 * child row shows a name and an image. A new row is inflated on every call instead of reusing
 * convertView, and the holder classes only bundle one row's views.
 */
package fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.mymvp.base.util.log.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.quality_test.R;

import fragment.home.bean.KnowledgeBean;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListviewAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor replaces both initial lists with the caller's references, so the caller must
     * keep childs.get(i) aligned with groups.get(i).
     */
    private List<KnowledgeBean.DataBean> groups = new ArrayList<>();
    private List<List<KnowledgeBean.DataBean.ChildContentListBean>> childs = new ArrayList<>();
    private Context context;


    public ExpandableListviewAdapter(Context context, List<KnowledgeBean.DataBean> mGroup, List<List<KnowledgeBean.DataBean.ChildContentListBean>> mChild) {
        this.context = context;
        this.groups = mGroup;
        childs = mChild;
    }



    @Override
    public int getGroupCount() {
         return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childs must have an entry at every group index, since the count is read from it
        // directly.
        return childs.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the positions themselves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition+childPosition;
    }

    @Override
    public boolean hasStableIds() {
         return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_groups, parent, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        //初始化控件
        groupViewHolder.parent_textview_id = view.findViewById(R.id.parent_textview_id);
        groupViewHolder.parent_image = view.findViewById(R.id.parent_image);
        groupViewHolder.title_image=view.findViewById(R.id.group_image);

        view.setTag(groupViewHolder);
        groupViewHolder.parent_textview_id.setText(groups.get(groupPosition).getKnowledgeName());
        RequestOptions options = new RequestOptions();
        // 加载过程中显示的占位图
        options.placeholder(R.mipmap.tupian1);
        // Loads the group image from getImageTag with the placeholder set above, using the context
        // the adapter was given.
        Glide.with(context)
                .load(groups.get(groupPosition).getImageTag())
                .apply(options)
                .into(groupViewHolder.title_image);
        // 判断isExpanded就可以控制是展开还是关闭，同时更换图片

        if (isExpanded) {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context ,R.mipmap.icon_down));
        } else {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_enter_into));

        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_childs, parent, false);
        ChildViewHolder childViewHolder = new ChildViewHolder();
        childViewHolder.chidren_item = view.findViewById(R.id.chidren_item);
        childViewHolder.imageTitle=view.findViewById(R.id.image_title);
        LogUtil.d(childs.get(groupPosition).get(childPosition).getImageTag());
        RequestOptions options = new RequestOptions();
        // 加载过程中显示的占位图
        options.placeholder(R.mipmap.tupian2);
        // Child images use the tupian2 placeholder, while group images use tupian1.
        Glide.with(context)
                .load(childs.get(groupPosition).get(childPosition).getImageTag())
                .apply(options)
                .into(childViewHolder.imageTitle);
        childViewHolder.chidren_item.setText(childs.get(groupPosition).get(childPosition).getKnowledgeName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on child rows.
        return true;
    }

    /**
     * Holders for one row's views; each getGroupView or getChildView call fills a new one.
     */
    static class GroupViewHolder {
        TextView parent_textview_id;
        ImageView parent_image,title_image;

    }

    static class ChildViewHolder {
        TextView chidren_item;
        ImageView imageTitle;

    }

}
