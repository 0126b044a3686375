/*
 * View holder that caches child lookups by id and offers chainable setters for text, visibility,
 * images and click listeners. Holders made by BaseRecyclerAdapter get its adapter field set, which
 * lets addOnClickListener and addOnLongClickListener forward child events to that adapter's
 * listeners with the holder's current position. It also fills nested vertical lists inside a row
 * through a small private adapter, which forwards clicks on a whole nested row to an
 * OnRecItemClickListener.
 */
package com.example.recyclerviewadapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.quality_test.R;

import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Caches each findViewById result per holder so rebinds skip the tree search.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Set by BaseRecyclerAdapter.onCreateViewHolder; holders from NestedAdapter leave it null.
     */
    BaseRecyclerAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so it is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong V type fails with ClassCastException where the caller assigns
        // the result.
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * VISIBLE or INVISIBLE.
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        // INVISIBLE keeps the child's space in the layout; setVisibleG collapses it.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * VISIBLE or GONE.
     */
    public BaseViewHolder setVisibleG(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageUrl(Context context, @IdRes int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide replaces any earlier load into this view, which matters when holders are recycled.
        Glide.with(context).load(url).into(view);
        return this;
    }

    /**
     * Replaces any listener set earlier on that child, including one from addOnClickListener.
     */
    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * A click on any of these children goes to the adapter's OnItemClickListener.
     */
    @SuppressWarnings("unchecked")
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(v -> {
                // Read at click time so inserts and removals since binding are accounted for;
                // NO_POSITION during a pending layout is ignored.
                int position = getAdapterPosition();
                if (adapter.onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.onItemClickListener.onItemClick(adapter, v, position);
                }
            });
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public BaseViewHolder addOnLongClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            getView(viewId).setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                // Returns false without a listener, leaving the long click unconsumed.
                return adapter.onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && adapter.onItemLongClickListener.onItemLongClick(adapter, v, position);
            });
        }
        return this;
    }

    /**
     * Fills the nested list recyclerViewId with the factories (name, address).
     */
    public void setCertificateInfoRecData(@IdRes int recyclerViewId, List<MyCertificateInfoListBean.FactoryListBean> list,
                                          Context context, OnRecItemClickListener listener) {
        // Each call builds a new adapter and layout manager, so rebinding a row replaces the
        // nested list outright.
        setNestedData(recyclerViewId, context, new NestedAdapter<MyCertificateInfoListBean.FactoryListBean>(list, R.layout.base_factory_item, listener) {
            @Override
            void bind(BaseViewHolder holder, MyCertificateInfoListBean.FactoryListBean item) {
                // setText returns the holder, so both fields are set in one chain.
                holder.setText(R.id.base_factory_name, item.getFactoryEntName())
                        .setText(R.id.base_factory_address, item.getFactoryEntAddress());
            }
        });
    }

    /**
     * Fills the nested list recyclerViewId with the certificate numbers.
     */
    public void setMessageRecData(@IdRes int recyclerViewId, List<ProcessionInfoBean.DataBean.CertiListBean> list,
                                  Context context, OnRecItemClickListener listener) {
        setNestedData(recyclerViewId, context, new NestedAdapter<ProcessionInfoBean.DataBean.CertiListBean>(list, R.layout.base_message_item, listener) {
            @Override
            void bind(BaseViewHolder holder, ProcessionInfoBean.DataBean.CertiListBean item) {
                holder.setText(R.id.base_certi_num, item.getCertiNum());
            }
        });
    }

    private void setNestedData(int recyclerViewId, Context context, NestedAdapter<?> nestedAdapter) {
        RecyclerView recyclerView = getView(recyclerViewId);
        // A vertical LinearLayoutManager with the given context.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(nestedAdapter);
    }

    /**
     * Click on a row of a nested list; position is the row in that list.
     */
    public interface OnRecItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Single-layout adapter over a list it references, not copies; subclasses only supply bind.
     */
    private abstract static class NestedAdapter<E> extends RecyclerView.Adapter<BaseViewHolder> {
        private final List<E> list;
        private final int layoutId;
        private final OnRecItemClickListener listener;

        NestedAdapter(List<E> list, int layoutId, OnRecItemClickListener listener) {
            this.list = list;
            this.layoutId = layoutId;
            this.listener = listener;
        }

        abstract void bind(BaseViewHolder holder, E item);

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            // The listener is set once per created holder and reads the position at click time.
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            bind(holder, list.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return list == null ? 0 : list.size();
        }
    }
}
