/*
 * Binds search-history strings into rows of the search_record_item layout, each row with a text
 * view and a delete icon. A tap on either view is passed to the matching listener, if one is set.
 * The listener receives the row's current adapter position, read at the moment of the click.
 */
package dao;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.quality_test.R;

import java.util.List;

/**
 * @Description 搜索历史记录适配器
 */
public class SeachRecordAdapter extends BaseRecycleAdapter<String> {

    public SeachRecordAdapter(List<String> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_record_item;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView textView = holder.getView(R.id.tv_record);
        ImageView delete = holder.getView(R.id.iv_delete);
        textView.setText(datas.get(position));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemOnclickListener != null) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after earlier rows are removed. RecyclerView returns NO_POSITION
                    // (-1) while the row is being removed.
                    mRvItemOnclickListener.RvItemOnclick(holder.getAdapterPosition());
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvItemOnclickListener != null) {
                    mTvItemOnclickListener.TvItemOnclick(holder.getAdapterPosition());
                }
            }
        });
    }
}
