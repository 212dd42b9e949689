/*
 * Holds the tag data list and a single change listener. TagFlowLayout registers itself as that
 * listener in setAdapter, so notifyDataChanged and replaceAll make it rebuild every tag through
 * getCount, getItem and getView.
 */
package vip.zgzb.www.widget.FlowLayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据源：每个数据项由 getView 生成一个标签 View。数据变化后调用 notifyDataChanged 重建标签。
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // The list is kept by reference, so outside edits to it appear only after
        // notifyDataChanged.
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 换成 datas 的副本并刷新标签。
     */
    public void replaceAll(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
