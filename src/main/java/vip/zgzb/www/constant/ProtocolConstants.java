/*
 * Holds path strings that each start with "/"; most have one segment, and "/merchant/pagination"
 * and "/sundry/identity" have two. As compile-time constants they are copied into the classes that
 * use them, so a changed value needs those classes rebuilt.
 */
package vip.zgzb.www.constant;

public class ProtocolConstants {
	/********************* tab配置页面 ***************************/
	public final static String MINE_TAB_PAGE = "/me";
	/********************* mine设置页面 ***************************/
	public final static String MINE_SETTING = "/setting";
	public final static String MINE_REDPACKET = "/redpacket";
	/******************** 消息中心 ****************************/
	public final static String MINE_MESSAGECENTER = "/messagecenter";

	/********************* 商家管理相关 ***************************/
    public final static String RECOMMEND ="/recommendstore";
	/********************* 商家搜索 分页页面 ***************************/
	public final static String MERCHANT_PAGINATION = "/merchant/pagination";

	/********************* order订单接口,页面 ***************************/
	public final static String ORDER_PAGINATION = "/pagination";
	/**
	 * Both this and PRODUCT_DETAIL below equal "/detail", so a path matching one matches the
	 * other; only the surrounding context tells them apart.
	 */
	public final static String ORDER_DETAIL = "/detail";
	/******************** 商品相关 *********************************/
	public final static String PRODUCT_DETAIL = "/detail";

	/******************** 地址信息 *********************************/
	public final static String ADD_ADDRESS = "/prefect";

	/******************** 积分相关 *********************************/
	public final static String SCORE = "/score";

	/******************** 头衔相关 *********************************/
	public final static String SUNDRY_IDENTITY = "/sundry/identity";

	/********************** 商品搜索 **********************************/
	public final static String PRODUCT_SEARCH = "/search";

}
