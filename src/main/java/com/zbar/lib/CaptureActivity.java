/*
 * Runs a portrait QR scanner: the camera preview is drawn on a SurfaceView, and preview frames are
 * requested one at a time, cropped to the on-screen scan box and decoded with ZXing. The camera is
 * opened from surfaceCreated, or from onResume when the surface already exists. It is released on
 * pause, on surface loss and on destroy. A frame with no code asks for the next frame. The first
 * decoded text goes to NativeUtils.serviceToNative and the screen finishes. The torch toggle only
 * acts while a camera is held and is reset on every release.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import vip.zgzb.www.R;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.utils.NativeUtils;

/**
 * 功能： 扫一扫，扫描框内识别二维码后按应用内链接跳转
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.capture_container)
    RelativeLayout captureContainter;
    @BindView(R.id.capture_scan_line)
    ImageView captureScanLine;
    @BindView(R.id.capture_crop_view)
    RelativeLayout captureCropLayout;
    @BindView(R.id.capturePreview)
    SurfaceView surfaceView;
    @BindView(R.id.light_state)
    Button lightImg;

    /**
     * Null while no camera is held; openCamera and releaseCamera use it as the single sign that
     * the camera is open.
     */
    private Camera camera;
    /**
     * Size of the landscape preview frames, read once per open and used for every crop and decode.
     */
    private Camera.Size previewSize;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume knows whether it can open the
     * camera at once.
     */
    private boolean hasSurface;
    private boolean isLightOn;
    /**
     * Reused for every frame; decodeFrame resets it after each attempt.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    public static void gotoCaptureActivity(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);

        // 扫描框边框，中间透明以露出预览
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        // Stroke is 2dp converted to pixels, e.g. 6px at density 3.0.
        border.setStroke((int) (2 * getResources().getDisplayMetrics().density), getResources().getColor(R.color.main_color));
        captureCropLayout.setBackground(border);

        // 扫描线在扫描框内上下往复
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.98f);
        // The line moves from the parent's top to 98% of its height, 1500 ms each way, and
        // reverses forever.
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        captureScanLine.startAnimation(animation);

        lightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLight();
            }
        });
        // The camera is not opened here; surfaceCreated or a later onResume opens it once the
        // surface exists.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers returning from pause while the surface was kept; on first start surfaceCreated
        // opens the camera instead.
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    private void openCamera(SurfaceHolder holder) {
        // Stops a second open when both onResume and surfaceCreated reach here.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // 竖屏显示，预览帧仍是横向的
            camera.setDisplayOrientation(90);
            // Frames keep this landscape size; setDisplayOrientation rotates only what is shown.
            previewSize = camera.getParameters().getPreviewSize();
            camera.startPreview();
            // A one-shot callback delivers a single frame; onPreviewFrame re-arms it after each
            // failed decode, so one frame is decoded at a time.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // 相机被占用或没有相机权限
            LogUtil.e("CaptureActivity", "open camera failed: " + e);
            // Clears a half-opened camera, e.g. when open succeeded but setPreviewDisplay threw.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Torch flag and label are reset even when no camera was open, since a released camera has
        // no torch on.
        isLightOn = false;
        lightImg.setText("开灯");
    }

    private void switchLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Does nothing when flash modes are null or lack torch, so the flag and label stay
        // unchanged.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        isLightOn = !isLightOn;
        parameters.setFlashMode(isLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        lightImg.setText(isLightOn ? "关灯" : "开灯");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops a frame that arrives after releaseCamera nulled the field; the callback's own
        // camera argument is used only to re-arm.
        if (this.camera == null || previewSize == null) {
            return;
        }
        String text = decodeFrame(data, previewSize.width, previewSize.height, getCropRect(previewSize.width, previewSize.height));
        if (text == null) {
            // No code found: request exactly one more frame.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // Success: no further frame is requested, so decoding stops here.
        NativeUtils.serviceToNative(this, text, false);
        finish();
    }

    /**
     * 扫描框在横向预览帧中的位置：显示旋转了90度，界面的纵向对应帧的横向
     */
    private Rect getCropRect(int width, int height) {
        // Frame x follows the screen's vertical axis and frame y runs right to left. Example:
        // container 1080x1920, box left 240, top 560, right 840, bottom 1160, frame 1280x720 gives
        // left 560*1280/1920=373, right 773, top (1080-840)*720/1080=160, bottom 560.
        int viewWidth = captureContainter.getWidth();
        int viewHeight = captureContainter.getHeight();
        int left = captureCropLayout.getTop() * width / viewHeight;
        // Right and bottom are clamped to the frame size; integer division rounds each edge down.
        int right = Math.min(width, captureCropLayout.getBottom() * width / viewHeight);
        int top = (viewWidth - captureCropLayout.getRight()) * height / viewWidth;
        int bottom = Math.min(height, (viewWidth - captureCropLayout.getLeft()) * height / viewWidth);
        return new Rect(left, top, right, bottom);
    }

    /**
     * 识别NV21预览帧中crop区域内的二维码，没有识别到返回null
     */
    public String decodeFrame(byte[] data, int width, int height, Rect crop) {
        // Reads only the luminance plane starting at crop.left, crop.top; the final false means no
        // horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                crop.left, crop.top, crop.width(), crop.height(), false);
        try {
            return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs after success and failure alike, so the next frame starts from a fresh reader
            // state.
            multiFormatReader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so a later onResume does not open onto a destroyed surface.
        hasSurface = false;
        releaseCamera();
    }
}
