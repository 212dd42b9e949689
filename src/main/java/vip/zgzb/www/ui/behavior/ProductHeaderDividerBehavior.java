/*
 * Moves a view upward as the AppBarLayout it depends on in the same CoordinatorLayout scrolls up,
 * over the first 500 px of that scroll. CoordinatorLayout calls layoutDependsOn to link the child
 * to the app bar. It then calls onDependentViewChanged on each app bar move, which turns the app
 * bar's Y into a 0–1 progress, eases it with an accelerate-decelerate curve and passes it to
 * interpolate to set the child's translationY.
 */
package vip.zgzb.www.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import vip.zgzb.www.capabilities.log.LogUtil;

public class ProductHeaderDividerBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Screen density taken from the constructor's context, used to turn 80 dp into pixels.
     */
    private final DisplayMetrics dm;
    private int totalScrollRange;
    private AccelerateDecelerateInterpolator mSmoothInterpolator;

    public ProductHeaderDividerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        dm = context.getResources().getDisplayMetrics();
        mSmoothInterpolator = new AccelerateDecelerateInterpolator();
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            final AppBarLayout appBarLayoutDependency = (AppBarLayout) dependency;
            totalScrollRange = appBarLayoutDependency.getTotalScrollRange();
            int scrollOffset = -(int) dependency.getY();
            // progress over the first 500 px of app bar scroll
            float scrollProgress = Math.abs(dependency.getY()) /500;
            // Updates only while the app bar is scrolled up and no more than 500 px; e.g. Y −250
            // gives progress 0.5, while Y −600 gives 1.2 and is skipped, so the last translation
            // set stays in place.
            if (scrollProgress <= 1 && scrollOffset > 0) {
                float interpolatedProgress = mSmoothInterpolator.getInterpolation(scrollProgress);
                interpolate(child, interpolatedProgress);
                LogUtil.d("ProductHeaderImageBehavior", "" + scrollOffset);
            }
        }
        // Returning true tells CoordinatorLayout the child's position changed.
        return true;
    }

    private void interpolate(View child, float interpolatedProgress) {
        // This is the lift that puts the child's top 80 dp below its parent's top, scaled by
        // progress; getTop ignores translation, so each frame starts from the same base; e.g.
        // density 2, top 400 px, progress 1 gives 400 − 160 = 240 px of lift.
        float scaleXInterpolator = (child.getTop() - 80 * dm.density) * interpolatedProgress;
        child.setTranslationY(-scaleXInterpolator);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
