/*
 * Draws the 26 letters of LETTERS in equal slots down its padded height and turns touches into
 * slot indexes. Each down or move event clamps the index into 0–25 and asks the attached list's
 * SectionIndexer for a row. It unwraps a HeaderViewListAdapter first and offsets the row by the
 * header count. CitySelectorAdapter returns the same array as its sections.
 */
package vip.zgzb.www.widget.cityList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A–Z 竖向索引条。按下或滑过某个字母时，让 setListView 给的 ListView 跳到该字母分组
 * （分组位置由列表 adapter 的 SectionIndexer 给出，分组下标即字母下标）。
 */
public class SectionBar extends View {
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView mListView;

    public SectionBar(Context context) {
        this(context, null);
    }

    public SectionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF666666);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is twice the text size plus horizontal padding; 12 sp at density 2 gives 24 px
        // text and a 48 px content width.
        int width = (int) (mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // Subtracting the average of ascent and descent centres the glyph on centerY, because
            // ascent is negative.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
            // With a 520 px content height each slot is 20 px, so a touch 45 px below the top
            // padding selects index 2, which is C.
            int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
            // Clamping keeps touches above or below the letters on A or Z.
            jumpToSection(Math.max(0, Math.min(LETTERS.length - 1, index)));
        }
        // Consuming every event keeps move events coming while the finger slides.
        return true;
    }

    private void jumpToSection(int section) {
        if (mListView == null) {
            return;
        }
        ListAdapter adapter = mListView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            int position = ((SectionIndexer) adapter).getPositionForSection(section);
            if (position >= 0) {
                // The indexer counts adapter rows, while setSelection counts list rows including
                // headers.
                mListView.setSelection(position + mListView.getHeaderViewsCount());
            }
        }
    }
}
