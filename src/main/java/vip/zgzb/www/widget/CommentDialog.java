/*
 * A Dialog subclass with no behaviour of its own; both constructors pass the context, and
 * optionally a theme resource, straight to Dialog.
 */
package vip.zgzb.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

public class CommentDialog extends Dialog {

    public CommentDialog(@NonNull Context context) {
        super(context);
    }

    public CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
