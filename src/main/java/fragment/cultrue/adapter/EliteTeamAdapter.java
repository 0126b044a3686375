/*
 * Renders teams as outer rows, each with a title, an entry view and a nested vertical list of the
 * team's members. Binding a row builds a fresh EliteTeamRecAdapter over that team's members, with
 * layout elite_team_rec_adapter registered as view type 0. Tapping the entry view hands the team
 * position to the onClickInto callback. Tapping a member opens WebViewActivity with that member's
 * id, name, description and icon as extras.
 */
package fragment.cultrue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;

import fragment.cultrue.bean.EliteTeamBean;

import java.util.List;

public class EliteTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EliteTeamBean.DataBean> data;
    private Context context;

    public EliteTeamAdapter(List<EliteTeamBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Set through setOnClickInto; it receives the position of the team whose entry view was
     * tapped.
     */
    private onClickInto onClickInto;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View news = LayoutInflater.from(parent.getContext()).inflate(R.layout.elite_team_adapter, parent, false);
        return new NewHolder(news);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        NewHolder newHolder = (NewHolder) holder;
        newHolder.title.setText(data.get(position).getName());
        //点击监听
        newHolder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnClickInto must run before the first tap.
                onClickInto.click(position);
            }
        });

        List<EliteTeamBean.DataBean.BrandTeamEmployeeListBean> brandTeamEmployeeList = data.get(position).getBrandTeamEmployeeList();
        // A new inner adapter is built on every bind, so a recycled row always shows the members
        // of the team now at this position.
        EliteTeamRecAdapter eliteTeamRecAdapter = new EliteTeamRecAdapter(brandTeamEmployeeList, context);
        eliteTeamRecAdapter.addLayout(R.layout.elite_team_rec_adapter, 0);
        newHolder.itemRec.setLayoutManager(new LinearLayoutManager(context));
        newHolder.itemRec.setAdapter(eliteTeamRecAdapter);
        //item点击监听
        eliteTeamRecAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EliteTeamBean.DataBean.BrandTeamEmployeeListBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<EliteTeamBean.DataBean.BrandTeamEmployeeListBean> adapter, View view, int position) {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The "key" extra tells WebViewActivity which kind of page to show, and the member
                // id is stored under that same name, "Elite".
                intent.putExtra("key", "Elite");
                intent.putExtra("Elite",adapter.getData(position).getId());
                intent.putExtra("title",adapter.getData(position).getMemberName());
                intent.putExtra("desc",adapter.getData(position).getDescBrief());
                intent.putExtra("image",adapter.getData(position).getIconUrl());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class NewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView info;
        private final RecyclerView itemRec;

        public NewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.elite_team_title);
            info = itemView.findViewById(R.id.into_info);
            itemRec = itemView.findViewById(R.id.item_rec);
        }
    }
    /**
     * Reports the adapter position of the team whose entry view was tapped.
     */
    public interface onClickInto{
        void click(int position);
    }

    public void setOnClickInto(onClickInto onClickInto) {
        this.onClickInto = onClickInto;
    }
}
