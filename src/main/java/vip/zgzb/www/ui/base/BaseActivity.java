/*
 * Base screen that sets a shared layout (toolbar, divider, network state view, content frame),
 * puts the subclass layout into the frame, and then runs the subclass hooks in a fixed order
 * during onCreate. Dialog and keyboard calls are forwarded to a PresentationLayerFuncHelper, and
 * error states swap the content frame for the NetworkStateView. On create the activity adds itself
 * to the application's list. On destroy it removes itself, unbinds ButterKnife, unregisters from
 * EventBus and clears HTTP requests tagged with its simple class name. Subclasses opt in to
 * EventBus through isRegisterEventBus and receive events on the main thread in receiveMainEvent.
 */
package vip.zgzb.www.ui.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bridge.BridgeFactory;
import vip.zgzb.www.bridge.http.OkHttpManager;
import vip.zgzb.www.ui.assist.NoLeakHandler;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.widget.NetworkStateView;

public abstract class BaseActivity extends AppCompatActivity implements CreateInit, PresentationLayerFunc, PublishActivityCallBack, NoLeakHandler.HandlerCallback {

    /**
     * Simple class name, passed to clearByTag in onDestroy so that requests tagged with it are
     * cleared together with this screen.
     */
    public final String TAG = getClass().getSimpleName();

    private Toolbar mToolbar;


    private TextView mTitle;

    private TextView mTitleRightText;

    private Unbinder mBind;

    private PresentationLayerFuncHelper presentationLayerFuncHelper;

    protected NoLeakHandler mHandler;

    private FrameLayout mContainer;

