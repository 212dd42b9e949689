/*
 * Assembles a dialog in two stages. The Builder inflates a layout, fills and wires its child views
 * by id, and records style, size and outside-touch behaviour. build then hands all of it to the
 * private constructor, which sets the content view and applies the window size. getView gives
 * later access to the same inflated views.
 */
package vip.zgzb.www.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dialog built from a layout by its Builder: texts, images, click listeners and hidden views are
 * set on the layout's views by id; width and height come from dimens.
 */
public class CustomDialog extends Dialog {

    private final View view;

    private CustomDialog(Builder builder) {
        // A style of 0, the value when style is never called, lets Dialog use the theme's default
        // dialog style.
        super(builder.context, builder.resStyle);
        view = builder.view;
        setContentView(view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width and height stay 0 unless their dimen setters ran, and 0 keeps the window's own
            // size. A dimen that resolves to 0 px is treated the same way.
            if (builder.width > 0) {
                lp.width = builder.width;
            }
            if (builder.height > 0) {
                lp.height = builder.height;
            }
            window.setAttributes(lp);
        }
    }

    public View getView(@IdRes int viewRes) {
        return view.findViewById(viewRes);
    }

    public static final class Builder {

        /**
         * The builder keeps the context, which is used to inflate the layout, resolve dimens and
         * create the dialog.
         */
        private Context context;
        private int width;
        private int height;
        private boolean cancelTouchout;
        private View view;
        private int resStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(@LayoutRes int resView) {
            // Inflating with a null parent drops the root's layout_width and layout_height, so the
            // dialog size comes from the dimen setters instead.
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder widthDimenRes(@DimenRes int dimenRes) {
            // getDimensionPixelOffset truncates toward zero, so 100.7 px becomes 100.
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder heightDimenRes(@DimenRes int dimenRes) {
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder style(@StyleRes int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        /**
         * view must be called before setText, setImageRes, addViewOnclick and viewGone, since all
         * of them look up children of the inflated layout. Here the id must name a TextView, or
         * the cast fails.
         */
        public Builder setText(@IdRes int viewRes, CharSequence text) {
            ((TextView) view.findViewById(viewRes)).setText(text);
            return this;
        }

        public Builder setImageRes(@IdRes int viewRes, int imageRes) {
            ((ImageView) view.findViewById(viewRes)).setImageResource(imageRes);
            return this;
        }

        public Builder addViewOnclick(@IdRes int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder viewGone(@IdRes int viewRes) {
            view.findViewById(viewRes).setVisibility(View.GONE);
            return this;
        }

        /**
         * Every build wraps the same inflated view. A view can have only one parent, so a second
         * build from one Builder fails when the content view is set.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
