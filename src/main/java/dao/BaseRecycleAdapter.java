/*
 * Single-layout adapter base: subclasses give the layout id and bind each row by position against
 * the shared list. It holds the caller's list by reference, so outside edits show after the next
 * notify, and updata swaps in a new list and redraws all rows. The two click listener fields are
 * only stored here, for subclasses to call from bindData.
 */
package dao;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * @Description 搜索记录适配器基类
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {

    protected List<T> datas;
    protected Context context;
    protected RvItemOnclickListener mRvItemOnclickListener;
    protected TvItemOnclickListener mTvItemOnclickListener;

    public BaseRecycleAdapter(List<T> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, so the theme comes from
        // that context.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list, from the constructor or updata, counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 刷新数据
     */
    public void updata(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(BaseViewHolder holder, int position);

    public void setRvItemOnclickListener(RvItemOnclickListener rvItemOnclickListener) {
        this.mRvItemOnclickListener = rvItemOnclickListener;
    }

    public void setmTvItemOnclickListener(TvItemOnclickListener tvItemOnclickListener) {
        this.mTvItemOnclickListener = tvItemOnclickListener;
    }

    /**
     * 删除图标点击
     */
    public interface RvItemOnclickListener {
        void RvItemOnclick(int position);
    }

    /**
     * 记录文字点击
     */
    public interface TvItemOnclickListener {
        void TvItemOnclick(int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Per-holder cache of findViewById results; a missing id is cached as null and searched
         * again.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast; a mismatched type fails where the caller assigns it.
            return (V) view;
        }
    }
}
