/*
 * Holds string identifiers, each a dot-separated path such as "order.user.detail" whose first
 * segments group related entries. Every value here is distinct. As compile-time constants the
 * values are copied into the classes that use them, so a changed value needs those classes
 * rebuilt. Matching is on the exact string, which in places differs in wording from the constant's
 * name.
 */
package vip.zgzb.www.constant;

public class FunctionConstants {

	/**
	 * "sms.captcha.send" is a prefix of SMS_CAPTCHA_SENDCODE's "sms.captcha.sendcode", so a prefix
	 * match on the shorter one also hits the longer.
	 */
	public static final String SMS_CAPTCHA_SEND = "sms.captcha.send";
	public static final String USER_REGISTER = "user.register";
	public static final String AUTH_LOGIN = "auth.login";
	/**
	 * These two values keep camelCase segments, "boundWxUser" and "getAccessToken", while the rest
	 * are lower-case, so an exact comparison needs this casing.
	 */
	public static final String AUTH_BOUNDWXUSER = "auth.boundWxUser";
	public static final String AUTH_GETACCESSTOKEN = "auth.getAccessToken";
	public static final String AUTH_LOGOUT = "auth.logout";
	public static final String USER_MINE = "user.mine";
	/***************** 消息中心 ************************/
	public static final String MINE_MESSAGE_CENTER = "push.notification.messagelist";
	
	/**************** 首页 *******************/
	public static final String PAGE_HOME = "page.home";
	
	/**************** 今日操作 *****************/
	public static final String PAGE_MONEY = "page.money";

	public static final String SMS_CAPTCHA_SENDCODE = "sms.captcha.sendcode";

	/*****************商品*********************/
	public static final String PRODUCT_CATEGORY_QUERY = "product.category.query";
    /**
     * The value reads "product.standard.detail" while the name says STANDART_INFO; look this entry
     * up by its value.
     */
    public static final String PRODUCT_STANDART_INFO = "product.standard.detail";
	public static final String PRODUCT_SEARCH_DO = "product.search.do";
	public static final String PRODUCT_SEARCH_SUGGEST = "product.search.suggest";
	/**
	 * The value ends in "keyword", not a word from the name.
	 */
	public static final String PRODUCT_SEARCH_HOT = "product.search.keyword";

	/***************** 商家搜索 *********************************/
	public static final String MERCHANT_SEARCH_DO = "merchant.search.do";
	public static final String MERCHANT_SEARCH_SUGGEST = "merchant.search.suggest";

	/***************订单*******************/
	public static final String ORDER_USER_PAGINATION = "order.user.pagination";
	/**
	 * All order.user entries share this prefix, and "order.user.pay" is a prefix of none of the
	 * others, so each one can be matched by its full string.
	 */
	public static final String ORDER_USER_RECEIPT = "order.user.receipt";
	public static final String ORDER_USER_SUBMIT = "order.user.submit";
    public static final String ORDER_USER_PREPAY = "order.user.prepay";
	public static final String ORDER_USER_PAY = "order.user.pay";
	public static final String ORDER_USER_COMMENT = "order.user.comment";
	/**
	 * The value is "order.user.getpacketinfo" and RED_PACKET_USE's is "order.user.getpacketlist";
	 * the two differ only in their last word.
	 */
	public static final String ORDER_PAY_TYPE_CHANGE = "order.user.getpacketinfo";
	public static final String RED_PACKET_USE = "order.user.getpacketlist";
	public static final String ORDER_USER_CANCEL = "order.user.cancel";
	public static final String ORDER_USER_DETAIL = "order.user.detail";
	public static final String ORDER_USER_MINEREDPACKETLIST = "order.user.mineredpacketlist";
	public static final String ORDER_USER_GETPACKETINVALIDLIST = "order.user.getpacketinvalidlist";


	/*****************我的红包**************************/
	public static final String RED_PACKAGE_AMMOUNT = "sundry.invite-page";
	/**
	 * Like RED_PACKAGE_AMMOUNT, this value starts with "sundry." rather than "user.sundry.", so
	 * grouping by the first segment keeps it apart from the user.sundry entries.
	 */
	public static final String RECEIVE_RED_PACKAGE = "sundry.invite-store-info";

