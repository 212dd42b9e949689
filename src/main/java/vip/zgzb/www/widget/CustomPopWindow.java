/*
 * Wraps a full-screen, focusable PopupWindow built from values collected by the nested builder.
 * create hands the builder to the private constructor, which applies the view, the animation and
 * the background. showAtLocation returns the instance so calls can be chained, and dissmiss closes
 * the window only while it is showing.
 */
package vip.zgzb.www.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 由 PopupWindowBuilder 配置出来的全屏 PopupWindow（获取焦点，点外部消失）。
 */
public class CustomPopWindow {
    private PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mPopupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // A style of 0 means none was set, so the platform's default animation stays.
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        // 设置了背景才能点外部消失
        mPopupWindow.setBackgroundDrawable(builder.background);
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Skipping dismiss when nothing is showing makes repeated calls harmless.
     */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Each setter stores one value and returns the builder for chaining. Values that are never set
     * stay null or 0 when create is called.
     */
    public static class PopupWindowBuilder {
        private View view;
        private int animationStyle;
        private Drawable background;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
