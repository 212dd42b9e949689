/*
 * Holds shared string keys and values, a few int codes and one float, all static final. As
 * compile-time constants their values are copied into every class that uses them, so changing one
 * needs those classes rebuilt. Strings compared with equals must match exactly, and two of the
 * keys share one string.
 */
package vip.zgzb.www.constant;

public class Constants {

	public static final String PLATFORM_NAME = "Android";

	public static final String WEIXIN_APPID = "WEIXIN_APPID_PLACEHOLDER";

	/**
	 * The photo codes 1 and 2 are distinct, so a single int can tell them apart; a new code must
	 * avoid both values.
	 */
	public static final int SELECT_PHOTO_BY_ALBUM = 1;
	public static final int TAKE_PHOTO_BY_CAMERA = 2;

	public static final float SCALE_VALUE_BANNER = 2.2058823F;

	/**
	 * The extra_ keys from here on are distinct strings, except EXTRA_HOME_SOURCE and
	 * EXTRA_SOURCE, which are both "extra_source".
	 */
	public static final String EXTRA_DATA = "extra_data";
	public static final String EXTRA_TYPE = "extra_type";

	public static final String EXTRA_MCHT_ID = "extra_mcht_id";
	public static final String EXTRA_MCHT_NAME = "extra_mcht_name";
	public static final String EXTRA_PRODUCT_LIST_INFO = "extra_product_list_info";
	public static final String EXTRA_MCHT_SHOP_MAP = "extra_mcht_shop_map";
	public static final String EXTRA_MCHT_SHOP_DATA = "extra_mcht_shop_data";
	public static final String EXTRA_WEB_VIEW_TITLE = "extra_web_view_title";
	public static final String EXTRA_WEB_VIEW_URL = "extra_web_view_url";
	public static final String EXTRA_ONLINE_UPGRADE = "extra_online_upgrade";
	/**
	 * The value is "extra_category" without "_type"; EXTRA_CAT_ID, EXTRA_SPU_ID and EXTRA_SKU_ID
	 * drop the extra_ prefix altogether.
	 */
	public static final String EXTRA_CATEGORY_TYPE = "extra_category";
	public static final String EXTRA_CAT_ID = "cat_id";
	public static final String EXTRA_HOME_CITY_SELECT = "extra_home_city_select";
	public static final String EXTRA_ORDER_INFO = "extra_order_info";
	public static final String EXTRA_ORDER_DETAIL_INFO = "extra_order_detail_info";
	/**
	 * Same string as EXTRA_SOURCE below, so a value stored under either name is found by the
	 * other, and the two cannot hold separate data at once.
	 */
	public static final String EXTRA_HOME_SOURCE = "extra_source";
	public static final String EXTRA_SEARCH_CONDITION = "extra_search_condition";
	public static final String EXTRA_SHOP_CART_SELECT_TYPE = "extra_shop_cart_select_type";
	public static final String EXTRA_SHOP_CART_ENSURE_ORDER_INFO = "extra_shop_cart_ensure_order_info";
	public static final String EXTRA_SHOP_CART_ENSURE_ORDER_REQ = "extra_shop_cart_ensure_order_req";
	public static final String EXTRA_ORDER_ID = "extra_order_id";
	public static final String EXTRA_ORDER_LIST_TYPE = "extra_order_list_type";
	/**
	 * Equals EXTRA_HOME_SOURCE; changing only one of the two values splits them into separate
	 * keys.
	 */
	public static final String EXTRA_SOURCE = "extra_source";
	public static final String EXTRA_IS_ORDER_PAY = "extra_is_order_pay";
	public static final String EXTRA_RED_PACKET_SELECT = "extra_red_packet_select";
	/**
	 * The five tab values are distinct and spelled exactly as shown, "unpaied" included, so a
	 * comparison against retyped words fails unless the spelling matches.
	 */
	public static final String ORDER_TAB_ALL = "all";
	public static final String ORDER_TAB_UNPAIED = "unpaied";
	public static final String ORDER_TAB_UNDELIVERED = "undelivered";
	public static final String ORDER_TAB_UNRECEIVED = "unreceived";
	public static final String ORDER_TAB_UNCOMMENT = "uncomment";
	public static final String EXTRA_SPU_ID = "spu_id";
	public static final String EXTRA_SKU_ID = "sku_id";
	public static final String EXTRA_INT_TAB = "extra_tab";
	public static final String EXTRA_ORDER_LIST_DETAIL = "extra_order_list_detail";
	public static final String EXTRA_PHONE = "extra_phone";

	/******************* 微信 *****************************/
	public static final String IS_WX_LOGIN = "is_wx_login";
	/**
	 * The value "bind_mer_string" shares no words with the name, so search for uses by the
	 * constant rather than the string.
	 */
	public static final String GOTO_BIND = "bind_mer_string";

	public static final String MPUSH_APPID = "MPUSH_APPID_PLACEHOLDER";
	public static final String MPUSH_APPKEY = "MPUSH_APPKEY_PLACEHOLDER";


	// authetication from
	public static final String AUTH_FROM_BIND ="auth_from_bind";
	/**
	 * AUTH_FROM_BIND and these four values are pairwise distinct; EXTRA_AUTH_FROM is "auth_from",
	 * a prefix of each, so a startsWith test on it matches them all.
	 */
	public static final String AUTH_FROM_MINE = "auth_from_mine";
	public static final String AUTH_FROM_ORDER ="auth_from_order";
	public static final String AUTH_FROM_ADDRESS ="auth_from_address";
	public static final String AUTH_FROM_PRODUCTDETAIL = "auth_from_product_detail";
	public static final String EXTRA_AUTH_FROM = "auth_from";

	/**
	 * It lacks the auth_from_ prefix, so it never equals any AUTH_FROM_ value and fails that
	 * startsWith test.
	 */
	public static final String MERCHANT_FROM_BIND = "merchant_from_bind";

	/******************著名盾************************/
	public static final String SMS_SEND_LOGIN_TYPE = "login";
	public static final String SMS_SEND_REGISTER_TYPE = "register";
	public static final String SMS_SEND_VERIFY_ADDR = "verify_addr";

	/******************购物车************************/
	public static final String SHOP_CART_TYPE_OWN = "own";
	/**
	 * With SHOP_CART_TYPE_OWN these are four distinct words; EXTRA_SHOP_CART_TYPE is a different
	 * key from EXTRA_SHOP_CART_SELECT_TYPE despite the similar names.
	 */
	public static final String SHOP_CART_TYPE_ADD = "add";
	public static final String SHOP_CART_TYPE_BEST = "best";
	public static final String SHOP_CART_TYPE_REDUCE = "reduce";
	public static final String EXTRA_SHOP_CART_TYPE = "extra_shop_cart_type";

	/******************支付准备************************/
	public static final String PAY_PREPARE_SUCCESS = "pay_succeed";
	public static final String PAY_PREPARE_ONLINE_PAY = "online_pay";

	/******************订单下单方式************************/
	public static final String PLACE_ORDER_ONLINE = "online";
	/**
	 * "onreceipt" is one word with no separator, so it never equals "online" or shares a prefix
	 * beyond "on".
	 */
	public static final String PLACE_ORDER_RECEIPT = "onreceipt";

	/******************缓存************************/
	public static final int CACHE_TIME = 100*1000;

	/*******************商品数据库查询类型*************************/
	public static final String PRODUCT = "product"; // 商品


	/*
   * 防止快速点击的时间间隔
   */
	public static final int CACHE_SHOP_CLICK = 500;
}
