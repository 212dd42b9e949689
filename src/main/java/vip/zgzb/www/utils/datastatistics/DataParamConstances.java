/*
 * Defines string keys, described by the Chinese comments beside them, for search terms,
 * categories, merchants, SKUs, prices, orders, sharing and store sign-up fields. As public static
 * final literals, their values are inlined into callers at compile time, so changing one means
 * rebuilding every class that uses it.
 */
package vip.zgzb.www.utils.datastatistics;

/**
 * CHOOSE_SHAREWAY and SHARE_INVITE share their names with fields in DataEventConstances but hold
 * different strings, share_method and is_share_success, so the class qualifier decides which
 * string is used.
 */
public class DataParamConstances {
    // 分享方式
    public static final String CHOOSE_SHAREWAY = "share_method";
    // 是否分享成功
    public static final String SHARE_INVITE = "is_share_success";
    /**
     * Keys starting with origin_ appear in several places in this class: here, ORIGIN_NUM, the
     * origin_order_ counts, ORIGIN_ORDER_ID and the origin_mcht_ pair, and each is a separate
     * string.
     */
    public static final String ORIGIN_ORDER_TIME = "origin_order_time";
    //用户唯一ID
    public static final String DISTINCT_ID = "distinct_id";
    //分类名称
    public static final String CAT_NAME = "cat_name";
    //分类ID
    public static final String CAT_ID = "cat_id";
    //平台类型
    public static final String PLATFORM_TYPE = "platform_type";
    //商品数量
    public static final String PRODUCT_COUNT = "product_count";
    // 备注
    public static final String COMMENT_TEXT = "comment_text";
    //商家列表位置
    public static final String MCH_LIST_INDEX = "mcht_list_index";
    // 名称
    public static final String NAME = "name";
    // 列表位置
    public static final String LIST_INDEX = "list_index";
    //重新购买后的合并前
    public static final String ORIGIN_NUM = "origin_num";
    //重新购买后的合并后
    public static final String CURRENT_NUM = "current_num";
    //重新购买点击前的商品数量
    public static final String ORIGIN_ORDER_PRODUCT_NUM = "origin_order_product_num";
    //重新购买点击前的SKU数量
    public static final String ORIGIN_ORDER_SKU_NUM = "origin_order_sku_num";
    //跳转来源
    public static final String FROM = "from";
    //是否历史记录
    public static final String IS_HISTORY = "is_history";
    //用户数量
    public static final String USER_NUM = "user_num";

    //你赚了多少钱(搜索、店内)
    public static final String OWN_AMMOUNT = "own_amount";
    //最优惠多少
    public static final String BEST_AMMOUNT = "best_amount";
    //最低价格
    public static final String ZUIDI_PRICE = "zuidi_price";
    //自选价格
    public static final String ZIXUAN_PRICE = "zixuan_price";
    //是否来自搜索
    public static final String IS_FROM_SEARCH="is_from_search";
    //商户名称
    public static final String MCHT_NAME="mcht_name";
    //商户ID
    public static final String MCHT_ID="mcht_id";
    /**
     * Mixed-case UserID, unlike the lowercase distinct_id under DISTINCT_ID; the two are separate
     * keys, and the capitals are part of the string.
     */
    public static final String USERID="UserID";
    //平均省钱金额
    public static final String AVG_SAVEAMOUNT="avg_saveAmount";
    /**
     * merchant_name is a different key from mcht_name under MCHT_NAME, as merchant_num is from
     * mcht_count under MCHT_CONUT, so the field chosen decides which key appears.
     */
    public static final String MERCHANT_NAME = "merchant_name";
    public static final String MERCHANT_NUM = "merchant_num";
    public static final String PERCENT_EXCEED="percent_exceed";

    //加入天数
    public static final String DAYSJOINED="daysJoined";
    //省钱金额
    public static final String SAVEMONEY_AMOUNT="saveMoney_amount";
    //损失金额
    public static final String LOSSMONEY_AMOUNT="lossMoney_amount";
    //下单用户数
    public static final String ORDERUSER_NUM="orderUser_num";

    // 是否有数据
    public static final String IS_DATA="is_data";
    // 是否热门
    public static final String IS_HOT = "is_hot";


