/*
 * Serves as the inner adapter that EliteTeamAdapter creates for each team row, listing that team's
 * members by name, brief description and icon. The icon load is skipped when the context is null,
 * so those rows still get their text. EliteTeamAdapter attaches the item click listener that opens
 * a member's page.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.EliteTeamBean;

import java.util.List;

public class EliteTeamRecAdapter extends BaseRecyclerAdapter<EliteTeamBean.DataBean.BrandTeamEmployeeListBean> {
    private Context context;

    public EliteTeamRecAdapter(List<EliteTeamBean.DataBean.BrandTeamEmployeeListBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        // Registers into_web as a clickable child; the same id is used by the other member
        // adapters.
        viewHolder.addOnClickListener(R.id.into_web);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, EliteTeamBean.DataBean.BrandTeamEmployeeListBean obj) {
        if (context != null){
            holder.setImageUrl(context,R.id.elite_team_img,obj.getIconUrl());
        }
        holder.setText(R.id.elite_team_name,obj.getMemberName())
                .setText(R.id.elite_team_context,obj.getDescBrief());
    }
}
