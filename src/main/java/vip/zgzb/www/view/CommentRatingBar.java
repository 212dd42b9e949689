/*
 * Lays out a text label and five star images in one horizontal row. Each star's click handler sets
 * the rating to that star's position and then reports it, and setRating repaints every star from
 * the stored value.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.zgzb.www.utils.DensityUtil;

/**
 * A description followed by five stars. Tapping star n sets the rating to n (1 to 5), lights stars
 * 1 to n and tells the listener, passing the view's tag as the bound object. The rating starts at 0.
 */
public class CommentRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private TextView mDesc;
    private int mRating;
    /**
     * Null until set; taps still change the stars when no listener is set.
     */
    private OnCommentRatingListener mListener;

    public interface OnCommentRatingListener {
        void onCommentRating(Object bindObject, int RatingScore);
    }

    public CommentRatingBar(Context context) {
        this(context, null);
    }

    public CommentRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mDesc = new TextView(context);
        mDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDesc.setTextColor(Color.parseColor("#333333"));
        addView(mDesc);
        int size = DensityUtil.dip2px(context, 24);
        // The stars are added after mDesc, so the star for score i sits at child index i, which
        // setRating relies on.
        for (int i = 1; i <= STAR_COUNT; i++) {
            // Copied into a final local so each click handler keeps its own score instead of
            // sharing the loop variable.
            final int score = i;
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = DensityUtil.dip2px(context, 8);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(score);
                    if (mListener != null) {
                        // Passes the bar's own tag, so a caller that shares one listener across
                        // several bars can tell them apart.
                        mListener.onCommentRating(getTag(), score);
                    }
                }
            });
            addView(star, params);
        }
        // Runs after all the stars exist, so every star starts with the off image.
        setRating(0);
    }

    public void setDesc(String desc) {
        mDesc.setText(desc);
    }

    public void setOnCommentRatingListener(OnCommentRatingListener listener) {
        mListener = listener;
    }

    public int getRating() {
        return mRating;
    }

    /**
     * For rating 3, stars 1 to 3 get star_big_on and stars 4 and 5 get star_big_off, and 0 turns
     * all of them off. A call from code does not notify the listener.
     */
    public void setRating(int rating) {
        mRating = rating;
        for (int i = 1; i <= STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i <= rating ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }
}
