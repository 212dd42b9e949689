/*
 * Hosts the main five-tab screen: a pager whose pages come from MainFragmentFactory and a bottom
 * tab bar kept in step with it, plus a separate scan button. Setup builds the tabs, wires both
 * listeners and opens the logo screen for a result, and that result decides whether a stored
 * upgrade screen or the guide screen follows. Tab selections of pages 1 to 3 and the scan button
 * require login and a nonzero mMchtNum, and scanning also needs camera permission and a test-open
 * of the camera. Event-bus events update tab badges, switch pages, store upgrade info and pass
 * message data to the home and mine fragments.
 */
package vip.zgzb.www;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.bean.local.EventObj;
import vip.zgzb.www.bean.local.GoHomeBean;
import vip.zgzb.www.bean.response.home.HomeParityInfoBean;
import vip.zgzb.www.bean.response.message.MsgBean;
import vip.zgzb.www.bean.response.mine.HeaderMineBean;
import vip.zgzb.www.bean.response.mine.UpdateBean;
import vip.zgzb.www.business.GonaPresenter;
import vip.zgzb.www.business.view.IGonaView;
import vip.zgzb.www.constant.Event;
import vip.zgzb.www.ui.activity.UpdateAcitivity;
import vip.zgzb.www.ui.activity.home.GuideActivity;
import vip.zgzb.www.ui.activity.home.LogoActivity;
import vip.zgzb.www.ui.assist.TabEntity;
import vip.zgzb.www.ui.base.BaseActivity;
import vip.zgzb.www.ui.factory.MainFragmentFactory;
import vip.zgzb.www.ui.fragment.HomeFragment;
import vip.zgzb.www.ui.fragment.MineFragment;
import vip.zgzb.www.utils.CommonUtils;
import vip.zgzb.www.utils.EventBusUtil;
import vip.zgzb.www.utils.NativeUtils;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.utils.ToastUtil;
import vip.zgzb.www.utils.camera.CameraManager;
import vip.zgzb.www.utils.dialog.DialogUtils;
import vip.zgzb.www.utils.permission.Callback.PermissionListener;
import vip.zgzb.www.utils.permission.PermissionSteward;
import vip.zgzb.www.utils.permission.SettingExecutor;
import vip.zgzb.www.view.NoScrollViewPager;
import vip.zgzb.www.widget.tablayout.CommonTabLayout;
import vip.zgzb.www.widget.tablayout.listener.CustomTabEntity;
import vip.zgzb.www.widget.tablayout.listener.OnTabSelectListener;
import vip.zgzb.www.widget.tablayout.utils.UnreadMsgUtils;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

public class GonaActivity extends BaseActivity implements IGonaView, PermissionListener {
    /**
     * Request code shared by the camera permission request and the settings dialog built in
     * onFailed, and onRequestPermissionsResult only forwards results carrying this code.
     */
    public final static int CAMERA_REQUEST = 0x1005;
    @BindView(R.id.vp_home)
    public NoScrollViewPager mVpHome;
    @BindView(R.id.bottom_tab_layout)
    CommonTabLayout mBottomTabLayout;
    @BindView(R.id.iv_sao)
    ImageView mIvSao;
    private GonaPresenter mGonaPresenter;
    private FragmentMainAdapter fragmentMainAdapter;
    private int mClickBackCount = 0;   //用于判断返回键点击的次数
    /**
     * The order of these titles sets the tab indices used throughout (0 home, 1 category, 2 scan,
     * 3 cart, 4 mine), and initFragment reads the two icon arrays by the same index, so all three
     * must keep the same length and order.
     */
    private String[] mTitles = {"首页", "分类", "扫一扫", "购物车", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.ic_home_unselected, R.mipmap.ic_category_unselected,
            R.mipmap.ic_category_unselected, R.mipmap.ic_shop_car_unselected,
            R.mipmap.ic_mine_unselected};
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_category_selected,
            R.mipmap.ic_category_selected, R.mipmap.ic_shop_car_selected,
            R.mipmap.ic_mine_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Last tab asked for through switchTab, stored even when the pager is not switched.
     */
    public int index;
    public int mToTab;       //切换的页面
    public HeaderMineBean mine;    //我的获取的业务状态
    public HomeParityInfoBean parity_info;
    /**
     * Stays 0 until other code sets it, and while it is 0 the category, scan and cart tabs and the
     * scan button send the user to bind a merchant.
     */
    public int mMchtNum;     //商户数量
    boolean isFirstCheck = true;
    private UpdateBean mUpDataBean;
    private boolean isUpDate = false;
    private boolean isStartScan = false;

