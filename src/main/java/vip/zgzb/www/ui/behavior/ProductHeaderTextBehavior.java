/*
 * Slides a text view as the AppBarLayout it depends on scrolls up, by an amount derived from its
 * layout offset to the view with id tv_last_header_product_name. onDependentViewChanged turns the
 * first 500 px of app bar scroll into eased progress. Only while the app bar is scrolled up within
 * that range does it pass this progress to interpolate, which sets the child's translationX and
 * translationY. Both rectangles are filled on each call, but the translation reads the views' left
 * and top directly.
 */
package vip.zgzb.www.ui.behavior;

import android.content.Context;
import android.graphics.RectF;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import vip.zgzb.www.R;
import vip.zgzb.www.capabilities.log.LogUtil;

public class ProductHeaderTextBehavior extends CoordinatorLayout.Behavior<TextView> {
    private int height;
    private int width;
    private int left;
    private int top;
    private int totalScrollRange;
    private RectF mRect1 = new RectF();
    private RectF mRect2 = new RectF();
    private AccelerateDecelerateInterpolator mSmoothInterpolator = new AccelerateDecelerateInterpolator();


    public ProductHeaderTextBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        // Records the child's layout size and position while the app bar is at rest at Y 0.
        if (dependency.getY() == 0) {
            width = child.getWidth();
            height = child.getHeight();
            top = child.getTop();
            left = child.getLeft();
        }
        // Looked up by id on each change and passed to interpolate, which reads its left and top.
        TextView lastProductName = (TextView) parent.findViewById(R.id.tv_last_header_product_name);
        if (dependency instanceof AppBarLayout) {
            final AppBarLayout appBarLayoutDependency = (AppBarLayout) dependency;
            totalScrollRange = appBarLayoutDependency.getTotalScrollRange();
            int scrollOffset = -(int) dependency.getY();
            float scrollProgress = Math.abs(dependency.getY()) /500;
            if (scrollProgress <= 1 && scrollOffset > 0) {
                float interpolatedProgress = mSmoothInterpolator.getInterpolation(scrollProgress);
                interpolate(child, lastProductName, interpolatedProgress);
                LogUtil.d("ProductHeaderImageBehavior", "" + scrollOffset);
            }
        }
        return true;
    }

    private void interpolate(TextView child, TextView lastText, float interpolation) {
        // 求 origin 视图的 Rect
        getOnScreenRect(mRect1, child);
        // 求 target 视图的 Rect
        getOnScreenRect(mRect2, lastText);

        // The horizontal shift is the child's left minus the target's left plus 150 px, scaled by
        // progress; e.g. child left 40, target left 200, progress 1 gives 40 − 200 + 150 = −10.
        final float translateX = (child.getLeft() - lastText.getLeft() + 150) * interpolation;
        final float translateY =  (child.getTop() - lastText.getTop()) * interpolation;
        child.setTranslationX(translateX);
        // The sign is flipped so the child moves by the target's top minus its own; e.g. child top
        // 300, target top 100, progress 0.5 gives translationY −100, lifting it 100 px.
        child.setTranslationY(-translateY);

    }

    /**
     * Writes the view's layout bounds into the given rectangle and returns that same rectangle.
     */
    private RectF getOnScreenRect(RectF rect, TextView view) {
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }
}
