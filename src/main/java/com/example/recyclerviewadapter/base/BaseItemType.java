package com.example.recyclerviewadapter.base;

/**
 * Element type of a BaseRecyclerAdapter; the value picks the layout registered with addLayout.
 */
public interface BaseItemType {
    int getItemType(int position);
}
