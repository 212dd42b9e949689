/*
 * Clips the image to a path that is rebuilt whenever the view size changes. When siv_radius is
 * above 0 the path is a rounded rectangle; otherwise it is the largest circle centred in the view.
 * onDraw applies the clip around the normal ImageView drawing.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import vip.zgzb.www.R;

/**
 * 按形状裁剪的 ImageView：未设置 siv_radius 时为圆形，设置后为该半径的圆角矩形。
 */
public class ShapeImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
        // Defaults to 0 when the attribute is absent, which selects the circle.
        mRadius = a.getDimension(R.styleable.ShapeImageView_siv_radius, 0);
        a.recycle();
        // API 18 以前硬件加速不支持 clipPath
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first; otherwise each resize would add another shape to the same path.
        mClipPath.reset();
        mRect.set(0, 0, w, h);
        if (mRadius > 0) {
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        } else {
            // For a 200×100 view the circle is centred at (100, 50) with radius 50.
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore confine the clip to this view's content, so drawing after it is not
        // clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