	/******************* 支付 ********************/
	public static final String PAY_RECEIPT_INFO = "pay.receipt.info";

	/*****************拉取微信账号绑定信息*******************/
	public static final String GET_BIND_INFO = "user.sundry.getbindinfo";

	/**
	 * The value "user.sundry.registerbound" has no separator between its last two words.
	 */
	public static final String REGISTER_BOND = "user.sundry.registerbound";

	/*****************banner*******************/
	public static final String CAROUSEL = "user.sundry.carousel";

	/***************** 判断用户是否商家或者著名盾红点 ********************/
	public static final String USER_MERCHANT = "user.merchant";

	/***************** 添加地址 ************************/
	public static final String USER_ADDRESS_ADD = "user.address.add";
	
	/*****************保存意见/发消息********************/
	public static final String SAVE_SUGGEST = "user.sundry.save-suggest";
	
	/***************商家地图列表  ********************/
	public static final String MERCHANT_SHOP = "merchant.shop";
	/**
	 * MERCHANT_SHOP's "merchant.shop" is a prefix of this value, so a prefix match on it hits both
	 * entries.
	 */
	public static final String MERCHANT_SHOP_SKU_PAGINATION = "merchant.shop.sku-pagination";

	/**************商家地图详情中的jiaru购物车  *******************/
	public static final String MERCHANT_CART = "merchant.cart";

	/**************购物车  ******************/
	public static final String SHOPPING_CART_INFO = "shoppingcart.info";
	/**
	 * The shoppingcart entries share one first segment; "shoppingcart.del" is a prefix of
	 * SHOPPING_CART_DELERROR's value.
	 */
	public static final String SHOPPING_CART_NUM = "shoppingcart.num";
	public static final String SHOPPING_CART_CLEAN = "shoppingcart.clean";
	public static final String SHOPPING_CART_DEL = "shoppingcart.del";
	public static final String SHOPPING_CART_CONFIRM = "shoppingcart.confirm";
	public static final String SHOPPING_CART_SELECTED = "shoppingcart.selected";
	public static final String SHOPPING_CART_DELERROR = "shoppingcart.delerror";

	/************** 著名盾信息录入 ********************/
	public static final String USER_SUNDRY_ADD = "user.sundry.add";
	/**
	 * Together with USER_SUNDRY_ADD above, these are user.sundry entries that end in one plain
	 * word.
	 */
	public static final String SUNDRY_SAVE = "user.sundry.save";
	public static final String USER_SUNDRY_QUERY = "user.sundry.query";
	public static final String SUNDRY_BINDLIST = "user.sundry.bindlist";

	/****************再次购买  ***********************/
	public static final String ORDER_BUY_AGAIN = "shoppingcart.add-product-order";

	/**************获取用户积分  ********************/
	public static final String GET_CORE = "user.sundry.get-score";

	/*****************地区***********************/
	public static final String COMMON_REGION_ZONES = "common.region.zones";

	/****************邀请******************/
	public static final String INVITE_SUNDRY_LIST = "sundry.invite-sundry-pagination";

	/**************** GPS转地址 ***************************/
	public static final String COMMON_GPS_TOADDR= "common.gps.toaddr";

	/***************** 查询所有商家和本店商家 ********************/
	public static final String PRODUCT_MERCHANT_MCHT_SKU_PAGINATION = "product.merchant.mcht-sku-pagination";
	/**
	 * It uses the same words as PRODUCT_MERCHANT_MCHT_SKU_PAGINATION with "sku" and "mcht"
	 * swapped, so the two are distinct strings and easy to confuse.
	 */
	public static final String FIND_PRODUCT_MERCHANT = "product.merchant.sku-mcht-pagination";

	/*******************上报埋点************************/
	public static final String APP_LAUNCHED = "app.launched";
	/**
	 * The value is "app.reported", in the past tense, unlike "app.launched" beside it and
	 * "app.shutdown" after it.
	 */
	public static final String APP_REPORT = "app.reported";
	public static final String APP_SHUTDOWN= "app.shutdown";

	/****************反馈及意见*******************/
	public static final String SUGGEST_LIST = "user.sundry.get-suggest-list";

	/*****************文件上传***********************/
	public static final String COMMON_FILE_UPLOAD = "common.file.upload";
}
