/*
 * Builds a bottom popup of three text rows in the constructor and launches the camera or the
 * gallery for the caller's Activity. The camera row creates a timestamped file under
 * DirConstants.DIR_CACHE, keeps it in mPhotoFile and passes it to the camera as the output target.
 * The gallery row starts a pick intent. The caller tells the results apart by REQUEST_CAMERA and
 * REQUEST_PICK in onActivityResult. It then calls the instance getPhotoPath for the camera, so the
 * same CameraPop must be kept until the result arrives, and the static getPhotoPath for the
 * gallery.
 */
package vip.zgzb.www.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import vip.zgzb.www.utils.DirConstants;

/**
 * 底部弹出的选图菜单：拍照（requestCode 2，照片写到本类持有的文件）或从相册选择（requestCode 1）。
 * 结果在调用方的 onActivityResult 里用 getPhotoPath 取得图片路径。
 */
public class CameraPop {
    public static final int REQUEST_PICK = 1;
    public static final int REQUEST_CAMERA = 2;

    private Activity mActivity;
    private CameraPopListener mListener;
    private PopupWindow mPopupWindow;
    /**
     * Replaced on every camera tap, so it always names the file of the latest capture.
     */
    private File mPhotoFile;

    public CameraPop(Activity activity, CameraPopListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        addItem(content, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the other activity starts, and the listener hears of the
                // tap only after the launch.
                mPopupWindow.dismiss();
                openCamera();
                if (mListener != null) {
                    mListener.onCamreaClick();
                }
            }
        });
        addItem(content, "从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                openGallery();
                if (mListener != null) {
                    mListener.onPickClick();
                }
            }
        });
        addItem(content, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Being focusable and having a background both let a tap outside the popup close it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void addItem(LinearLayout content, String text, View.OnClickListener listener) {
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(listener);
        // Each row is 50dp, converted to pixels with the display density.
        int height = (int) (50 * mActivity.getResources().getDisplayMetrics().density);
        content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void showPop(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void openCamera() {
        File dir = new File(DirConstants.DIR_CACHE);
        if (!dir.exists()) {
            // Creates any missing parent folders so the output file can be written.
            dir.mkdirs();
        }
        // The millisecond timestamp gives each capture its own file name.
        mPhotoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, "vip.zgzb.www.fileprovider", mPhotoFile);
            // These flags let the camera app write to, and read, the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(mPhotoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 拍照结果：本次拍照写入的文件路径，未拍照时为 null。
     */
    public String getPhotoPath(Context context) {
        // mPhotoFile is set when the camera opens, not when a photo is saved, so this path comes
        // back whatever the capture's result was.
        return mPhotoFile == null ? null : mPhotoFile.getAbsolutePath();
    }

    /**
     * 相册结果：把返回的 uri 解析成文件路径。
     */
    public static String getPhotoPath(Context context, Intent data) {
        // A null intent or an intent without data gives null.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Looks up the DATA column of the content URI and takes its first row. The result is null
        // if the cursor is null, the column is missing or there are no rows, and the finally block
        // closes the cursor on every path.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    public interface CameraPopListener {
        void onPickClick();

        void onCamreaClick();
    }
}