    private static final int REQUEST_PERMISSION = 0x1002;
    /**
     * Request code for the logo screen started in initViews, whose result is handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_LAUNCH = 0x0001;

    /**
     * The new-task flag lets this start from a non-activity context, and the "extra_tab" extra is
     * what onNewIntent reads to pick a page when an existing instance receives the intent.
     */
    public static void gotoMainActivity(Context context, String source, int toType) {
        Intent intent = new Intent(context, GonaActivity.class);
        intent.putExtra("extra_source", source);
        intent.putExtra("extra_tab", toType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.getUIMetrics();
        //防止android任务栈出现多个activity的实例
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
    }

    //支持重新打开，执行切换操作
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A missing extra yields -1, which leaves the current page unchanged.
        mToTab = intent.getIntExtra("extra_tab", -1);
        if (mToTab != -1) {
            // The intent can arrive before the pager has been bound, in which case it is ignored.
            if (mVpHome == null) {
                return;
            }
            if (null == mVpHome.getChildAt(mToTab)) {
                MainFragmentFactory.createFragment(mToTab);
            }
            mVpHome.setCurrentItem(mToTab);
        }
    }

    public void switchTab(int tab) {
        index = tab;
        // getCount returns mTitles.length, which is 5, so this switches the page whenever the
        // adapter exists.
        if (fragmentMainAdapter.getCount() == 5) {
            mVpHome.setCurrentItem(tab);
        }
    }

