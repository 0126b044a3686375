/*
 * Feeds an ExpandableListView with a two-level list. Each entry of groups is a header row showing
 * its dicName with an arrow icon, and the list at the same index in childs holds the rows shown
 * under it. Groups and child lists are paired only by position, so both lists must be built in
 * step and have equal length. The constructor keeps the caller's list references, so later changes
 * to them are seen by the next call.
 */
package zenraren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.quality_test.R;

import java.util.ArrayList;
import java.util.List;

import zenraren.bean.AttestTypeBean;

public class AttestTypeAdapter extends BaseExpandableListAdapter {
    /**
     * The empty list here is replaced in the constructor, so groups holds exactly what the caller
     * passed, null included.
     */
    private List<AttestTypeBean.DataBean> groups = new ArrayList<>();
    private List<List<AttestTypeBean.DataBean.SubListBean>> childs = new ArrayList<>();
    private Context context;

    public AttestTypeAdapter(List<AttestTypeBean.DataBean> groups, List<List<AttestTypeBean.DataBean.SubListBean>> childs, Context context) {
        this.groups = groups;
        this.childs = childs;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Looks up the child list by group index. If childs is shorter than groups, childs.get
        // throws IndexOutOfBoundsException; for example, three groups with two child lists fails
        // when group 2 is counted.
        return childs.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return childs.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Group ids are simply the group's position.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i + i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // Inflates a new group row from the parent's context on each call, then fills it through a
        // GroupViewHolder stored as the row's tag.
        View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.attest_type_groups, viewGroup, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        groupViewHolder.parent_textview_id = groupView.findViewById(R.id.parent_textview_id);
        groupViewHolder.parent_image = groupView.findViewById(R.id.parent_image);
        groupView.setTag(groupViewHolder);

        groupViewHolder.parent_textview_id.setText(this.groups.get(i).getDicName());
        // b is the expanded flag. Expanded groups show icon_down and collapsed ones show
        // icon_enter_into, so the arrow follows each redraw after an expand or collapse.
        if (b) {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_down));
        } else {
            groupViewHolder.parent_image.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.icon_enter_into));
        }
        return groupView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // Child rows are inflated fresh on each call and show only the SubListBean's dicName.
        View child = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.attest_type_childs, viewGroup, false);
        ChildViewHolder childViewHolder = new ChildViewHolder();
        childViewHolder.chidren_item = child.findViewById(R.id.chidren_item);
        childViewHolder.chidren_item.setText(childs.get(i).get(i1).getDicName());
        return child;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets child rows receive click events from the list.
        return true;
    }

    static class GroupViewHolder {
        TextView parent_textview_id;
        ImageView parent_image;
    }

    static class ChildViewHolder {
        ImageView chidren_img;
        TextView chidren_item;
    }

}