    //原订单ID
    public static final String ORIGIN_ORDER_ID = "origin_order_id";
    //商品ID
    public static final String SKU_ID="sku_id";
    //商品名称
    public static final String SKU_NAME="sku_name";
    //商品状态文案
    public static final String SKU_STATUS_TEXT="sku_status_text";
    //商品单位
    public static final String SKU_UNIT="sku_unit";

    /**
     * spu_id is a separate key from sku_id, and the sku_ keys here join SKU_NAME, SKU_STATUS_TEXT
     * and SKU_UNIT above.
     */
    public static final String SPU_ID ="spu_id";
    public static final String SKU_PRICE = "sku_price";
    /**
     * The value search_from does not follow the field name SEARCH_INDEX, while SEARCH_LIST_INDEX
     * holds search_list_index.
     */
    public static final String SEARCH_INDEX = "search_from";
    public static final String SKU_LOW_PRICE = "sku_low_price";
    public static final String SKU_ZONE_LOW_PRICE = "sku_zone_low_price";
    public static final String SKU_SPEC = "sku_spec";
    //原商户ID
    public static final String ORIGIN_MCHT_ID = "origin_mcht_id";
    //原商户名称
    public static final String ORIGIN_MCHT_NAME = "origin_mcht_name";
    //一级分类ID
    public static final String FRIST_CAT_ID = "frist_cat_id";
    //搜索关键词
    public static final String SEARCH_KEY = "search_key";
    //是否有搜索结果
    public static final String HAS_RESULT = "has_result";
    //总结算金额
    public static final String PAY_AMOUNT="pay_amount";
    //当前时间
    public static final String CURRENT_TIME="current_time";
    public static final String IS_SELECTED="is_selected";
    //一级分类列表id
    public static final String PARENT_CAT_ID="parent_cat_id";
    //二级分类列表id
    public static final String SECOND_CAT_ID="second_cat_id";
    //条形码
    public static final String BARCODE="barcode";
    //扫一扫类型
    public static final String SCAN_TYPE="scan_type";
    /**
     * The bare key type, separate from scan_type under SCAN_TYPE and merchant_type under
     * MERCHANT_TYPE.
     */
    public static final String TYPE = "type";
    //加入将来购的平台数量
    public static final String ADDED_MCHT_NUM="added_mcht_num";
    //是否已报价
    public static final String IS_QUOTED = "is_quoted";
    //轮播广告栏名称
    public static final String BANNER_NAME = "banner_name";
    /**
     * With BANNER_NAME above and the next line, three keys share the banner_ prefix.
     */
    public static final String BANNER_INDEX = "banner_index";
    public static final String BANNER_ID = "banner_id";
    /**
     * These three hold single lowercase words with no underscore, home, link and category, unlike
     * the keys around them; their field names share a SEARCH_SOURCE_ prefix.
     */
    public static final String SEARCH_SOURCE_HOME="home";
    public static final String SEARCH_SOURCE_LINK="link";
    public static final String SEARCH_SOURCE_CATEGORY="category";
    //联系人
    public static final String CONTACT="Contact";
    /**
     * Like CONTACT above, these four use capitalised words joined by underscores, such as
     * Store_Name and Door_Photo, and the capitals are part of each string.
     */
    public static final String STORE_NAME="Store_Name";
    public static final String CONTACT_PHONE="Contact_Phone";
    public static final String DOOR_PHOTO="Door_Photo";
    public static final String COMPOSITE_PHOTO="Composite_Photo";
    //商户类型
    public static final String MERCHANT_TYPE="merchant_type";
    public static final String BRAND_ID = "brand_id";
    public static final String BRAND_NAME = "brand_name";
    //搜索关键词的建议标签
    public static final String SUGGEST="suggest";
    //bundling_click是否绑定成功
    public static final String IS_BUNDLING_SUCCESS="is_bundling_success";
    public static final String FILTER ="filter";
    //商户数量
    public static final String MCHT_CONUT="mcht_count";
    /**
     * order_num is a separate key from orderUser_num under ORDERUSER_NUM.
     */
    public static final String ORDER_NUM = "order_num";
    //下单间隔
    public static final String ORDER_GAP="order_gap";
    //搜索列表位置
    public static final String SEARCH_LIST_INDEX="search_list_index";
    //跳入店铺的首页还是分类页
    public static final String SHOP_TAB="tab";
}
