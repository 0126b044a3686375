/*
 * Lists culture themes; each row shows the theme name, an entry view and a nested list of that
 * theme's content items. Binding a row builds a new EnterpriseRecAdapter over the theme's content
 * list with two layouts: view type 0 uses enterprise_layout and type 1 uses enterprise_layout2.
 * Tapping the entry view passes the theme position to the callback set by setOnClickInto. Tapping
 * a content item opens WebViewActivity with that item's id, image and title.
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

import fragment.cultrue.bean.EnterpriseBean;

import java.util.List;

public class EnterpiciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EnterpriseBean.DataBean> list;
    private Context context;

    public EnterpiciseAdapter(List<EnterpriseBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    public interface onClickInto{
        void click(int position);
    }
    /**
     * Holds an EliteTeamAdapter.onClickInto, matching the parameter type of setOnClickInto.
     */
    private EliteTeamAdapter.onClickInto onClickInto;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.enterpicise_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTheme.setText(list.get(position).getSpecialThemeName());
        viewHolder.mIntent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check, so setOnClickInto must run before the first tap on an
                // entry view.
                onClickInto.click(position);
            }
        });

        List<EnterpriseBean.DataBean.CultureContentVoListBean> cultureContentVoList = list.get(position).getCultureContentVoList();
        // A fresh inner adapter on each bind keeps a recycled row in step with the theme now at
        // this position.
        EnterpriseRecAdapter enterpriseRecAdapter = new EnterpriseRecAdapter(context, cultureContentVoList);

        // Only view type 0 items get an image in EnterpriseRecAdapter.setItemViewData; type 1
        // items are text only.
        enterpriseRecAdapter.addLayout(R.layout.enterprise_layout,0);
        enterpriseRecAdapter.addLayout(R.layout.enterprise_layout2,1);


        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.recyclerView.setAdapter(enterpriseRecAdapter);
        //item的点击事件监听
        enterpriseRecAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EnterpriseBean.DataBean.CultureContentVoListBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<EnterpriseBean.DataBean.CultureContentVoListBean> adapter, View view, int position) {
                // The item is read from the captured cultureContentVoList, so the inner position
                // indexes that theme's own list; position 2 is its third entry. "key" tells
                // WebViewActivity the page kind.
                context.startActivity(new Intent(context,WebViewActivity.class)
                        .putExtra("key","enterprise")
                        .putExtra("id",cultureContentVoList.get(position).getId())
                        .putExtra("image",cultureContentVoList.get(position).getSpecialImageUrl())
                        .putExtra("title",cultureContentVoList.get(position).getSpecialTitle()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickInto(EliteTeamAdapter.onClickInto onClickInto) {
        this.onClickInto = onClickInto;
    }

    /**
     * Static, so it keeps no reference to the adapter. It looks up its three views by id once per
     * inflated row, and later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTheme;
        private final TextView mIntent;
        private final RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTheme = itemView.findViewById(R.id.enterprise_theme);
            mIntent = itemView.findViewById(R.id.enterprise_intent);
            recyclerView = itemView.findViewById(R.id.rec_rec_enterpicise);
        }
    }


}
