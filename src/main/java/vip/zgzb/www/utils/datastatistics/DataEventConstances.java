/*
 * Defines string identifiers for user actions, described by the Chinese comments beside them, such
 * as banner taps, searches, cart and order steps, sharing and store sign-up. Each is a public
 * static final String set from a literal, so Java inlines the value into every class that reads
 * it, and changing a value means rebuilding those callers too. Several field names differ from
 * their strings, so code that matches on these values must use the string, not the field name.
 */
package vip.zgzb.www.utils.datastatistics;

/**
 * Field names do not always match their values: HOT_SUPPLIER_DETAIL holds home_recommend,
 * ADD_ORDER holds order_submit and CLICK_CHECKOUT holds cart_checkout. BROWSE_DETAIL holds
 * BrowseDetail in mixed case. CHOOSE_SHAREWAY and SHARE_INVITE also exist in DataParamConstances
 * with other strings, choose_shareWay against share_method and share_invite against
 * is_share_success, so using either name unqualified after static imports of both classes is a
 * compile error, and the class must be named at the use site.
 */
public class DataEventConstances {
    // 首页banner点击
    public static final String HOME_BANNER = "home_banner";
    // 首页推荐
    public static final String HOT_SUPPLIER_DETAIL = "home_recommend";
    // 今日特惠详情
    public static final String TODAY_DISCOVERY_DETAIL = "home_todayDiscoveryDetail";
    // 首页今日特惠左右滑动
    public static final String HOME_SWIPE_TODAYDISCOVERY = "home_swipe_todayDiscovery";
    // 首页将来购清单点击至对比
    public static final String HOME_COMPARECLICK_NOTLOGIN = "home_compareClick_notLogin";
    /**
     * Together with the lines above and below it, this forms three identifiers that share the
     * home_compareClick_ prefix and differ only in the last part: notLogin, noOrder or hasOrder.
     */
    public static final String HOME_COMPARECLICK_NOORDER = "home_compareClick_noOrder";
    /**
     * The last of the three, differing from the previous value only in hasOrder.
     */
    public static final String HOME_COMPARECLICK_HASORDER = "home_compareClick_hasOrder";
    // 首页添加将来购商户
    public static final String HOME_CLICK_ADDMERCHANT = "home_click_addMerchant";
    // 首页我的商户
    public static final String HOME_CLICK_MYMERCHANT = "home_click_myMerchant";
    // 订单提交
    public static final String ADD_ORDER = "order_submit";
    // 搜索
    public static final String SEARCH = "search";
    // 点击建议搜索词
    public static final String CLICK_SUGGEST = "search_suggest";
    // 输入手机号
    public static final String FILLIN_PHONE = "fillin_phone";
    // 绑定手机号
    public static final String BUNDLING_CLICK = "bundling_click";
    // 绑定关联手机号
    public static final String BUNDLING_CLICK_REGISTER = "bundling_click_register";
    // 分类一级
    public static final String CLICK_CATEGORY = "category_click";
    // 店内分类
    public static final String SHOP_CATEGORY = "shop_category_click";
    // 搜索列表
    public static final String SEARCHLIST_CLICK = "searchList_click";
    // 进入店铺
    public static final String DETAIL_CLICK_SHOP = "product_detail_enterShop";
    // 店铺名称
    public static final String DETAIL_CLICK_DBNAME = "product_detail_mchtName_click";
    // 把货搬回家加购物车
    public static final String DETAIL_CLICK_ADDCART = "product_detail_addCart";
    // 商品店铺换一换
    public static final String PRODCUTDETAIL_CHANGE = "product_detail_change";
    // 筛选
    public static final String CLICK_FILTER = "search_filter_click";
    /**
     * No comment labels this group; its values follow a prefix_click_suffix shape like
     * home_click_addMerchant, with addEMcht or myEMcht as the first part.
     */
    public static final String ADDEMCHT_CLICK_EMCHT = "addEMcht_click_eMcht";
    /**
     * This and the next line share the myEMcht_click_ prefix and differ only in the last part,
     * addEMcht versus eMcht.
     */
    public static final String MYEMCHT_CLICK_ADDEMCHT = "myEMcht_click_addEMcht";
    public static final String MYEMCHT_CLICK_EMCHT = "myEMcht_click_eMcht";
    //一生成分享页
    public static final String INVITE_CLICK_MYINVITE = "invite_click_myInvite";
    //二选择分享方式
    public static final String CHOOSE_SHAREWAY = "choose_shareWay";
    //三分享链接
    public static final String SHARE_INVITE = "share_invite";
    //我的邀请
    public static final String MINE_CLICK_INVITE = "mine_click_invite";
    // 我的商户点击附近商户
    public static final String MYMCHT_CLICK_NEARBYMCHT = "myMcht_click_nearbyMcht";
    //服务端搜索点击
    public static final String SERVER_SEARCH = "server_search";
    //店内搜索点击
    public static final String SHOP_SEARCH = "shop_search";
    /**
     * BUNDLING_CLICK and BUNDLING_CLICK_REGISTER both start with bundling_click, but this value
     * puts bundlingOther before _click, so a prefix match on bundling_click does not catch it.
     */
    public static final String BUNDLINGOTHER_CLICK = "bundlingOther_click";
    //点别家去看
    public static final String SHOP_CLICKOTHERSHOPS = "shop_clickOtherShops";
    //加购物车
    public static final String SHOP_ADDCART = "shop_addCart";
    //店内服务端搜索
    public static final String SERVER_SHOPSEARCH = "server_shop_search";
    //浏览商品详情
    public static final String BROWSE_DETAIL = "BrowseDetail";
    // 订单详情
    public static final String ORDER_DETAIL="order_detail";
    // 购物车结算
    public static final String CLICK_CHECKOUT="cart_checkout";
    // 跳转购物车
    public static final String CLICK_JUMP_CART = "click_jump_cart";
    // 购物车再次购买
    public static final String CLICK_BUYAGAIN ="click_buyAgain";
    /**
     * This and the next value differ only by the trailing _finish, so a startsWith check on
     * click_cartNumAdjt matches both.
     */
    public static final String CLICK_CARTNUMADJT="click_cartNumAdjt";
    public static final String CLICK_CARTNUMADJT_FINISH="click_cartNumAdjt_finish";
    //订单支付
    public static final String PAY_ORDER ="order_pay";
    //扫一扫
    public static final String CLICK_SCAN ="click_scan";
    //扫码搜索
    public static final String SCAN_SEARCH ="scan_search";
    //填写联系人
    public static final String FILLINTHE_IDENTITY_USER ="fillinthe_identity_user";
    //填写商店信息
    public static final String FILLINTHE_IDENTITY_OTHER = "fillinthe_identity_other";
    //照片未上传完成填写商店信息
    public static final String UNCONSUMMATE_STOREINFO = "unconsummate_storeinfo";
    //完善地址信息
    public static final String CONSUMMATE_ADDRESSINFO = "consummate_addressinfo";
    //照片已上传完成填写商店信息
    public static final String CONSUMMATE_STOREINFO = "consummate_storeinfo";
    //我的页面点击店铺列表
    public static final String MY_STORE_SHOP = "mine_shopList_click";
    //消息列表点击商品
    public static final String MESSAGELIST_PRODUCT_CLICK = "messageList_product_click";


    //平台 最低商品“我来配送”
    public static final String GOUWUCHE_ZUIDI_SONGHUO="gouwuche_zuidi_songhuo";
    //平台 最底商品“上门自提”
    public static final String GOUWUCHE_ZUIDI_ZITI ="gouwuche_zuidi_ziti";
    //平台 最底商品“我来配送”和“上门自提”均可
    public static final String GOUWUCHE_ZUIDI_BOTH ="gouwuche_zuidi_both";
    //平台 最底商品
    public static final String GOUWUCHE_ZUIDI ="gouwuche_zuidi";
}
