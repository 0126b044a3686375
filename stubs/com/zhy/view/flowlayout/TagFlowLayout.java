// Stand-in for zhy flowlayout's TagFlowLayout: adapter-built tags, each in a Checkable wrapper, single selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    // The callers keep one selected code per group, so at most one tag is selected.
    private int selected = -1;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (this.adapter != null && this.adapter.layout == this) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    void changeAdapter() {
        removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = getTagView(adapter, this, i);
            TagView tag = new TagView(getContext());
            view.setDuplicateParentStateEnabled(true);
            if (view.getLayoutParams() != null) {
                tag.setLayoutParams(view.getLayoutParams());
            }
            tag.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    click((TagView) v, position);
                }
            });
            addView(tag);
            if (adapter.checkedList.contains(i)) {
                select(i);
            }
        }
    }

    private static <T> View getTagView(TagAdapter<T> adapter, FlowLayout parent, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }

    private void select(int position) {
        if (selected >= 0) {
            TagView old = (TagView) getChildAt(selected);
            old.setChecked(false);
            adapter.unSelected(selected, old.getChildAt(0));
        }
        selected = position;
        TagView tag = (TagView) getChildAt(position);
        tag.setChecked(true);
        adapter.onSelected(position, tag.getChildAt(0));
    }

    private void click(TagView tag, int position) {
        if (tag.isChecked()) {
            tag.setChecked(false);
            selected = -1;
            adapter.unSelected(position, tag.getChildAt(0));
        } else {
            select(position);
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED);
            }
            return state;
        }
    }
}
