/*
 * After the list draws its rows, dispatchDraw has configureHeaderView place the header for the
 * first visible row, then draws the header on top. The adapter is used only when it implements
 * HeaderAdapter; it picks the header state and fills the header. In the pushed-up state the header
 * shifts up by its overlap with the first row and fades. Touch dispatch watches for a tap inside
 * the header, cancels the list's own gesture and routes the tap to onHeaderClick, which passes the
 * new expanded state to the adapter through setGroupClickStatus.
 */
package vip.zgzb.www.widget.pinsectionlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 把当前第一个可见组的组头固定在顶部的 ExpandableListView。组头 View 由 setHeaderView 给出，
 * 由实现 HeaderAdapter 的 adapter 决定是否显示（getHeaderState）并填充内容（configureHeader）；
 * 下一组顶上来时组头被推出。点击固定组头时转给组头里被点到的可点击 View，没有则展开/收起该组。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
    private View mHeaderView;
    private HeaderAdapter mAdapter;
    /**
     * Set on each draw pass and read by touch handling, so a touch uses where the header was last
     * drawn.
     */
    private boolean mHeaderVisible;
    private boolean mHeaderTouched;
    private float mDownX;
    private float mDownY;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        // This class never adds the header as a child, so it gets default layout params here for
        // the measure step to read.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves the pinned header off, because configureHeaderView returns
        // early without one.
        mAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    /**
     * 按第一个可见项决定组头的状态和位置。
     */
    private void configureHeaderView() {
        // Cleared first so every early return leaves the header undrawn and untouchable.
        mHeaderVisible = false;
        if (mHeaderView == null || mAdapter == null || getChildCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        int state = mAdapter.getHeaderState(group, child);
        if (state == HeaderAdapter.PINNED_HEADER_GONE) {
            return;
        }
        // 先按上次的高度算推出距离和透明度，填充后重新测量
        int top = state == HeaderAdapter.PINNED_HEADER_PUSHED_UP
                ? Math.min(0, getChildAt(0).getBottom() - mHeaderView.getHeight()) : 0;
        // Alpha scales with how much of the header still shows: a 60 px header pushed to top -15
        // gives 255 * 45 / 60 = 191.
        int alpha = mHeaderView.getHeight() == 0 ? 255 : 255 * (mHeaderView.getHeight() + top) / mHeaderView.getHeight();
        mAdapter.configureHeader(mHeaderView, group, child, alpha);
        int lpHeight = mHeaderView.getLayoutParams().height;
        // A positive layout height is used exactly; match or wrap content measures unbounded, so
        // the header takes its natural height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), lpHeight > 0
                ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = mHeaderView.getMeasuredHeight();
        if (state == HeaderAdapter.PINNED_HEADER_PUSHED_UP) {
            top = Math.min(0, getChildAt(0).getBottom() - height);
        }
        mHeaderView.layout(0, top, getWidth(), top + height);
        mHeaderVisible = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Configured after the rows so the first child's position is current, and drawn last so it
        // covers them.
        configureHeaderView();
        if (mHeaderVisible) {
            canvas.save();
            canvas.translate(0, mHeaderView.getTop());
            mHeaderView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 在组头上按下又原地抬起算点击组头（列表收到 CANCEL）；移动超过 touchSlop 则照常滚动列表。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only a down inside the visible header starts a header tap.
            mHeaderTouched = mHeaderVisible && ev.getY() < mHeaderView.getBottom();
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (mHeaderTouched && action == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Once the finger moves past the slop, the tap is dropped for this gesture and the
            // list scrolls as usual.
            mHeaderTouched = Math.abs(ev.getX() - mDownX) <= slop && Math.abs(ev.getY() - mDownY) <= slop;
        } else if (mHeaderTouched && action == MotionEvent.ACTION_UP) {
            mHeaderTouched = false;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // The list already received the down, so a cancel stops it from treating the up as a
            // row click or fling.
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            // y is made relative to the header, whose top is below 0 when pushed up.
            onHeaderClick((int) ev.getX(), (int) ev.getY() - mHeaderView.getTop());
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onHeaderClick(int x, int y) {
        View target = findClickable(mHeaderView, x, y);
        if (target != null) {
            target.performClick();
            return;
        }
        // group is -1 when the first visible row belongs to no group.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (group < 0) {
            return;
        }
        // After collapsing, the collapsed group is selected so the list moves to it.
        if (isGroupExpanded(group)) {
            collapseGroup(group);
            mAdapter.setGroupClickStatus(group, 0);
            setSelectedGroup(group);
        } else {
            expandGroup(group);
            mAdapter.setGroupClickStatus(group, 1);
        }
    }

    /**
     * 找到 (x, y)（相对 view）处最里层的可见可点击 View。
     */
    private View findClickable(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked last to first, so the one drawn on top wins an overlap.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View found = findClickable(child, x - child.getLeft(), y - child.getTop());
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // Falls back to the view itself, so a clickable parent catches taps that hit no clickable
        // child.
        return view.isClickable() ? view : null;
    }

    /**
     * 由 adapter 实现，控制固定组头。
     */
    public interface HeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /**
         * 第一个可见项为 (groupPosition, childPosition)（组行的 childPosition 为 -1，非组内项 groupPosition 为 -1）时组头的状态。
         */
        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);
    }
}
