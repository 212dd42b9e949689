/*
 * Builds a horizontal row from an icon and a title that fills the remaining width. onDraw then
 * draws a grey stroked chevron in the wide right padding, and initItem fills the icon and title
 * from resource ids.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.zgzb.www.utils.DensityUtil;

/**
 * Menu row: an icon, a title and a right arrow (drawn here). initItem sets icon and title.
 */
public class MineMenuItem extends LinearLayout {
    private ImageView mIcon;
    private TextView mTitle;
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();

    public MineMenuItem(Context context) {
        this(context, null);
    }

    public MineMenuItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A LinearLayout without a background skips onDraw by default, so drawing is turned on
        // here to make the chevron appear.
        setWillNotDraw(false);
        int pad = DensityUtil.dip2px(context, 15);
        // The right padding is twice the left (30 dp against 15 dp), which leaves the chevron room
        // past the end of the title.
        setPadding(pad, 0, pad * 2, 0);
        mIcon = new ImageView(context);
        int iconSize = DensityUtil.dip2px(context, 20);
        addView(mIcon, new LayoutParams(iconSize, iconSize));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitle.setTextColor(Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take all the space left after the icon and its
        // margin.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = DensityUtil.dip2px(context, 10);
        addView(mTitle, titleParams);
        mArrowPaint.setStyle(Paint.Style.STROKE);
        mArrowPaint.setStrokeWidth(DensityUtil.dip2px(context, 1.5f));
        mArrowPaint.setColor(Color.parseColor("#999999"));
    }

    public void initItem(int iconRes, int titleRes) {
        mIcon.setImageResource(iconRes);
        mTitle.setText(titleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ">" chevron 5 dp wide and 10 dp high, centred in the right padding.
        float half = DensityUtil.dip2px(getContext(), 5);
        // The tip sits half a chevron width right of x, so this x puts the chevron's vertical
        // midline at the middle of the right padding.
        float x = getWidth() - getPaddingRight() / 2f - half / 2;
        float y = getHeight() / 2f;
        // The path is rebuilt on every draw from the current size, and the reset keeps old
        // segments from piling up.
        mArrow.reset();
        mArrow.moveTo(x, y - half);
        mArrow.lineTo(x + half, y);
        mArrow.lineTo(x, y + half);
        canvas.drawPath(mArrow, mArrowPaint);
    }
}
