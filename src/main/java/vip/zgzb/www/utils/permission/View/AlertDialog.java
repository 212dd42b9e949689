/*
 * Wraps the support library's AlertDialog.Builder in a builder of the same shape. build creates
 * it, each setter passes its value straight to the inner builder and returns this for chaining,
 * and show creates and displays the dialog in one step.
 */
package vip.zgzb.www.utils.permission.View;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * 权限提示用的对话框：对 support 库 AlertDialog.Builder 的简单包装。
 */
public class AlertDialog {

    public static Builder build(@NonNull Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final android.support.v7.app.AlertDialog.Builder mBuilder;

        /**
         * Private, so build is the only way to get a Builder.
         */
        private Builder(Context context) {
            mBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(String title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            mBuilder.setMessage(message);
            return this;
        }

        /**
         * Each text setter comes in a pair that takes either a literal String or a string resource
         * id, and both forward the value and the click listener unchanged.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Returns the dialog already on screen, so the caller can keep it and dismiss it later;
         * nothing here builds a dialog without showing it.
         */
        public android.support.v7.app.AlertDialog show() {
            return mBuilder.show();
        }
    }
}
