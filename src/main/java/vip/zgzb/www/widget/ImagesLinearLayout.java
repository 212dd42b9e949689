/*
 * Shows a row of up to three overlapping circular avatars, loaded with Glide from image addresses,
 * followed by a white "..." text when the list holds more than three. Each call to setData
 * replaces the list and rebuilds the row from scratch.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.view.CircleImageView;

public class ImagesLinearLayout extends LinearLayout {
    private List<String> mDatas = new ArrayList<>();

    public ImagesLinearLayout(Context context) {
        super(context);
    }

    public ImagesLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagesLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<String> images) {
        // Keeps the caller's list reference; a null or empty list leaves the row empty.
        mDatas = images;
        doImages();
    }

    /**
     * 头像显示
     */
    private void doImages() {
        // Clears earlier children so that repeated setData calls do not add to the row.
        removeAllViews();
        if (mDatas != null && mDatas.size() > 0) {
            if (mDatas.size() <= 3) {
                for (int i = 0; i < mDatas.size(); i++) {
                    CircleImageView circleImageView = new CircleImageView(getContext());
                    LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // LayoutParams sizes are in pixels, so each avatar is 60 by 60 px.
                    params.width = 60;
                    params.height = 60;
                    // The negative right margin pulls the next child 10 px to the left, so the
                    // avatars overlap.
                    params.setMargins(0, 0, -10, 0);
                    circleImageView.setLayoutParams(params);
                    Glide.with(getContext()).load(mDatas.get(i)).into(circleImageView);
                    addView(circleImageView);
                }
            } else if (mDatas.size() > 3) {
                // Only the first three entries are drawn; for example, five images give three
                // avatars plus "...".
                for (int i = 0; i < 3; i++) {
                    CircleImageView circleImageView = new CircleImageView(getContext());
                    LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.width = 60;
                    params.height = 60;
                    params.setMargins(0, 0, -10, 0);
                    circleImageView.setLayoutParams(params);
                    Glide.with(getContext()).load(mDatas.get(i)).into(circleImageView);
                    addView(circleImageView);
                }
                TextView textView = new TextView(getContext());
                // Matching the parent's height with centre gravity centres the dots vertically
                // beside the avatars.
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                // The 22 px left margin separates the dots from the last avatar, after that
                // avatar's -10 px overlap.
                params.setMargins(22, 0, 0, 0);
                textView.setLayoutParams(params);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff));
                textView.setText("...");
                addView(textView);
            }
        }
    }
}