    public NetworkStateView mNetworkStateView;
    /**
     * Divider under the toolbar, shown or hidden by setSplitToorBarBelow.
     */
    private View mSplitToorBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout has to be set first, because initDefaultView and findId look their views
        // up in it.
        setContentView(R.layout.ac_base_layout);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        PushAgent.getInstance(this).onAppStart();
        // The child layout must be in the frame before ButterKnife.bind, so that bound fields can
        // reach views from getLayoutId's layout.
        initDefaultView(getLayoutId());
        mBind = ButterKnife.bind(this);
        findId();
        // The helper and handler are built before initViews and initData, so subclasses can show
        // dialogs or post messages from those hooks.
        presentationLayerFuncHelper = new PresentationLayerFuncHelper(this);
        mHandler = new NoLeakHandler(this);
        initViews();
        initListeners();
        setHeader();
        GonaApplication.gonaApplication.addActivity(this);
        initData();
        // The retry action on the state view calls noNetRefresh, which does nothing unless a
        // subclass overrides it.
        mNetworkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                noNetRefresh();
            }
        });
    }

    protected void noNetRefresh() {
    }

    /**
     * The child is inflated with a null parent, so layout params on its XML root are not applied.
     * Index 0 makes it the first child of the container.
     */
    private void initDefaultView(int activityChildLayoutId) {
        mNetworkStateView = findViewById(R.id.nsv_state_view);
        mContainer = findViewById(R.id.fl_activity_child_container);
        mSplitToorBar = findViewById(R.id.view_toorbar_below);

        View view = LayoutInflater.from(this).inflate(activityChildLayoutId, null);
        mContainer.addView(view, 0);
    }

    /**
     * GONE also removes the divider from layout measurement, not just from view.
     */
    public void setSplitToorBarBelow(boolean isShow) {
        if (isShow) {
            mSplitToorBar.setVisibility(View.VISIBLE);
        } else {
            mSplitToorBar.setVisibility(View.GONE);
        }
    }

    protected abstract int getLayoutId();

    private void findId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.tv_center_title);
        mTitleRightText = (TextView) findViewById(R.id.tv_right_text);
    }

    /**
     * Clearing the toolbar's own title leaves only the centred text view showing text. Navigation
     * clicks go to leftBackClick, which finishes the activity unless overridden.
     */
    @Override
    public void setHeader() {
        if (mToolbar != null) {
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftBackClick();
                }
            });
        }
    }

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    public void setTitleText(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setTitleTextColor(int titleTextColor) {
        if (mTitle != null) {
            mTitle.setTextColor(titleTextColor);
        }
    }

    public void setBackImg(Drawable drawable) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(drawable);
        }
    }

    /**
     * Makes the right-hand text visible on the first set, and nothing in this class hides it
     * again.
     */
    public void setTitleRightText(String title) {
        if (mTitleRightText != null) {
            mTitleRightText.setVisibility(View.VISIBLE);
            mTitleRightText.setText(title);
        }
    }

    public void setTitleText(int title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Returns an empty string rather than null when there is no title view.
     */
    public String getTitleText() {
        return (mTitle != null) ? mTitle.getText().toString() : "";
    }

    protected void leftBackClick() {
        this.finish();
    }

    /**
     * Override to return true to register in onCreate. onDestroy unregisters whether or not
     * registration happened.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        // Set on every resume, so the application-wide field holds the most recently resumed
        // screen's name.
        GonaApplication.currentActivityName = getClass().getSimpleName();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mBind.unbind();

        GonaApplication.gonaApplication.deleteActivity(this);
        EventBusUtil.unregister(this);

        //清除网络请求
        OkHttpManager okHttpBridge = (OkHttpManager) BridgeFactory.getBridge("vip.zgzb.www.HTTP");
        // The HTTP bridge is fetched by its string key and cast, and requests carrying this
        // activity's TAG are cleared before super.onDestroy.
        okHttpBridge.clearByTag(TAG);
        super.onDestroy();

    }

    /* EventBus要点二：设置此处的订阅回调方法 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(EventObj event) {
        // ThreadMode.MAIN delivers on the UI thread, so receiveMainEvent overrides may touch
        // views.
        receiveMainEvent(event);
    }

    /* 由子类负责实现 */
    protected void receiveMainEvent(EventObj event) {

    }

    /**
     * Messages sent through mHandler arrive here. Subclasses override this method to act on them.
     */
    @Override
    public void handleMessage(Message msg) {
        // to do nothing
    }

    @Override
    public void showToast(String content) {
        presentationLayerFuncHelper.showToast(content);
    }

    @Override
    public void showProgressDialog() {
        presentationLayerFuncHelper.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        presentationLayerFuncHelper.hideProgressDialog();
    }

    @Override
    public void showSoftKeyboard(View focusView) {
        presentationLayerFuncHelper.showSoftKeyboard(focusView);
    }

    @Override
    public void hideSoftKeyboard(View focusView) {
        presentationLayerFuncHelper.hideSoftKeyboard(focusView);
    }

    /**
     * Hides the content frame and shows the state view. Type selects the state through the helper.
     * Even type 0 (success) leaves the content hidden until hideErrorView is called.
     */
    @Override
    public void showErrorView(int type) {
        mNetworkStateView.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.GONE);
        presentationLayerFuncHelper.showErrorView(mNetworkStateView, type);
    }

    @Override
    public void hideErrorView() {
        mNetworkStateView.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void startActivity(Class<?> pClass, Bundle data) {
        // Extras are copied only when data is non-null. A null bundle starts pClass with a bare
        // intent.
        Intent it = new Intent(this, pClass);
        if (data != null) {
            it.putExtras(data);
        }
        startActivity(it);
    }

    @Override
    public void openActivityForResult(Class<?> pClass, int requestCode, Bundle data) {
        Intent it = new Intent(this, pClass);
        if (data != null) {
            it.putExtras(data);
        }
        // The result comes back to onActivityResult with the same requestCode.
        startActivityForResult(it, requestCode);
    }

    @Override
    public void setResultOk(Bundle data) {
        // The bundle rides on a fresh intent with RESULT_OK, and finish closes this screen so the
        // caller receives it.
        Intent it = new Intent();
        if (data != null) {
            it.putExtras(data);
        }
        setResult(RESULT_OK, it);
        finish();
    }

}
