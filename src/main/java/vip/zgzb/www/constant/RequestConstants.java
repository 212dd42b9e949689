/*
 * Holds the literal string keys used as request parameter names, grouped by the block comments
 * into user, merchant search and upload sets, with more ungrouped keys after them. Every member is
 * a public static final String set from a literal, so Java inlines each value into its callers at
 * compile time. Changing a value therefore needs the callers rebuilt, and the class holds no state
 * or behaviour.
 */
package vip.zgzb.www.constant;

public class RequestConstants {
	/**
	 * 用户参数
	 */
	public static final String MOBILE = "mobile";
	public static final String CAPTCHA = "captcha";
	public static final String ADDRESS = "address";
	public static final String CONTACT = "contact";
	public static final String GENDER = "gender";
	/**
	 * 搜索商户相关参数
	 */
	public static final String CAT_ID = "cat_id";
	public static final String KEYWORD = "keyword";
	public static final String TYPE = "type";
	public static final String AREA_ID = "area_id";
	public static final String CITY_ID = "city_id";
	public static final String PROV_ID = "prov_id";
	/**
	 * LAT, LNG and GPS are three separate keys; nothing here ties them together or gives their
	 * value format.
	 */
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	public static final String GROUP = "group";
	public static final String FILTER = "filter";
	public static final String GPS = "gps";
	/**
	 * 上传文件参数
	 */
	public static final String FILE = "file";
	public static final String TITLE = "title";
	public static final String BARCODE = "barcode";
	public static final String AMOUNT = "amount";
	public static final String ONLINE_AMOUNT = "online_amount";
	public static final String PROMOTION_TYPE = "promotion_type";
	public static final String MCHT_ID = "mcht_id";
	public static final String REDPACKET_IDS = "redpacket_ids";

	/**
	 * The keys from here to the end have no group comment. Several come in singular and plural
	 * pairs, such as ORDER_ID and ORDER_IDS or CAT_ID and CAT_IDS, and each member of a pair is a
	 * distinct key.
	 */
	public static final String CAT_IDS = "cat_ids";
	public static final String WXPAY_ENABLED = "wxpay_enabled";
	public static final String TAB = "tab";
	public static final String ORDER_ID = "order_id";
	public static final String ORDER_IDS = "order_ids";
	public static final String RECEIPT_ID = "receipt_id";
	public static final String ID = "id";
	public static final String NUM = "num";
	public static final String PAGE = "page";

	/**
	 * The constant name is singular, but the key text it yields is the plural brand_ids.
	 */
	public static final String BRAND_ID = "brand_ids";
	public static final String SKU_MAP = "sku_map";
	public static final String SKU_ID = "sku_id";
	public static final String SPU_ID = "spu_id";
	public static final String MCHT_JSON = "mcht_json";
	public static final String MCHT_NAME = "mcht_name";
	public static final String SKU_JSON = "sku_json";
	public static final String ORIGIN_NUM = "origin_num";
	public static final String PRODUCT_SCORE = "product_score";
	public static final String SERVICE_SCORE = "service_score";
	public static final String ADDR_ID = "addr_id";
	public static final String IMG_URL = "img_url";
	public static final String BIZ_LIC_IMG_URL = "biz_lic_img_url";
}
