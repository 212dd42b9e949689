package vip.zgzb.www.view.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for a list with a LinearLayoutManager that reports the first visible position
 * whenever it changes, e.g. to show a back-to-top button past some row.
 */
public abstract class MyRecycleListener extends RecyclerView.OnScrollListener {
    private int mFirstVisible = -1;

    public abstract void onFirstVisibleChanged(int firstVisiblePosition);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first != mFirstVisible) {
            mFirstVisible = first;
            onFirstVisibleChanged(first);
        }
    }
}
