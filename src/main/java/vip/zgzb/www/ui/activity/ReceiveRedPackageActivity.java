/*
 * Full-screen page that loads red-package share data and displays its image. initData asks the
 * presenter for the data, and doRedPackData stores the image URL in a ShareBean and loads it into
 * the image view. The back, share and save buttons read that ShareBean. Save writes the image to
 * external storage, adds it to the gallery and reports the outcome through a Handler as a toast.
 * The activity also gets WeChat share results from EventBus and logs each one as an analytics
 * event.
 */
package vip.zgzb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.ShareQrcodeBean;
import vip.zgzb.www.bean.local.ShareBean;
import vip.zgzb.www.bean.local.WeiXinShareResult;
import vip.zgzb.www.business.ReceiveRedPackPresenter;
import vip.zgzb.www.business.view.ReceiveRedPackView;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.utils.BitmapUtils;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;

public class ReceiveRedPackageActivity extends BaseActivity implements View.OnClickListener,ReceiveRedPackView{

    private ReceiveRedPackPresenter presenter;

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;

    @BindView(R.id.save_pic_layout)
    RelativeLayout savePicLayout;

    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;

    @BindView(R.id.red_package_img)
    ImageView redImg;

    @BindView(R.id.back_view_layout)
    RelativeLayout backViewLayout;

    /**
     * Null until doRedPackData runs, so share and save clicks do nothing before the data arrives.
     */
    private ShareBean shareBean;

    public static void gotoReceiveRedPackageActivity(Context context){
        Intent intent = new Intent(context,ReceiveRedPackageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_red_package;
    }

    @Override
    public void initViews() {
        // The toolbar is hidden and backLayout serves as the back control.
        getToolbar().setVisibility(View.GONE);
        backLayout.setOnClickListener(this);
        savePicLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        presenter = new ReceiveRedPackPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The reply arrives in doRedPackData. The progress dialog from showLoading is closed by
        // the image listener, not by hideLoading, which is empty.
        presenter.doReceiveRedPack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.share_layout:
                if(shareBean!=null){
                    NavUtils.gotoShareTableActivityNew(ReceiveRedPackageActivity.this,shareBean);
                }
                break;
            case R.id.save_pic_layout:
                if(shareBean!=null){
                    saveImageToPhotos(this, BitmapUtils.getBitmap(shareBean.img_url));
                }
                break;
        }
    }

    @Override
    public void onError(String msg, int code) {

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void doRedPackData(ShareQrcodeBean bean) {
        shareBean = new ShareBean();
        // Only img_url is filled, and that one URL drives both the share screen and the save
        // action.
        shareBean.img_url = bean.shareUrl;
        ImageLoader.getInstance().displayImage(bean.shareUrl, redImg, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {}

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) { hideProgressDialog();}

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                hideProgressDialog();
                backViewLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) { hideProgressDialog();}
        });
    }

    /**
     * Works in three stages: write a JPEG file, insert it into MediaStore, then broadcast a media
     * scan. A failure in either of the first two posts SAVE_FAILURE and returns early; reaching
     * the end posts SAVE_SUCCESS.
     */
    private void saveImageToPhotos(Context context, Bitmap bmp) {
        //首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // mkdir creates just this one level and its result is unchecked, so a failure surfaces as
        // FileNotFoundException when the stream opens.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp gives each save its own file unless two saves fall in the same
        // millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        } finally {
            // Closes the stream when compress or flush threw before the close in the try block;
            // closing an already closed FileOutputStream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // 其次把文件插入到系统图库
        try {
            // Adds a separate media-store entry copied from the file, using fileName as its title
            // and no description.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.obtainMessage(SAVE_FAILURE).sendToTarget();
            return;
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        handler.obtainMessage(SAVE_SUCCESS).sendToTarget();
    }

    /**
     * Message codes understood only by the handler below.
     */
    private static final int SAVE_FAILURE = 100;
    private static final int SAVE_SUCCESS = 101;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so toasts are shown there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtil.showToast(ReceiveRedPackageActivity.this, "保存图片成功");
                    break;
                case SAVE_FAILURE:
                    ToastUtil.showToast(ReceiveRedPackageActivity.this, "保存图片失败");
                    break;
            }
        }
    };


    /**
     * 分享结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WeiXinShareResult resp) {
        // Only OK, user cancel and send failure are handled; any other WeChat error code is
        // ignored.
        BaseResp baseResp = resp.getResp();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //分享成功
                LogUtil.e("devuser","微信分享成功");
                // The share_invite event carries is_share_success as 是 on success and 否 on cancel
                // or failure.
                toEvent("is_share_success","是","share_invite");
                break;
            //分享失败或取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                LogUtil.e("devuser","微信分享失败或取消");
                toEvent("is_share_success","否","share_invite");
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opting in to EventBus registration is what lets onEventReceived receive share results.
        return true;
    }

    /**
     * 分享相关日志上报
     */
    private void toEvent(String eventType, String typeValue, String event) {
        // org.json put throws for a null key or a non-finite number; when it does, the stack trace
        // is printed and no event is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(eventType,typeValue);
            TCEventHelper.onEvent(this, event, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
