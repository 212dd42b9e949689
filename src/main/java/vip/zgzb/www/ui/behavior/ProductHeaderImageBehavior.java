/*
 * Moves and scales an image view toward the bounds of the view with id iv_last_header_img as the
 * AppBarLayout it depends on scrolls up. On each app bar move, onDependentViewChanged computes
 * eased progress over the first 500 px of scroll. It then calls interpolate, which reads both
 * views' layout bounds into two reused rectangles and sets the child's translation and scale as a
 * blend between its own bounds and the target's. Layout bounds exclude translation and scale, so
 * each call computes from the same start rather than building on the previous frame.
 */
package vip.zgzb.www.ui.behavior;

import android.content.Context;
import android.graphics.RectF;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import vip.zgzb.www.R;
import vip.zgzb.www.capabilities.log.LogUtil;

public class ProductHeaderImageBehavior extends CoordinatorLayout.Behavior<ImageView> {

    private int height;
    private int width;
    private int left;
    private int top;
    private int totalScrollRange;
    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();
    private AccelerateDecelerateInterpolator mSmoothInterpolator = new AccelerateDecelerateInterpolator();

    public ProductHeaderImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        // Captures the child's layout size and position while the app bar sits at its rest
        // position of Y 0.
        if (dependency.getY() == 0) {
            width = child.getWidth();
            height = child.getHeight();
            top = child.getTop();
            left = child.getLeft();
        }
        // Looked up in the parent on each change; interpolate reads its bounds, so the layout
        // needs a view with this id.
        ImageView lastImg = (ImageView) parent.findViewById(R.id.iv_last_header_img);
        if (dependency instanceof AppBarLayout) {
            final AppBarLayout appBarLayoutDependency = (AppBarLayout) dependency;
            totalScrollRange = appBarLayoutDependency.getTotalScrollRange();
            int scrollOffset = -(int) dependency.getY();
            float scrollProgress = Math.abs(dependency.getY()) /500;
            // Same gate as the scroll math: only scrolled-up offsets of up to 500 px apply, and
            // outside that range the last transform stays.
            if (scrollProgress <= 1 && scrollOffset > 0) {
                float interpolatedProgress = mSmoothInterpolator.getInterpolation(scrollProgress);
                interpolate(child, lastImg, interpolatedProgress);
                LogUtil.d("ProductHeaderImageBehavior", "" + scrollOffset);
            }
        }
        return true;
    }

    private void interpolate(ImageView child, ImageView lastImg, float interpolation) {
        getOnScreenRect(mRect1, child);
        getOnScreenRect(mRect2, lastImg);

        // Scale runs from 1 at progress 0 to the target-to-child size ratio at progress 1; e.g.
        // child 300 px wide, target 100 px, progress 0.5 gives 1 + 0.5 × (1/3 − 1) ≈ 0.667.
        final float scaleX = 1.0f + interpolation * ((mRect2.width() / mRect1.width()) - 1.0f);
        final float scaleY = 1.0f + interpolation * ((mRect2.height() / mRect1.height()) - 1.0f);

        // Half the sum of the left and right edge differences is the shift between the two
        // centres, matching the default centre pivot of scaling; e.g. child 0–300 and target
        // 500–600 give (500 + 300) × 0.5 = 400 at full progress.
        final float translateX = (mRect2.left - (mRect1.left) + (mRect2.right - (mRect1.right)))
                * 0.5f * (interpolation);
        final float translateY = (mRect2.top - mRect1.top + (mRect2.bottom - mRect1.bottom))
                * 0.5f * (interpolation);
        child.setTranslationX(translateX);
        child.setTranslationY(translateY );

        child.setScaleX(scaleX);
        child.setScaleY(scaleY);
    }
    /**
     * Fills the passed rectangle with the view's layout bounds in parent coordinates and returns
     * that same rectangle, so no object is allocated per frame.
     */
    private RectF getOnScreenRect(RectF rect, ImageView view) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }
}
