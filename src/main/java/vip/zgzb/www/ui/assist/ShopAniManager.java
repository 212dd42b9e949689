/*
 * Each setAnim call adds the caller's view to the decor view and runs one 600 ms accelerating
 * ValueAnimator over the length of a quadratic curve. On every frame it moves the view to the
 * point of the curve for that frame, and at the end it removes the view. The single AnimListener,
 * when set, hears begin and end with this manager passed in, so one listener can serve several
 * managers. The view must not already have a parent, because addView throws IllegalStateException
 * in that case.
 */
package vip.zgzb.www.ui.assist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 加入购物车动画: the given view is put on the activity's decor view and flies along a curve from
 * the start point to the cart point (both in window coordinates), then is removed.
 */
public class ShopAniManager {

    private AnimListener mAnimListener;

    public void setAnim(Activity activity, final View view, int[] startLocation, int[] endLocation) {
        // The decor view is a FrameLayout, so the view sits at its top-left corner and only its
        // translation places it.
        final ViewGroup animLayout = (ViewGroup) activity.getWindow().getDecorView();
        animLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 抛物线: from the start point, bending through the start's height towards the cart
        Path path = new Path();
        path.moveTo(startLocation[0], startLocation[1]);
        // The control point's x is halfway between start and end, and its y is the start's; for
        // example, start (100, 800) and end (900, 100) give control (500, 800), so the view first
        // moves level and then climbs to the cart.
        path.quadTo((startLocation[0] + endLocation[0]) / 2f, startLocation[1], endLocation[0], endLocation[1]);
        // With forceClosed false, the length measured is that of the open curve only.
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        final float[] point = new float[2];

        // Animates the distance along the curve, so each value maps straight to a point through
        // getPosTan.
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setDuration(600);
        // AccelerateInterpolator makes the view slow at the start and fastest as it reaches the
        // cart.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The point is used directly as the translation, so the view's top-left corner
                // follows the curve, not its centre.
                pathMeasure.getPosTan((float) animation.getAnimatedValue(), point, null);
                view.setTranslationX(point[0]);
                view.setTranslationY(point[1]);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mAnimListener != null) {
                    mAnimListener.setAnimBegin(ShopAniManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed before the listener hears the end, so setAnimEnd finds the
                // view already detached.
                animLayout.removeView(view);
                if (mAnimListener != null) {
                    mAnimListener.setAnimEnd(ShopAniManager.this);
                }
            }
        });
        animator.start();
    }

    public void setOnAnimListener(AnimListener listener) {
        // Replaces any earlier listener. A listener set after start still hears the end, because
        // the field is read when the event fires.
        mAnimListener = listener;
    }

    public interface AnimListener {
        void setAnimBegin(ShopAniManager shopAniManager);

        void setAnimEnd(ShopAniManager shopAniManager);
    }
}
