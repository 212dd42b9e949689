/*
 * Builds the app's dialogs and popups through static factory methods, so screens share one look
 * without repeating setup. Most factories run a CustomDialog.Builder chain: pick a layout, set the
 * width (and sometimes the height) from dimension resources, apply the myDialog style, put caller
 * strings and images into views by id, bind click listeners by id, then build and return the
 * dialog unshown. The two system variants do the same with the support AlertDialog builder. The
 * permission helpers hand off to PermissionSteward or PermissionCommonDialog and show the dialog
 * at once. The only shared state is a static PopupWindow that every call to
 * showDialogErrorOneOption reuses.
 */
package vip.zgzb.www.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.utils.permission.PermissionSteward;
import vip.zgzb.www.utils.permission.SettingExecutor;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.PermissionCommonDialog;

/**
 * Apart from the popup field the class holds no state, and every method is static, so callers
 * never create an instance.
 */
public class DialogUtils {

    /**
     * Created lazily by showDialogErrorOneOption and reused by its later calls; because it is
     * public, other code can read it or set it to null, and after that the next call builds a
     * fresh window.
     */
    public static PopupWindow popShowErrorOneOption = null;

    /**
     * posLsn goes on the action button and ngLsn on the close icon, so the two callbacks come from
     * different views; nothing in this chain binds either view to dismissal.
     */
    public static CustomDialog getImageDialog(Context context, String title, String buttonText, int imageRes, View.OnClickListener posLsn, View.OnClickListener ngLsn) {
        // Most factories here pass false to cancelTouchout; only getMessageDialogNoCancelDismiss,
        // shareDialog and commentDialog pass true.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.custom_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_dialog_button, buttonText)
                .setImageRes(R.id.iv_middle_icon, imageRes)
                .addViewOnclick(R.id.iv_close_dialog, ngLsn)
                .addViewOnclick(R.id.stv_dialog_button, posLsn)
                .build();
        return dialog;
    }