    public void switchAndRefresh(int tab) {
        if (fragmentMainAdapter.getCount() == 5) {
            mVpHome.setCurrentItem(tab, false);
            // Page 0 is also reloaded by asking the home fragment for page "1" of its data, which
            // is what distinguishes this from switchTab.
            if (tab == 0 && fragmentMainAdapter != null) {
                ((HomeFragment) fragmentMainAdapter.getItem(tab)).doNetPageHome("1");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_gona_layout;
    }

    @Override
    public void initViews() {
        mGonaPresenter = new GonaPresenter();
        // The presenter gets this activity as its view before any fragments or screens are
        // started.
        mGonaPresenter.attachView(this);
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        initFragment();
        //打开logo启动页
        startActivityForResult(new Intent(GonaActivity.this, LogoActivity.class), REQUEST_CODE_LAUNCH);
    }

    /**
     * 底部购物车的埋点
     */
    private void tcGoToCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "tabar");
            TCEventHelper.onEvent(GonaActivity.this, "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initFragment() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        fragmentMainAdapter = new FragmentMainAdapter(getSupportFragmentManager());
        mVpHome.setAdapter(fragmentMainAdapter);
        // A limit equal to the page count keeps all five fragments alive while the user switches
        // tabs.
        mVpHome.setOffscreenPageLimit(mTitles.length);
        mBottomTabLayout.setTabData(mTabEntities);
        //字体大小
        mBottomTabLayout.setTextsize(12);
        //图标和字体间的距离
        mBottomTabLayout.setIconMargin(0.5f);
        mBottomTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The cart tab logs its analytics event before the login check, so a logged-out
                // tap is still counted.
                if (position == 3) {
                    tcGoToCart();
                    if (!SPUtils.isLogin(GonaActivity.this)) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        NavUtils.gotoLoginActivity(GonaActivity.this);
                        return;
                    }
                }
                // Each rejected case sets both the tab bar and the pager back to page 0 before
                // navigating away, so the two never show different tabs.
                if (position == 1 || position == 2 || position == 3) {
                    if (!SPUtils.isLogin(GonaActivity.this)) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        NavUtils.gotoLoginActivity(GonaActivity.this);
                        return;
                    }
                    if (mMchtNum == 0) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                        NavUtils.gotoBindMerchantAccountActivity(GonaActivity.this);
                        return;
                    }
                }
                mVpHome.setCurrentItem(position);
                // Returning to home refreshes both the mine fragment and the home data.
                if (position == 0) {
                    if (fragmentMainAdapter.getItem(4) instanceof MineFragment) {
                        MineFragment mineFragment = (MineFragment) fragmentMainAdapter.getItem(4);
                        mineFragment.doRefreshUserMine();
                    }
                    if (fragmentMainAdapter.getItem(0) instanceof HomeFragment) {
                        ((HomeFragment) fragmentMainAdapter.getItem(0)).doNetPageHome("1");
                    }
                }
                if (position == 4) {
                    if (fragmentMainAdapter != null && fragmentMainAdapter.getItem(4) instanceof MineFragment) {
                        MineFragment mineFragment = (MineFragment) fragmentMainAdapter.getItem(4);
                        mineFragment.setProgressMove();
                        mineFragment.getMineNum();
                    }
                    // A verify status of -1 or 2 sends the user to authentication each time the
                    // mine tab is selected.
                    if (!(mine == null) && !TextUtils.isEmpty(mine.getVerify_status())) {
                        if (Integer.parseInt(mine.getVerify_status()) == -1 || Integer.parseInt(mine.getVerify_status()) == 2) {
                            NavUtils.gotoAuthenticationActivity(GonaActivity.this, "auth_from_mine");
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes that do not come from the tab bar are gated here too, but only the
                // cart page checks login on this path.
                if (position == 3) {
                    if (!SPUtils.isLogin(GonaActivity.this)) {
                        mBottomTabLayout.setCurrentTab(0);
                        mVpHome.setCurrentItem(0);
                        NavUtils.gotoLoginActivity(GonaActivity.this);
                        return;
                    }
                }
                if (position == 4) {
                    EventObj eventObj = new EventObj(Event.GOTOMINE, null);
                    EventBusUtil.sendEvent(eventObj);
                }
                // Mirrors the pager position onto the tab bar so that both stay in step.
                mBottomTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //先选中"我的"页，再回到首页
        mVpHome.setCurrentItem(4);
        // The page-change listener is already attached, so the jump to page 4 runs its branch for
        // that page, which posts the GOTOMINE event, before the pager settles on page 0.
        mVpHome.setCurrentItem(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, while other keys go to the default handling. On back, the first
        // press shows a hint and a second press within 3 seconds finishes the activity.
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mClickBackCount == 0) {
                ToastUtil.showToast(GonaActivity.this, R.string.back_twice_exit);
                // Removing any pending reset before posting leaves only one timer, counting from
                // the latest first press; for example, presses at 0 s and 2 s exit, while presses
                // at 0 s and 4 s show the hint twice.
                mHandler.removeCallbacks(r_exit_confirm_reset_counter);
                mHandler.postDelayed(r_exit_confirm_reset_counter, 3 * 1000);
                mClickBackCount++;
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //重置一共返回次数为0
    private Runnable r_exit_confirm_reset_counter = new Runnable() {
        @Override
        public void run() {
            mClickBackCount = 0;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initListeners() {
        mIvSao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: login, then merchant count, then camera permission, then a
                // test-open of the camera, and only the last success opens the scanner.
                if (SPUtils.isLogin(GonaActivity.this)) {
                    if (mMchtNum == 0) {
                        ToastUtil.showToastCenter(GonaApplication.getContext(), "您目前还没有供应商\n快去添加吧");
                        NavUtils.gotoBindMerchantAccountActivity(GonaActivity.this);
                        return;
                    }
                    //判断有没有相机权限
                    if (PermissionSteward.hasPermission(GonaActivity.this, Manifest.permission.CAMERA)) {
                        //检查摄像头是否可用
                        tcEvent();
                        if (cameraIsCanUse()) {
                            NavUtils.gotoScanActivity(GonaActivity.this);
                        } else {
                            showTip();
                        }
                    } else {
                        // The result comes back through onRequestPermissionsResult, which hands it
                        // to PermissionSteward and so to onSucceed or onFailed.
                        PermissionSteward.requestPermission(GonaActivity.this, CAMERA_REQUEST, new String[]{Manifest.permission.CAMERA});
                    }
                } else {
                    NavUtils.gotoLoginActivity(GonaActivity.this);
                }
            }
        });
    }

    public void showTip() {
        // cancel does nothing here, so closing the dialog leaves this screen as it is.
        SettingExecutor executor = new SettingExecutor(this, 1000) {
            @Override
            public void cancel() {
            }
        };
        DialogUtils.showPermissionDialog(GonaActivity.this, executor, true);
    }

    /**
     * 扫一扫的埋点
     */
    private void tcEvent() {
        JSONObject jsonObject = new JSONObject();
        TCEventHelper.onEvent(GonaActivity.this, "click_scan", jsonObject);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST:
                // This activity is passed as the listener, so the outcome arrives in onSucceed or
                // onFailed below.
                PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                break;
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissionList) {
        // After the grant, the scanner opens directly, without the camera test-open used by the
        // click handler.
        NavUtils.gotoScanActivity(GonaActivity.this);
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissionList) {
        // A plain denial shows nothing, and the dialog appears only when PermissionSteward reports
        // the permission as always denied.
        if (PermissionSteward.hasAlwaysDeniedPermission(GonaActivity.this, deniedPermissionList)) {
            SettingExecutor executor = new SettingExecutor(GonaActivity.this, CAMERA_REQUEST) {
                @Override
                public void cancel() {
                }
            };
            DialogUtils.showPermissionDialog(GonaActivity.this, executor, true);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            case CHANGE_SHOP_CART_NUMBER:
                String data = (String) event.getData();
                // A count of 0 hides the cart badge on tab 3, while any other value is saved
                // through SPUtils and shown as the badge number.
                if (StringUtil.stringToInt(data) != 0) {
                    SPUtils.saveCartNum(GonaActivity.this, data);
                    MsgView cartMsgView = mBottomTabLayout.getMsgView(3);     //更改购物车的消息数量
                    UnreadMsgUtils.show(cartMsgView, StringUtil.stringToInt(data));
                } else {
                    mBottomTabLayout.hideMsg(3);
                }
                break;
            case PROTOCOL_LAUNCH_REDIRECT:
                String eventData = (String) event.getData();
                NativeUtils.serviceToNative(GonaActivity.this, eventData, false);
                break;
            // The upgrade info is only stored here, and onActivityResult uses it once the logo
            // screen returns.
            case UPGRADE_APP:
                //在线升级对话框
                isUpDate = true;
                mUpDataBean = (UpdateBean) event.getData();
                break;
            case GOTO_HOME_PAGE:
                GoHomeBean goHomeData = (GoHomeBean) event.getData();
                if (goHomeData.needRefresh) {
                    switchAndRefresh(goHomeData.tab);
                } else {
                    switchTab(goHomeData.tab);
                }
                break;
            case MESSAGE_DATA:
                MsgBean msgBean = (MsgBean) event.getData();
                // A dot on the mine tab appears only for a non-null unread count other than "0",
                // and every other case hides it.
                if (!(msgBean == null) && !(msgBean.unread_count == null) && !(msgBean.unread_count.equals("0"))) {
                    mBottomTabLayout.getMsgView(4).setBackgroundColor(getResources().getColor(R.color.color_ccac6f));
                    UnreadMsgUtils.showDot(mBottomTabLayout.getMsgView(4));
                } else {
                    mBottomTabLayout.hideMsg(4);
                }
                // Message data is passed on only to fragments already added, so a fragment that is
                // not yet attached does not receive it.
                if (!(fragmentMainAdapter.getItem(0) == null)) {
                    if (fragmentMainAdapter.getItem(0).isAdded()) {
                        HomeFragment item = (HomeFragment) fragmentMainAdapter.getItem(0);
                        item.setMsgData((MsgBean) event.getData());
                    }
                }
                if (!(fragmentMainAdapter.getItem(4) == null)) {
                    if (fragmentMainAdapter.getItem(4).isAdded()) {
                        MineFragment item = (MineFragment) fragmentMainAdapter.getItem(4);
                        item.setMsgData((MsgBean) event.getData());
                    }
                }

                break;
            case MINE_RED_DOT:
                mBottomTabLayout.getMsgView(4).setBackgroundColor(getResources().getColor(R.color.color_ccac6f));
                UnreadMsgUtils.showDot(mBottomTabLayout.getMsgView(4));
                break;
            case MINE_RED_DOT_DISMISS:
                // Stores "show" through SPUtils as well as hiding the dot on tab 4.
                SPUtils.writeMineRedPoint("show");
                mBottomTabLayout.hideMsg(4);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 在线升级控件调用
     *
     * @param updateBean 升级信息
     */
    private void doUpLoadApp(UpdateBean updateBean) {
        //第一次检测&& 有安装包
        if (isFirstCheck && mUpDataBean != null) {
            //判断此时是否在当前Activity上，如果在，在去显示版本更新的dialog，不在的话，就不去显示dialog了
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName componentInfo = null;
            // The task's base activity must be this activity and its top must not already be the
            // upgrade screen, so the upgrade screen is not opened over other tasks or twice.
            if ((am.getRunningTasks(1).size() > 0)) {
                componentInfo = am.getRunningTasks(1).get(0).baseActivity;
            }
            if (componentInfo != null && componentInfo.getClassName().equals(GonaActivity.class.getName())) {
                //判断当前前台显示的界面不是版本更新的中间页
                String topActivity = am.getRunningTasks(1).get(0).topActivity.getClassName();
                if (!topActivity.equals(UpdateAcitivity.class.getName())) {
                    //开启自定义版本更新升级提示中间页
                    if (updateBean.is_force.equals("1") || isFirstCheck) {
                        Intent intent = new Intent(GonaActivity.this, UpdateAcitivity.class);
                        intent.putExtra("extra_online_upgrade", updateBean);
                        startActivity(intent);
                        // Clearing the flag means the upgrade screen is launched at most once per
                        // instance of this activity.
                        isFirstCheck = false;
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LAUNCH:
                // Only an OK result from the logo screen continues, and a stored upgrade takes
                // priority over the guide screen.
                if (RESULT_OK == resultCode) {
                    //判断是否在更新中
                    if (isFirstCheck && mUpDataBean != null) {
                        doUpLoadApp(mUpDataBean);
                    } else {
                        // The guide screen opens when SPUtils reports the bind state as "0".
                        if (SPUtils.getIsBind(GonaActivity.this).equals("0")) {
                            Intent intent = new Intent(GonaActivity.this, GuideActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case 32769:
                // This request code is handed to the fragment at page 0 so that it can handle the
                // result itself.
                fragmentMainAdapter.getItem(0).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private class FragmentMainAdapter extends FragmentPagerAdapter {

        public FragmentMainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page comes from MainFragmentFactory by position, and this method is also called
            // directly throughout the activity to reach the home and mine fragments.
            return MainFragmentFactory.createFragment(position);
        }

        @Override
        public int getCount() {
            // Tied to the titles array, so adding a tab means extending the titles and both icon
            // arrays.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * 照相机是否可用
     */
    public boolean cameraIsCanUse() {
        // Any exception while opening the camera or applying its own parameters marks it unusable,
        // for example when another app holds it.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The camera is released whenever it opened, so the check does not keep it, and a failed
        // release still returns the result already computed.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * Both callbacks are empty, so any decode result handed to this object has no effect.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };

    private CameraManager mCameraManager;
}
