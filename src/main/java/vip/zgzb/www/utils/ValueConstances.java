/*
 * Holds layout sizes for product views and the city picker's request code.
 */
package vip.zgzb.www.utils;

public class ValueConstances {
    /**
     * 商品的最小高度
     */
    public static final int PRODUCT_MIN_HEIGHT = 160;
    /**
     * 可滑动的最大距离
     */
    public static final int PRODUCT_SCROLL_HEIGHT = 500;

    /**
     * Evaluates to 32769.
     */
    public static final int REQ_CODE_SELECT_CITY = (1 << 15) + 1;//选择城市请求码

}
