/*
 * Puts a horizontal linear-gradient shader on the text paint. The shader is rebuilt only when the
 * view's width or the text colour has changed since it was last built.
 */
package vip.zgzb.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text fades from its text colour on the left to a third of that opacity on the
 * right.
 */
public class GradientTextView extends TextView {
    /**
     * -1 never matches a real width, so the shader is always built on the first draw.
     */
    private int mShaderWidth = -1;
    private int mShaderColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = getCurrentTextColor();
        if (getWidth() != mShaderWidth || color != mShaderColor) {
            mShaderWidth = getWidth();
            mShaderColor = color;
            // Keeps the RGB part and divides the alpha by three, rounded: opaque 0xFF333333
            // becomes 0x55333333.
            int faded = (color & 0x00FFFFFF) | ((Math.round((color >>> 24) / 3f)) << 24);
            // Math.max keeps the gradient at least 1 px long while the width is still 0.
            getPaint().setShader(new LinearGradient(0, 0, Math.max(1, mShaderWidth), 0, color, faded, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
