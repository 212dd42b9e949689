/*
 * Builds one child view per adapter item and records selected positions in mSelected as child
 * indexes; these line up with child order because onChanged adds views in item order. A click goes
 * first to the OnTagClickListener. Only when it returns true and the tag is still a child of this
 * layout does toggleSelect update mSelected and each child's selected state. Rebuilding on a data
 * change clears the selection.
 */
package vip.zgzb.www.widget.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 由 TagAdapter 填充的流式标签布局。设置了 OnTagClickListener 后标签才可点击；点击被接受（返回 true）时
 * 按 maxSelectCount 切换该标签的选中状态（View.setSelected）：-1 不限个数，1 为单选，0 不选中。
 * 数据刷新后选中状态清空。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Any negative value means no limit, because toggleSelect only applies a cap when the count is
     * 0 or more.
     */
    private int mMaxSelectCount = -1;
    private Set<Integer> mSelected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
        // Rebinds the existing tags, so a listener set or cleared after setAdapter takes effect;
        // passing null makes the tags unclickable.
        for (int i = 0; i < getChildCount(); i++) {
            bindClick(getChildAt(i), i);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        // The new views reuse the old positions, so old selections are dropped rather than carried
        // onto different items.
        mSelected.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            bindClick(tagView, i);
        }
    }

    private void bindClick(View tagView, final int position) {
        if (mOnTagClickListener == null) {
            tagView.setOnClickListener(null);
            tagView.setClickable(false);
            return;
        }
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回调里可能 notifyDataChanged 重建标签，之后 v 不再属于本布局
                if (mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this) && v.getParent() == TagFlowLayout.this) {
                    toggleSelect(position);
                }
            }
        });
    }

    private void toggleSelect(int position) {
        if (mSelected.remove(position)) {
            getChildAt(position).setSelected(false);
            return;
        }
        if (mMaxSelectCount == 1) {
            for (int selected : mSelected) {
                getChildAt(selected).setSelected(false);
            }
            mSelected.clear();
        } else if (mMaxSelectCount >= 0 && mSelected.size() >= mMaxSelectCount) {
            // A cap of 0 never adds a tag. With cap 2 and {0, 3} selected, a click on 5 is
            // ignored, while a click on 3 still deselects it.
            return;
        }
        mSelected.add(position);
        getChildAt(position).setSelected(true);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
