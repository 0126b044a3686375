/*
 * Multi-type RecyclerView adapter: each element reports its own view type, which selects a layout
 * registered through addLayout. Holders created here carry a link back to the adapter, so child
 * clicks set up with BaseViewHolder.addOnClickListener reach the listeners stored here. The data
 * methods replace, append or clear the internal list and refresh every row.
 */
package com.example.recyclerviewadapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the rows; one layout per item type (addLayout).
 */
public abstract class BaseRecyclerAdapter<T extends BaseItemType> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> data = new ArrayList<>();
    private final SparseIntArray layouts = new SparseIntArray();
    /**
     * Package-private so BaseViewHolder can read them when a child is clicked.
     */
    OnItemClickListener<T> onItemClickListener;
    OnItemLongClickListener<T> onItemLongClickListener;

    public BaseRecyclerAdapter(List<T> data) {
        if (data != null) {
            // Copied, so later changes to the caller's list are not seen until setNewData or
            // addNewData.
            this.data.addAll(data);
        }
    }

    protected abstract void setItemViewData(BaseViewHolder holder, T item);

    /**
     * Called once per created holder, to register clickable children.
     */
    protected abstract void setItemViewListener(BaseViewHolder holder);

    public void addLayout(@LayoutRes int layoutResId, int viewType) {
        // A repeated viewType replaces the earlier layout; an unregistered type reads as 0 from
        // the SparseIntArray.
        layouts.put(viewType, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        // Runs per holder, not per bind, so listeners are set once and read the position at click
        // time.
        setItemViewListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        setItemViewData(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getData(int position) {
        return data.get(position);
    }

    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addNewData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Refreshes all rows, not just the appended range.
        notifyDataSetChanged();
    }

    public void dataClear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener<T extends BaseItemType> {
        void onItemClick(BaseRecyclerAdapter<T> adapter, View view, int position);
    }

    public interface OnItemLongClickListener<T extends BaseItemType> {
        boolean onItemLongClick(BaseRecyclerAdapter<T> adapter, View view, int position);
    }
}
