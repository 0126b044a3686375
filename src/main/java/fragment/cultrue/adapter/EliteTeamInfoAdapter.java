/*
 * Fills each team-member row with the member's name, brief description and icon image, and
 * registers the into_web child as clickable through the base adapter. The icon is loaded for every
 * row regardless of view type, using the context given to the constructor.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.EliteTeamInfoListBean;

import java.util.List;

public class EliteTeamInfoAdapter extends BaseRecyclerAdapter<EliteTeamInfoListBean.DataBean> {
    private Context context;

    public EliteTeamInfoAdapter(List<EliteTeamInfoListBean.DataBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.into_web);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, EliteTeamInfoListBean.DataBean obj) {
        holder.setText(R.id.elite_team_name,obj.getMemberName())
                .setText(R.id.elite_team_context,obj.getDescBrief())
                .setImageUrl(context,R.id.elite_team_img,obj.getIconUrl());
    }
}
