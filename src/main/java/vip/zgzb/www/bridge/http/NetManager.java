/*
 * Builds client API calls as signed JSON POST bodies and hands them to OkHttpManager. Each public
 * method puts its parameters into a map and passes it to doJson. doJson stamps the map with a
 * millisecond timestamp under "_", then wraps three parts: a header built from device, app
 * version, stored token and zone settings; the params; and a signature over the stamped map. The
 * serialized string goes to OkHttpManager.getDefault() with a ResponseListener whose type
 * parameter names the expected response bean; the methods return nothing, so results arrive only
 * through that listener. Some methods first call NetWorkUtils.checkNetworkNormal and send only
 * when it returns false, while others post unconditionally.
 */
package vip.zgzb.www.bridge.http;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.bean.BindOtherMer;
import vip.zgzb.www.bean.BindOtherMerBean;
import vip.zgzb.www.bean.Carousel;
import vip.zgzb.www.bean.FeedBackType;
import vip.zgzb.www.bean.HeaderReq;
import vip.zgzb.www.bean.InviteFriends;
import vip.zgzb.www.bean.RecommendBean;
import vip.zgzb.www.bean.SaveSuggestBean;
import vip.zgzb.www.bean.ShareQrcodeBean;
import vip.zgzb.www.bean.StoreCommentTip;
import vip.zgzb.www.bean.request.store.MineMerchantResp;
import vip.zgzb.www.bean.response.ApplicationRespBean;
import vip.zgzb.www.bean.response.category.CategoryTypeResp;
import vip.zgzb.www.bean.response.home.HomeCityResp;
import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.home.HomeResp;
import vip.zgzb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.zgzb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.zgzb.www.bean.response.merchant.MerchantCartResp;
import vip.zgzb.www.bean.response.merchant.MerchantInfoResp;
import vip.zgzb.www.bean.response.message.MessageRespBean;
import vip.zgzb.www.bean.response.mine.AuthenticationResp;
import vip.zgzb.www.bean.response.mine.BindList;
import vip.zgzb.www.bean.response.mine.GpsToAddrResp;
import vip.zgzb.www.bean.response.mine.LaunchInfoResp;
import vip.zgzb.www.bean.response.mine.LoginOutResp;
import vip.zgzb.www.bean.response.mine.MineRedPacketResp;
import vip.zgzb.www.bean.response.mine.MineTabResp;
import vip.zgzb.www.bean.response.mine.SmsSendResp;
import vip.zgzb.www.bean.response.mine.StoreReportResp;
import vip.zgzb.www.bean.response.mine.UploadResp;
import vip.zgzb.www.bean.response.mine.UserAddressAddResp;
import vip.zgzb.www.bean.response.mine.UserRegisterResp;
import vip.zgzb.www.bean.response.mine.WXLoginResp;
import vip.zgzb.www.bean.response.order.CommentResp;
import vip.zgzb.www.bean.response.order.InvalidRedPacketResp;
import vip.zgzb.www.bean.response.order.OrderBuyAgain;
import vip.zgzb.www.bean.response.order.OrderCancleResp;
import vip.zgzb.www.bean.response.order.OrderDetailResp;
import vip.zgzb.www.bean.response.order.OrderListResp;
import vip.zgzb.www.bean.response.order.OrderPayResp;
import vip.zgzb.www.bean.response.order.OrderPrepayResp;
import vip.zgzb.www.bean.response.order.OrderReceiveResp;
import vip.zgzb.www.bean.response.order.RedPacketInfoBean;
import vip.zgzb.www.bean.response.order.RedPacketUseResp;
import vip.zgzb.www.bean.response.pay.PayReceiptInfoResp;
import vip.zgzb.www.bean.response.product.SkuSelectChangeResp;
import vip.zgzb.www.bean.response.search.SearchHotResp;
import vip.zgzb.www.bean.response.search.SearchResultResp;
import vip.zgzb.www.bean.response.search.SearchSuggestResp;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderReportResp;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.ShopCartCleanResp;
import vip.zgzb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.zgzb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.utils.NetWorkUtils;
import vip.zgzb.www.utils.PhoneUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.ValidateUtil;

/**
 * Description: 网络请求接口管理类
 */

public class NetManager {
    /**
     * Private so that code outside the class can get an instance only through getDefault. The
     * class keeps no instance fields, so the shared instance carries no per-request state and can
     * be used from any caller.
     */
    private NetManager() {
    }

    /**
     * Lazily created shared instance. Being volatile, the reference written inside getDefault is
     * seen by other threads only together with the finished construction, which the double-checked
     * locking below relies on.
     */
    volatile static NetManager defaultInstance;

