/*
 * Binds elite-team search results into member rows with name, brief description and icon, and
 * registers into_web as clickable.
 */
package fragment.cultrue.adapter;

import android.content.Context;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.cultrue.bean.SearchEliteTeamBean;

import java.util.List;

public class SearchEliteTeamAdapter extends BaseRecyclerAdapter<SearchEliteTeamBean.DataBean> {
    private Context context;

    public SearchEliteTeamAdapter(List<SearchEliteTeamBean.DataBean> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected void setItemViewListener(BaseViewHolder viewHolder) {
        viewHolder.addOnClickListener(R.id.into_web);
    }

    @Override
    protected void setItemViewData(BaseViewHolder holder, SearchEliteTeamBean.DataBean obj) {
        String iconUrl = obj.getIconUrl();
        // A null icon URL skips the image call entirely, so such rows get only the name and
        // description set.
        if (iconUrl != null){
            holder.setImageUrl(context,R.id.elite_team_img,iconUrl);
        }
        holder.setText(R.id.elite_team_name,obj.getMemberName())
               .setText(R.id.elite_team_context,obj.getDescBrief());
    }
}
