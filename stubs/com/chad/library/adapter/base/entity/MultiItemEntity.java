package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): an item that
 * names its own view type, so that BaseMultiItemQuickAdapter picks its layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