    /**
     * 一条或两条提示
     * @param context
     * @param title
     * @param first
     * @param second
     * @param buttonText
     * @param listener
     * @return
     */
    public static CustomDialog getOneOptionDialog(Context context, String title, String first, String second, String buttonText, View.OnClickListener listener) {
        // Both content lines are always written, and the single listener is bound only to the
        // button; no handler is given to a close icon.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false)
                .view(R.layout.custom_dialog_one_option).widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.content_first, first)
                .setText(R.id.content_second, second)
                .setText(R.id.stv_dialog_button, buttonText)
                .addViewOnclick(R.id.stv_dialog_button, listener)
                .build();
        return dialog;
    }


    /**
     * 无按钮提示
     * 对勾错误
     * @param context
     * @param title
     * @param imageRes
     * @param ngLsn
     * @return
     */
    public static CustomDialog getImageNoButtonDialog(Context context, String title, int imageRes, View.OnClickListener ngLsn) {
        // With no button, the close icon is the only view that gets a listener, so ngLsn is the
        // caller's only callback.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.custom_no_buttondialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setImageRes(R.id.iv_middle_icon, imageRes)
                .addViewOnclick(R.id.iv_close_dialog, ngLsn)
                .build();
        return dialog;
    }


    /**
     * 带自定义按钮的图片提示
     * @param context
     * @param title
     * @param imageRes
     * @param ngLsn
     * @return
     */
    public static CustomDialog getImageCustomButtonDialog(Context context, String title, int imageRes, View.OnClickListener ngLsn) {
        // ngLsn is bound to stv_button_approve, the one clickable view this chain configures; no
        // close-icon handler is added.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.custom_image_custom_buttondialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setImageRes(R.id.iv_middle_icon, imageRes)
                .addViewOnclick(R.id.stv_button_approve, ngLsn)
                .build();
        return dialog;
    }


    /**
     * Fixes both width and height from dd_dimen_601px and dd_dimen_360px. buttonText and posLsn go
     * on stv_message_dialog, and ngLsn goes on the close icon.
     */
    public static CustomDialog getMessageDialog(Context context, String title, String msg, String buttonText, View.OnClickListener posLsn, View.OnClickListener ngLsn) {
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.custom_message_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .heightDimenRes(R.dimen.dd_dimen_360px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_message_dialog, buttonText)
                .setText(R.id.tv_message_tip, msg)
                .addViewOnclick(R.id.iv_close_dialog, ngLsn)
                .addViewOnclick(R.id.stv_message_dialog, posLsn)
                .build();
        return dialog;
    }

    /**
     * 红包分享弹窗
     * @param context
     * @param posLsn
     * @param ngLsn
     * @return
     */
    public static CustomDialog getRedPacketDialog(Context context, View.OnClickListener posLsn, View.OnClickListener ngLsn) {
        // No text is set here; the layout supplies all the content, and only the share and close
        // image views get listeners.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.dialog_red_packet_layout)
                .widthDimenRes(R.dimen.dd_dimen_580px)
                .heightDimenRes(R.dimen.dd_dimen_806px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.iv_share_red_packet, posLsn)
                .addViewOnclick(R.id.iv_red_packet_close, ngLsn)
                .build();
        return dialog;
    }


    /**
     * 系统弹窗
     * @param context
     * @param msg
     * @param posTitle
     * @param negTitle
     * @param poslsn
     * @param nelsn
     * @return
     */
    public static AlertDialog getSystemDialog(Context context, String msg, String posTitle, String negTitle, DialogInterface.OnClickListener poslsn, DialogInterface.OnClickListener nelsn) {
        // Sets a message only, with no title. create() builds the dialog without showing it, so
        // the caller chooses when to show it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(posTitle, poslsn)
                .setNegativeButton(negTitle, nelsn)
                .create();

        return dialog;

    }

    /**
     * 系统弹窗
     * @param context
     * @param title
     * @param msg
     * @param posTitle
     * @param negTitle
     * @param poslsn
     * @param nelsn
     * @return
     */
    public static AlertDialog getSystemDialogTitle(Context context, String title, String msg, String posTitle, String negTitle, DialogInterface.OnClickListener poslsn, DialogInterface.OnClickListener nelsn) {
        // Same as getSystemDialog, plus a title line.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(posTitle, poslsn)
                .setNegativeButton(negTitle, nelsn)
                .create();

        return dialog;

    }


    /**
     * 提示弹窗，无关闭按钮
     * @param context
     * @param title
     * @param msg
     * @param buttonText
     * @param poslsn
     * @return
     */
    public static CustomDialog getMessageDialogNoCancel(Context context, String title, String msg, String buttonText, View.OnClickListener poslsn) {
        // Uses the same layout and sizes as getMessageDialog, but viewGone hides the close icon
        // and there is no negative listener. With cancelTouchout(false), the button is the only
        // exit this chain binds.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.custom_message_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .heightDimenRes(R.dimen.dd_dimen_360px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_message_dialog, buttonText)
                .setText(R.id.tv_message_tip, msg)
                .addViewOnclick(R.id.stv_message_dialog, poslsn)
                .viewGone(R.id.iv_close_dialog)
                .build();
        return dialog;
    }

    /**
     * 提示弹窗，无关闭按钮，点击外部可关闭
     * @param context
     * @param title
     * @param msg
     * @param buttonText
     * @param poslsn
     * @return
     */
    public static CustomDialog getMessageDialogNoCancelDismiss(Context context, String title, String msg, String buttonText, View.OnClickListener poslsn) {
        // Differs from getMessageDialogNoCancel only in passing true to cancelTouchout.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(true).view(R.layout.custom_message_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .heightDimenRes(R.dimen.dd_dimen_360px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_message_dialog, buttonText)
                .setText(R.id.tv_message_tip, msg)
                .addViewOnclick(R.id.stv_message_dialog, poslsn)
                .viewGone(R.id.iv_close_dialog)
                .build();
        return dialog;
    }


    /**
     * 默认基础的全适配dialog
     * @param context
     * @param title
     * @param message
     * @param yesText
     * @param noText
     * @param poslsn
     * @param nolsn
     * @return
     */
    public static CustomDialog getNormalDialog(Context context, String title, String message, String yesText, String noText, View.OnClickListener poslsn, View.OnClickListener nolsn) {
        // yesText and poslsn go to stv_yes, and noText and nolsn go to stv_no; unlike
        // getMessageDialog, no height resource is passed.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.custom_normal_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.tv_message_tip, message)
                .setText(R.id.stv_yes, yesText)
                .setText(R.id.stv_no, noText)
                .addViewOnclick(R.id.stv_yes, poslsn)
                .addViewOnclick(R.id.stv_no, nolsn)
                .build();
        return dialog;
    }



    public static CustomDialog shareDialog(Context contex, View.OnClickListener friendListen, View.OnClickListener cirleListener, View.OnClickListener qrcodeListener) {
        // Each of friend_layout, circle_layout and qrcode_layout gets its own listener; no text is
        // set, so the labels come from the layout.
        CustomDialog dialog = new CustomDialog.Builder(contex).cancelTouchout(true).view(R.layout.ac_share_red_pacage)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.friend_layout, friendListen)
                .addViewOnclick(R.id.circle_layout, cirleListener)
                .addViewOnclick(R.id.qrcode_layout, qrcodeListener)
                .build();
        return dialog;
    }



    /**
     * Uses dd_dimen_605px by dd_dimen_533px rather than the 601 width used elsewhere. The listener
     * named dismiss is bound to tell_secret_tv like the other two, so any closing depends on what
     * the caller's listener does.
     */
    public static CustomDialog commentDialog(Context context, View.OnClickListener goStore, View.OnClickListener goApp, View.OnClickListener dismiss) {
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(true)
                .view(R.layout.dialog_comment)
                .widthDimenRes(R.dimen.dd_dimen_605px)
                .heightDimenRes(R.dimen.dd_dimen_533px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.tell_boss_tv, goStore)
                .addViewOnclick(R.id.tell_hqq, goApp)
                .addViewOnclick(R.id.tell_secret_tv, dismiss)
                .build();
        return dialog;
    }


    /**
     * 拨打电话Dialog
     * @param context
     * @param phone
     * @param poslsn
     * @param nolsn
     * @return
     */
    public static CustomDialog getPhoneDialog(Context context, String phone, View.OnClickListener poslsn, View.OnClickListener nolsn) {
        // phone is the only text written, into tv_message_tip; the yes and no labels come from the
        // layout.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false).view(R.layout.custom_phone_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_message_tip, phone)
                .addViewOnclick(R.id.stv_yes, poslsn)
                .addViewOnclick(R.id.stv_no, nolsn)
                .build();
        return dialog;
    }


    /**
     * 权限点击可以提交的Dialog
     * @param context
     * @param code
     */
    public static void showPermissionDialog(Activity context, int code) {
        // code is passed straight to PermissionSteward.defaultSettingDialog. Title, message and
        // button text are fixed literals, and unlike the factories above the dialog is shown
        // immediately.
        PermissionSteward.defaultSettingDialog(context, code)
                .setTitle("权限申请失败")
                .setMessage("需要的一些权限被拒绝授权，请到设置页面手动授权，否则功能无法正常使用")
                .setPositiveButton("好，去设置")
                .show();
    }

    /**
     * 核权限不通过时，弹窗给予提示，到权限设置界面
     * 默认权限点击可以提交的Dialog
     * @param context
     * @param executor
     * @param isCommon
     */
    public static void showPermissionDialog(Activity context, SettingExecutor executor, boolean isCommon) {
        // isCommon chooses between the steward's settings dialog, with the same fixed texts as the
        // other overload, and a PermissionCommonDialog that gets the same executor; either way the
        // dialog is shown here.
        if (isCommon) {
            PermissionSteward.defaultSettingDialog(context, executor)
                    .setTitle("权限申请失败")
                    .setMessage("需要的一些权限被拒绝授权，请到设置页面手动授权，否则功能无法正常使用")
                    .setPositiveButton("好，去设置")
                    .show();
        } else {
            new PermissionCommonDialog(context, executor).show();
        }
    }



    /**
     * 加载中弹窗
     * @param context
     * @param message
     * @param isCancelable
     * @return
     */
    public static LoadingDialog showLoadingDialog(Context context, String message, boolean isCancelable) {
        // The loading_dialog style is applied through the constructor, before any window flags are
        // changed.
        LoadingDialog dlg = new LoadingDialog(context, R.style.loading_dialog);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KITKAT), so older devices skip the
        // window change and get the style alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = dlg.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Through Dialog.setCancelable, isCancelable decides whether the back key can cancel the
        // dialog.
        dlg.setCancelable(isCancelable);
        dlg.setDlgMessage(message);
        // The dialog is returned without show() being called here.
        return dlg;
    }




    /**
     * Shows a full-window error popup rather than a Dialog. The content view is inflated anew on
     * every call, while the PopupWindow object is kept. clickListener is the only handler, bound
     * to the button, and nothing here dismisses the popup on click.
     */
    public static void showDialogErrorOneOption(View backView, String title, String first, String second, View.OnClickListener clickListener, String btnMsg) {
        try {
            // Inflates with the application context from GonaApplication, not backView's context.
            View contentView = View.inflate(GonaApplication.getContext(), R.layout.dialog_show_error_one_option, null);
            TextView titleTV = (TextView) contentView.findViewById(R.id.title_tv);
            TextView firstTV = (TextView) contentView.findViewById(R.id.tv_dialog_error_content);
            TextView secondTV = (TextView) contentView.findViewById(R.id.second_tv);

            // The cast expects a SuperTextView at this id; if another view type is found, the
            // ClassCastException lands in the catch below.
            SuperTextView btnClose = (SuperTextView) contentView.findViewById(R.id.stv_button_approve);

            titleTV.setText(title);
            firstTV.setText(first);
            secondTV.setText(second);

            btnClose.setOnClickListener(clickListener);
            btnClose.setText(btnMsg);


            // The window is built only once, with MATCH_PARENT in both directions and focusable
            // set. Later calls keep this window, so its constructor sees only the first call's
            // content view.
            if (popShowErrorOneOption == null)
                popShowErrorOneOption = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            // A second call with a new title inflates a new view, and this line swaps it in;
            // without it, the reused window would keep the first call's texts.
            popShowErrorOneOption.setContentView(contentView);
            // Focus and outside-touch settings are reapplied on every call, so a window reset by
            // other code still behaves the same here.
            popShowErrorOneOption.setFocusable(true);
            popShowErrorOneOption.setOutsideTouchable(true);

            popShowErrorOneOption.setAnimationStyle(R.style.AutoDialogAnimation);
            // On older Android versions a PopupWindow reacts to outside touches only when it has a
            // background, so an empty drawable is set.
            popShowErrorOneOption.setBackgroundDrawable(new BitmapDrawable());
            // When backView is null, the popup is fully configured but not shown, and no error is
            // raised.
            if (backView != null) {
                // 显示PopupWindow
                popShowErrorOneOption.showAtLocation(backView, Gravity.NO_GRAVITY, 0, 0);
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, for example a missing id giving a null
            // TextView; callers get no sign that the popup failed.
            LogUtil.e("展示弹框消息异常：", "showDialogErrorOneOption error " + e.toString());
        }

    }

}