    /**
     * Returns the shared instance, creating it on first use. The outer null test lets every later
     * call skip the lock. The inner test stops a thread that waited on the lock from building a
     * second instance after the first thread has already assigned one.
     */
    public static NetManager getDefault() {
        if (defaultInstance == null) {
            // The monitor is the EventBus class object, so this lock is also contended by any
            // other code that synchronizes on EventBus.class; nothing else about EventBus is used
            // here.
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new NetManager();
                }
            }
        }
        // Once assigned, the reference never changes, so every caller receives the same object.
        return defaultInstance;
    }

    /**
     * Produces a fresh header for every request from live device and stored values. serviceType is
     * the only per-call input and is stored as api; it is the one header field that separates one
     * public method's call from another's.
     */
    private HeaderReq setHeaderReq(Context context, String serviceType) {
        HeaderReq req = new HeaderReq();
        // Concatenating with an empty string turns the numeric version code into its decimal text,
        // for example 42 becomes "42".
        req.build = PhoneUtil.getVersionCode(context) + "";
        req.uuid = PhoneUtil.getDeviceIMEI(context);
        req.os = PhoneUtil.getPlatform();
        req.version = PhoneUtil.getVersionName(context);
        // The token is read from local storage each time a body is built. A token saved at login
        // or cleared at logout therefore appears, or disappears, in the very next request without
        // restarting anything.
        req.token = SPUtils.readFromLocalDeviceToken();
        req.api = serviceType;
        // The analytics SDK's anonymous id travels as distinct_id with every request, tying server
        // calls to the analytics identity on this device.
        req.distinct_id = SensorsDataAPI.sharedInstance(context).getAnonymousId();
        // A fixed package identifier sent with every request, independent of the device or the
        // logged-in user.
        req.packageId = "zgzb";
        // Zone fields are set only when a non-empty zone is stored; otherwise they keep whatever
        // HeaderReq starts with. Each stored value is read twice, once for the test and once for
        // the assignment.
        if (!StringUtil.isEmpty(SPUtils.getZoneId(context)))
            req.zone_id = SPUtils.getZoneId(context);
        if (!StringUtil.isEmpty(SPUtils.getZoneName(context)))
            req.zone_name = SPUtils.getZoneName(context);
        return req;
    }

    /**
     * Adds a key "_" whose value is the current time in milliseconds as a string, such as a
     * thirteen-digit number. The same map object is returned, not a copy, so the caller's map
     * gains the key. A map reused for a second call has its earlier "_" overwritten, and the map
     * must accept put.
     */
    private Map<String, Object> addMapParams(Map<String, Object> map) {
        map.put("_", System.currentTimeMillis() + "");
        return map;
    }

    /**
     * The body has three keys: header, params built from the stamped map, and signed, computed by
     * ValidateUtil.getSign over that same map. Both params and the signature include the
     * timestamp, so two calls with identical parameters still produce different bodies unless they
     * fall in the same millisecond.
     */
    private JSONObject doJson(Context context, String serviceType, Map<String, Object> map) {
        // This must come first: stamping after params or the signature were built would leave "_"
        // out of one or both, and the two would no longer describe the same data.
        map = addMapParams(map);
        JSONObject json = new JSONObject();
        try {
            json.put("header", setHeaderReq(context, serviceType).serialize());
            JSONObject params = new JSONObject(map);
            json.put("params", params);
            // The signature is computed from the map, not from the params JSON, so it matches
            // params only because both are built from the same map at this point with no changes
            // in between.
            json.put("signed", ValidateUtil.getSign(context, map));
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * 应用埋点
     * @param context
     * @param serviceType
     * @param map
     * @param responseListener
     */
    public void doAppReport(Context context, String serviceType, Map<String, Object> map, ResponseListener<ApplicationRespBean> responseListener) {
        // The body is built and sent only when checkNetworkNormal returns false. That helper is
        // handed the listener, so any notification in the other case comes from it, not from this
        // method.
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                // The whole body goes as one string; OkHttpManager receives no separate service
                // name, only what the header holds.
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /**
     * 启动时获取启动图，升级信息等
     *
     * @param context
     * @param serviceType
     * @param responseListener
     */
    public void doAppLaunched(Context context, String serviceType, ResponseListener<LaunchInfoResp> responseListener) {
        // Same guarded path as doAppReport, but the caller supplies no parameters at all.
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            // A new TreeMap that holds only the "_" timestamp after doJson, so its key ordering
            // makes no difference to this body.
            JSONObject json = doJson(context, serviceType, new TreeMap<>());
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }


    /**
     * 注册
     *
     * @param context
     * @param serviceType
     * @param map
     * @param responseListener
     */
    public void doUserRegister(Context context, String serviceType, Map<String, Object> map, ResponseListener<UserRegisterResp> responseListener) {
        // Same guarded path: the caller's map is stamped in place and becomes params, and the
        // listener is typed for UserRegisterResp.
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /**
     * 发送验证码
     *
     * @param context
     * @param serviceType
     * @param map
     * @param smsSendRespResponseListener
     */
    public void doSmsCaptchaSend(Context context, String serviceType, Map<String, Object> map, ResponseListener<SmsSendResp> smsSendRespResponseListener) {
        // Guarded by the same network check. The caller's map is sent as params and keeps the
        // added "_" key afterwards.
        if (!NetWorkUtils.checkNetworkNormal(context, smsSendRespResponseListener)) {
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), smsSendRespResponseListener);
            }
        }
    }

    /**
     * 微信第一次登錄绑定通道
     */
    public void doBindWX(Context context, String serviceType, Map<String, Object> map, ResponseListener<WXLoginResp> wxLoginRespResponseListener) {
        // Identical flow to doUserRegister; only the listener type, WXLoginResp, and the
        // serviceType the caller passes differ.
        if (!NetWorkUtils.checkNetworkNormal(context, wxLoginRespResponseListener)) {
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), wxLoginRespResponseListener);
            }
        }
    }

    /**
     * 登陆
     *
     * @param context
     * @param serviceType
     * @param map
     * @param responseListener
     */
    public void doUserLogin(Context context, String serviceType, Map<String, Object> map, ResponseListener<UserRegisterResp> responseListener) {
        // Shares the UserRegisterResp listener type with doUserRegister, so both calls expect the
        // same response shape.
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /***
     * 获取顶部滚动通知信息
     * @param context
     * @param serviceType
     * @param responseListener
     */
    public void requestToastData(Context context, String serviceType, ResponseListener<Carousel> responseListener) {
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            // Built here rather than passed in, so params carries only the timestamp.
            JSONObject json = doJson(context, serviceType, new HashMap<>());
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /**
     * 保存中间商绑定信息
     *
     * @param context
     * @param serviceType
     * @param bindOtherMer
     * @param responseListener
     */
    public void saveBond(Context context, String serviceType, BindOtherMer bindOtherMer, ResponseListener<BindOtherMerBean> responseListener) {
        // Builds params from the BindOtherMer fields instead of taking a map, still behind the
        // network check.
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            Map<String, Object> map = new HashMap<>();
            // Numbers below zero mean "not set". With id 0 the body carries "id":0, while id -1
            // leaves the key out entirely. type and businessId below follow the same rule.
            if (bindOtherMer.id > -1)
                map.put("id", bindOtherMer.id);
            // uid always comes from local storage, never from bindOtherMer, so it reflects
            // whichever user id is stored when this runs.
            map.put("uid", SPUtils.getUserUid(context));
            // Text fields go in only when neither null nor empty, so an empty name omits the key
            // instead of sending "".
            if (!TextUtils.isEmpty(bindOtherMer.name))
                map.put("mcht_name", bindOtherMer.name);
            if (!TextUtils.isEmpty(bindOtherMer.username))
                map.put("username", bindOtherMer.username);
            if (!TextUtils.isEmpty(bindOtherMer.password))
                map.put("password", bindOtherMer.password);
            // is_bind is sent on every call whatever its value, with no "not set" case.
            map.put("is_bind", bindOtherMer.isBound);
            if (bindOtherMer.type > -1)
                map.put("type", bindOtherMer.type);
            if (bindOtherMer.businessId > -1)
                map.put("businessId", bindOtherMer.businessId);
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /**
     * Sends businessId and mcht_name exactly as given, with no emptiness checks, and adds no uid,
     * unlike saveBond. The call is still skipped when the network check returns true.
     */
    public void registerBond(Context context, String serviceType, String businessId, String name, ResponseListener<BindOtherMerBean> responseListener) {
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            Map<String, Object> map = new HashMap<>();
            map.put("businessId", businessId);
            map.put("mcht_name", name);
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /**
     * 获取以前中间商绑定消息
     *
     * @param context
     * @param businessId
     * @param serviceType
     * @param responseListener
     */
    public void getbindinfo(Context context, String businessId, String serviceType, ResponseListener<BindOtherMer> responseListener) {
        // Same guarded flow with a single parameter built here.
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            Map<String, Object> map = new HashMap<>();
            // The businessId argument travels under the key "id", so the server sees it as id, not
            // as businessId.
            map.put("id", businessId);
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /**
     * Guarded like the methods above. is_bind is the only parameter besides the timestamp.
     */
    public void requestMerchantList(Context context, String serviceType, String isBind, ResponseListener<BindList> responseListener) {
        if (!NetWorkUtils.checkNetworkNormal(context, responseListener)) {
            Map<String, Object> map = new HashMap<>();
            map.put("is_bind", isBind);
            JSONObject json = doJson(context, serviceType, map);
            if (json != null) {
                OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
            }
        }
    }

    /**
     * 类别查询
     *
     * @param context
     * @param serviceType
     * @param map
     * @param responseListener
     */
    public void doProductCategoryQuery(Context context, String serviceType, Map<String, Object> map, ResponseListener<CategoryTypeResp> responseListener) {
        // No method from here to the end of the class calls checkNetworkNormal; each posts as soon
        // as doJson returns a body, so any network check before these calls is up to the caller.
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
        }
    }

    /**
     * 商品规格信息
     *
     * @param context
     * @param serviceType
     * @param map
     * @param responseListener
     */
    public void doProductStandardInfo(Context context, String serviceType, Map<String, Object> map, ResponseListener<String> responseListener) {
        // The listener is typed for String rather than a response bean, so the reply reaches the
        // caller without a dedicated bean type.
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
        }
    }

    /**
     * 规格信息切换、商家切换
     *
     * @param context
     * @param serviceType
     * @param map
     * @param skuSelectChangeRespResponseListener
     */
    public void doSkuProductMerchant(Context context, String serviceType, Map<String, Object> map, ResponseListener<SkuSelectChangeResp> skuSelectChangeRespResponseListener) {
        // Whatever identifies the new selection comes from the caller's map; the reply is typed
        // SkuSelectChangeResp.
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), skuSelectChangeRespResponseListener);
        }
    }

    /**
     * 应用关闭
     *
     * @param context
     * @param serviceType
     */
    public void doAppShutDown(Context context, String serviceType) {
        // Only the timestamp goes in params, yet the body is still signed and the header still
        // carries the device id and stored token.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            // Every callback of this anonymous listener is empty, so success and failure are both
            // discarded and the caller of doAppShutDown receives no notice either way.
            OkHttpManager.getDefault().postRequest(context, json.toString(), new ResponseListener<String>() {
                @Override
                protected void onSuccess(String s) {

                }

                @Override
                public void onFail(Call call, Exception e, int requestCode, String message, int code) {

                }

                @Override
                public void onBefore(Request request, int id) {

                }

                @Override
                public void onAfter(int id) {

                }
            });
        }
    }

    /**
     * 公共 文件上传
     *
     * @param context
     * @param serviceType
     * @param path
     * @param map
     * @param uploadRespResponseListener
     */
    public void doCommonFileUpload(Context context, String serviceType, String path, Map<String, Object> map, ResponseListener<UploadResp> uploadRespResponseListener) {
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            // Posts through postRequestPic instead of postRequest. The JSON body is built by the
            // same signed doJson path as every other call.
            OkHttpManager.getDefault().postRequestPic(context, json.toString(), uploadRespResponseListener);
        }
    }

    /**
     * 公共 经纬度转换地址
     *
     * @param context
     * @param serviceType
     * @param map
     * @param responseListener
     */
    public void doCommonGpsToaddr(Context context, String serviceType, Map<String, Object> map, ResponseListener<GpsToAddrResp> responseListener) {
        // Coordinates and any other fields come from the caller's map; the reply is typed
        // GpsToAddrResp.
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
        }
    }

    /**
     * 用户地址 新增
     *
     * @param context
     * @param serviceType
     * @param map
     * @param userAddressAddRespResponseListener
     */
    public void doUserAddressAdd(Context context, String serviceType, Map<String, Object> map, ResponseListener<UserAddressAddResp> userAddressAddRespResponseListener) {
        // Address fields are the caller's map, stamped in place with "_".
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), userAddressAddRespResponseListener);
        }
    }

    /**
     * 获取员工认证类型
     *
     * @param context
     * @param serviceType
     * @param authenticationRespResponseListener
     */
    public void doUserSundryQuery(Context context, String serviceType, ResponseListener<AuthenticationResp> authenticationRespResponseListener) {
        // Params hold only the timestamp; the reply is typed AuthenticationResp.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), authenticationRespResponseListener);
        }
    }

    /**
     * 用户杂项信息添加
     * @param context
     * @param serviceType
     * @param params
     * @param storeReportRespResponseListener
     */
    public void doUserSundryAdd(Context context, String serviceType, Map<String, Object> params, ResponseListener<StoreReportResp> storeReportRespResponseListener) {
        // The caller's map is sent unchanged apart from the "_" key; the reply is typed
        // StoreReportResp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), storeReportRespResponseListener);
        }
    }

    /**
     * 注销
     *
     * @param context
     * @param serviceType
     * @param loginOutRespResponseListener
     */
    public void doAuthLogout(Context context, String serviceType, ResponseListener<LoginOutResp> loginOutRespResponseListener) {
        // Params hold only the timestamp, but the header built here still carries the stored
        // token. Clearing that token before this call would send the logout without it.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), loginOutRespResponseListener);
        }
    }

    /**
     * 搜索建议
     *
     * @param context
     * @param serviceType
     * @param map
     * @param searchSuggestRespResponseListener
     */
    public void doProductSearchSuggest(Context context, String serviceType, Map<String, Object> map, ResponseListener<SearchSuggestResp> searchSuggestRespResponseListener) {
        // Search-as-you-type style calls can be frequent; each one builds a fresh header and
        // signature, because doJson keeps nothing between calls.
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), searchSuggestRespResponseListener);
        }
    }

    /**
     * 热门搜索
     *
     * @param context
     * @param serviceType
     * @param searchHotRespRequestListener
     */
    public void doProductSearchHot(Context context, String serviceType, ResponseListener<SearchHotResp> searchHotRespRequestListener) {
        // Params hold only the timestamp.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), searchHotRespRequestListener);
        }
    }

    /**
     * 商品搜索
     *
     * @param context
     * @param serviceType
     * @param map
     * @param searchResultRespResponseListener
     */
    public void doProductSearchDo(Context context, String serviceType, Map<String, Object> map, ResponseListener<SearchResultResp> searchResultRespResponseListener) {
        // The search query and any paging values come from the caller's map.
        JSONObject json = doJson(context, serviceType, map);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), searchResultRespResponseListener);
        }
    }

    /**
     * 用户-我的-我的 信息
     *
     * @param context
     * @param serviceType
     * @param mineTabRespRequestListener
     */
    public void doUserMine(Context context, String serviceType, ResponseListener<MineTabResp> mineTabRespRequestListener) {
        // Params hold only the timestamp; the reply is typed MineTabResp.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), mineTabRespRequestListener);
        }
    }

    /**
     * 用户-我的-我的 信息
     *
     * @param context
     * @param serviceType
     * @param mineTabRespRequestListener
     */
    public void doUserMineIsLogin(Context context, String serviceType, ResponseListener<HomeNumBean> mineTabRespRequestListener) {
        // Same empty request as doUserMine, but the listener expects HomeNumBean, the type
        // doTopPageHome also uses.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), mineTabRespRequestListener);
        }
    }

    /**
     * 订单列表分页
     * @param context
     * @param serviceType
     * @param params
     * @param orderListRespRequestListener
     */
    public void doOrderUserPagination(Context context, String serviceType, Map<String, Object> params, ResponseListener<OrderListResp> orderListRespRequestListener) {
        // Paging values, if any, come from the caller's map; nothing here tracks pages between
        // calls.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), orderListRespRequestListener);
        }
    }

    /**
     * 订单详情，一级商家
     * @param context
     * @param serviceType
     * @param params
     * @param orderDetailRespRequestListener
     */
    public void doOrderUserDetail(Context context, String serviceType, Map<String, Object> params, ResponseListener<OrderDetailResp> orderDetailRespRequestListener) {
        // The caller's map identifies the order; the reply is typed OrderDetailResp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), orderDetailRespRequestListener);
        }
    }

    /**
     * 订单取消
     * @param context
     * @param serviceType
     * @param params
     * @param orderCancleRespRequestListener
     */
    public void doOrderuserCancel(Context context, String serviceType, Map<String, Object> params, ResponseListener<OrderCancleResp> orderCancleRespRequestListener) {
        // The caller's map is forwarded as is, plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), orderCancleRespRequestListener);
        }
    }

    /**
     * 订单评论用户
     * @param context
     * @param serviceType
     * @param params
     * @param commentRespRequestListener
     */
    public void doOrderUserComment(Context context, String serviceType, Map<String, Object> params, ResponseListener<CommentResp> commentRespRequestListener) {
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), commentRespRequestListener);
        }
    }

    /**
     * 订单详情收货
     * @param context
     * @param serviceType
     * @param params
     * @param orderReceiveRespRequestListener
     */
    public void doOrderuserReceipt(Context context, String serviceType, Map<String, Object> params, ResponseListener<OrderReceiveResp> orderReceiveRespRequestListener) {
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), orderReceiveRespRequestListener);
        }
    }

    /**
     * 订单列表再次购买
     * @param context
     * @param serviceType
     * @param params
     * @param orderBuyAgainRequestListener
     */
    public void doBuyAgain(Context context, String serviceType, Map<String, Object> params, ResponseListener<OrderBuyAgain> orderBuyAgainRequestListener) {
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), orderBuyAgainRequestListener);
        }
    }

    /**
     * 订单支付前接口
     * @param context
     * @param serviceType
     * @param params
     * @param orderPrepayRespListener
     */
    public void doOrderUserPrepay(Context context, String serviceType, Map<String, Object> params, ResponseListener<OrderPrepayResp> orderPrepayRespListener) {
        // This prepay call and doOrderUserPay below are independent here; any required order
        // between them is kept by the caller.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), orderPrepayRespListener);
        }
    }

    /**
     * 创建订单
     * @param context
     * @param serviceType
     * @param params
     * @param orderPayRespListener
     */
    public void doOrderUserPay(Context context, String serviceType, Map<String, Object> params, ResponseListener<OrderPayResp> orderPayRespListener) {
        // Sent the same way as prepay; only the listener type and the caller's serviceType differ.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), orderPayRespListener);
        }
    }

    /**
     * 获取购物车信息
     * @param context
     * @param serviceType
     * @param params
     * @param shoppingCartInfoRespListener
     */
    public void doShoppingCartInfo(Context context, String serviceType, Map<String, Object> params, ResponseListener<ShoppingCartInfoResp> shoppingCartInfoRespListener) {
        // The caller's map is forwarded as is, plus the timestamp; the reply is typed
        // ShoppingCartInfoResp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), shoppingCartInfoRespListener);
        }
    }

    /**
     * 购物车增加数量
     * @param context
     * @param serviceType
     * @param params
     * @param shopCartAddOrDeleteRespListener
     */
    public void doShoppingCartNum(Context context, String serviceType, Map<String, Object> params, ResponseListener<ShopCartAddOrDeleteResp> shopCartAddOrDeleteRespListener) {
        // Overload without a tag; it uses OkHttpManager's three-argument postRequest.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), shopCartAddOrDeleteRespListener);
        }
    }

    /**
     * 购物车增加数量
     * @param context
     * @param serviceType
     * @param tag
     * @param params
     * @param shopCartAddOrDeleteRespListener
     */
    public void doShoppingCartNum(Context context, String serviceType, String tag, Map<String, Object> params, ResponseListener<ShopCartAddOrDeleteResp> shopCartAddOrDeleteRespListener) {
        // Same body as the overload above; the only difference is the extra tag argument.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            // The tag is passed to OkHttpManager's four-argument postRequest, and NetManager uses
            // it for nothing else.
            OkHttpManager.getDefault().postRequest(context, json.toString(), tag, shopCartAddOrDeleteRespListener);
        }
    }

    /**
     * 购物车 删除
     * @param context
     * @param serviceType
     * @param params
     * @param spcDelRespListener
     */
    public void doShoppingCartDel(Context context, String serviceType, Map<String, Object> params, ResponseListener<SpcDelResp> spcDelRespListener) {
        // The caller's map names what to delete; the reply is typed SpcDelResp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), spcDelRespListener);
        }
    }

    /**
     * 购物车 更改选中状态
     * @param context
     * @param serviceType
     * @param params
     * @param shoppingCartInfoRespListener
     */
    public void doShoppingCartSelected(Context context, String serviceType, Map<String, Object> params, ResponseListener<ShoppingCartInfoResp> shoppingCartInfoRespListener) {
        // A selection change is answered with the full ShoppingCartInfoResp, the same type
        // doShoppingCartInfo receives.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), shoppingCartInfoRespListener);
        }
    }


    /**
     * 购物车 清空失效的商品
     * @param context
     * @param serviceType
     * @param shopCartCleanRespListener
     */
    public void shoppingCartClean(Context context, String serviceType, ResponseListener<ShopCartCleanResp> shopCartCleanRespListener) {
        // Params hold only the timestamp.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), shopCartCleanRespListener);
        }
    }

    /**
     * 购物车确认订单
     * @param context
     * @param serviceType
     * @param params
     * @param shopCartEnsureOrderRespListener
     */
    public void shoppingCartConfirm(Context context, String serviceType, Map<String, Object> params, ResponseListener<ShopCartEnsureOrderResp> shopCartEnsureOrderRespListener) {
        // The caller's map carries the confirmation fields; the reply is typed
        // ShopCartEnsureOrderResp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), shopCartEnsureOrderRespListener);
        }
    }

    /**
     * 购物车 删除
     * @param context
     * @param serviceType
     * @param params
     * @param spcDelRespListener
     */
    public void doShoppingCartDelerror(Context context, String serviceType, Map<String, Object> params, ResponseListener<SpcDelResp> spcDelRespListener) {
        // Body and SpcDelResp listener match doShoppingCartDel; only the serviceType the caller
        // passes separates the two.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), spcDelRespListener);
        }
    }

    /**
     * 订单确认订单提交
     * @param context
     * @param serviceType
     * @param params
     * @param placeOrderReportRespListener
     */
    public void doOrderUserSubmit(Context context, String serviceType, Map<String, Object> params, ResponseListener<PlaceOrderReportResp> placeOrderReportRespListener) {
        // The caller's map is forwarded as is; the reply is typed PlaceOrderReportResp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), placeOrderReportRespListener);
        }
    }

    /**
     * 支付页收货地址 发票信息
     * @param context
     * @param serviceType
     * @param params
     * @param payReceiptInfoRespRequestListener
     */
    public void doPayReceiptInfo(Context context, String serviceType, Map<String, Object> params, ResponseListener<PayReceiptInfoResp> payReceiptInfoRespRequestListener) {
        // The reply is typed PayReceiptInfoResp; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), payReceiptInfoRespRequestListener);
        }
    }

    /**
     * 根据error码进行上报
     * @param context
     * @param serviceType
     * @param params
     * @param mineMerchantResp
     */
    public void doUseMerchant(Context context, String serviceType, Map<String, Object> params, ResponseListener<MineMerchantResp> mineMerchantResp) {
        // The reply is typed MineMerchantResp; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), mineMerchantResp);
        }
    }

    /**
     * 获取省市
     *
     * @param context
     * @param serviceType
     * @param responseListener
     */
    public void doCommonRegionZones(Context context, String serviceType, ResponseListener<HomeCityResp> responseListener) {
        // Params hold only the timestamp; the reply is typed HomeCityResp.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
        }
    }


    /**
     * 请求首页数据
     *
     * @param context
     * @param serviceType
     * @param params
     * @param homeRespListener
     */
    public void doPageHome(Context context, String serviceType, Map<String, Object> params, ResponseListener<HomeResp> homeRespListener) {
        // The reply is typed HomeResp; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), homeRespListener);
        }
    }

    /**
     * 请求首页顶部数量数据
     *
     * @param context
     * @param serviceType
     * @param params
     * @param homeRespListener
     */
    public void doTopPageHome(Context context, String serviceType, Map<String, Object> params, ResponseListener<HomeNumBean> homeRespListener) {
        // Shares the HomeNumBean listener type with doUserMineIsLogin.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), homeRespListener);
        }
    }

    /**
     * 商家店铺商品列表
     *
     * @param context
     * @param serviceType
     * @param params
     * @param listener
     */
    public void doMerchantShop(Context context, String serviceType, Map<String, Object> params, ResponseListener<MerchantInfoResp> listener) {
        // The reply is typed MerchantInfoResp; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), listener);
        }
    }

    /**
     * 获取用户商家信息
     *
     * @param context
     * @param serviceType
     * @param params
     * @param listener
     */
    public void doMerchantCart(Context context, String serviceType, Map<String, Object> params, ResponseListener<MerchantCartResp> listener) {
        // The reply is typed MerchantCartResp; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), listener);
        }
    }

    /**
     * 商家搜索query
     *
     * @param context
     * @param serviceType
     * @param params
     * @param listener
     */
    public void doMerchantSearchDo(Context context, String serviceType, Map<String, Object> params, ResponseListener<MchtOnlyRightResp> listener) {
        // Shares the MchtOnlyRightResp listener type with doProductMerchantMchtSkuPagination
        // below.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), listener);
        }
    }

    /**
     * 商家搜索建议
     *
     * @param context
     * @param serviceType
     * @param params
     * @param listener
     */
    public void doMerchantSearchSuggest(Context context, String serviceType, Map<String, Object> params, ResponseListener<SearchSuggestResp> listener) {
        // Shares the SearchSuggestResp listener type with doProductSearchSuggest.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), listener);
        }
    }

    /**
     * 商家商品列表分页
     *
     * @param context
     * @param serviceType
     * @param params
     * @param listener
     */
    public void doMerchantShopSkuPagination(Context context, String serviceType, Map<String, Object> params, ResponseListener<MchtTwoInfoResp> listener) {
        // Paging values come from the caller's map; the reply is typed MchtTwoInfoResp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), listener);
        }
    }

    /**
     * 二级商家详情SKU分页
     *
     * @param context
     * @param serviceType
     * @param params
     * @param listener
     */
    public void doProductMerchantMchtSkuPagination(Context context, String serviceType, Map<String, Object> params, ResponseListener<MchtOnlyRightResp> listener) {
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), listener);
        }
    }

    /**
     * 我的红包列表可使用tab
     * @param context
     * @param serviceType
     * @param params
     * @param redPacketUseRespListener
     */
    public void doRedPacketUseInfo(Context context, String serviceType, Map<String, Object> params, ResponseListener<RedPacketUseResp> redPacketUseRespListener) {
        // The reply is typed RedPacketUseResp; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), redPacketUseRespListener);
        }
    }

    /**
     * 根据支付宝微信刷新红包信息
     * @param context
     * @param serviceType
     * @param params
     * @param redPacketInfoBeanRequestListener
     */
    public void doPlaceOrderChangePayType(Context context, String serviceType, Map<String, Object> params, ResponseListener<RedPacketInfoBean> redPacketInfoBeanRequestListener) {
        // The chosen pay type travels in the caller's map; the reply is typed RedPacketInfoBean.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), redPacketInfoBeanRequestListener);
        }
    }

    /**
     * 不可用红包列表
     * @param context
     * @param serviceType
     * @param params
     * @param invalidRedPacketRequestListener
     */
    public void doInvalidRedPacketList(Context context, String serviceType, Map<String, Object> params, ResponseListener<InvalidRedPacketResp> invalidRedPacketRequestListener) {
        // The reply is typed InvalidRedPacketResp; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), invalidRedPacketRequestListener);
        }
    }

    /**
     * 我的-我的红包列表
     * @param context
     * @param serviceType
     * @param requestListener
     */
    public void doMineRedPacketList(Context context, String serviceType, ResponseListener<MineRedPacketResp> requestListener) {
        // Params hold only the timestamp.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), requestListener);
        }
    }

    /**
     * 消息中心列表
     * @param context
     * @param serviceType
     * @param params
     * @param requestListener
     */
    public void doMessageCenterList(Context context, String serviceType, Map<String, Object> params, ResponseListener<MessageRespBean> requestListener) {
        // The reply is typed MessageRespBean; params are the caller's map plus the timestamp.
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), requestListener);
        }
    }

    /**
     * 红包展示
     *
     * @param context
     * @param serviceType
     * @param requestListener
     */
    public void getRedpackageAmount(Context context, String serviceType, ResponseListener<RecommendBean> requestListener) {
        // Params hold only the timestamp.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(context, serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), requestListener);
        }
    }

    /**
     * Takes no Context. The application context from GonaApplication is used both to build the
     * header and to post, so callers need no Activity at hand.
     */
    public void getFriendList(String serviceType, String page, ResponseListener<InviteFriends> requestListener) {
        Map<String, Object> params = new HashMap<>();
        // The page arrives as a string and is sent as one, with no range check here.
        params.put("page", page);
        JSONObject json = doJson(GonaApplication.getContext(), serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(GonaApplication.getContext(), json.toString(), requestListener);
        }
    }

    /**
     *  执行领取红包
     * @param serviceType
     * @param responseListener
     */
    public void doReceive(String serviceType, ResponseListener<ShareQrcodeBean> responseListener) {
        // Params hold only the timestamp, and, as in getFriendList, the application context is
        // used for both building and posting.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = doJson(GonaApplication.getContext(), serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(GonaApplication.getContext(), json.toString(), responseListener);
        }
    }

    /**
     *  获取评论
     * @param serviceType
     * @param context
     * @param responseListener
     */
    public void doStoreComment(String serviceType , Context context,ResponseListener<StoreCommentTip> responseListener) {
        // The header is built from the application context, but the request is posted with the
        // caller's context, so the two contexts here may differ.
        JSONObject json = doJson(GonaApplication.getContext(), serviceType, new HashMap<>());
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
        }
    }

    /**
     * Same split as doStoreComment: the application context builds the header and the caller's
     * context posts.
     */
    public void doFeedBackType(Context context, String serviceType , ResponseListener<FeedBackType> responseListener) {
        JSONObject json = doJson(GonaApplication.getContext(), serviceType, new HashMap<>());
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), responseListener);
        }
    }

    /**
     * suggestId and content go in as given, with no emptiness checks here. The application context
     * builds the header, and the caller's context posts the request.
     */
    public void doSubmit(Context context, String serviceType , String suggestId ,String content ,ResponseListener<SaveSuggestBean> requestListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("suggestId", suggestId);
        params.put("content", content);
        JSONObject json = doJson(GonaApplication.getContext(), serviceType, params);
        if (json != null) {
            OkHttpManager.getDefault().postRequest(context, json.toString(), requestListener);
        }
    }

}
