// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by any registry):
// an item of a BaseMultiItemQuickAdapter names the view type (and so the layout) it is shown with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
