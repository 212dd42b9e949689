/*
 * Reserves one pixel after each child through getItemOffsets, then paints that gap light grey in
 * onDraw. The line spans the list's padded width or padded height.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel divider after each item. The orientation is the list's, as in LinearLayoutManager:
 * VERTICAL (1) draws a line under each row, HORIZONTAL (0) a line right of each item.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mOrientation;
    /**
     * The offset and the line thickness share this value, so the painted line always fills the
     * reserved gap exactly.
     */
    private final int mSize = 1;

    public MyDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL takes the horizontal branch.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding bottomMargin and translationY places the line just below the row's margin
                // and keeps it with the row while the row is translated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // Runs between the list's left and right padding, not across its full width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
