/*
 * Price comparison data for a product: price text, lowest price, lowest price in the zone, a
 * summary text and its type. All are strings with getters only, so parse the prices before
 * comparing them.
 */
package vip.zgzb.www.bean.response.product;

/**
 * 商品的比价统计
 */
public class StatsInfoBean {
    private String price_text;
    private String min_price;
    private String zone_min_price;
    private String stats_text;
    private String text_type;

    public String getPrice_text() {
        return price_text;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getZone_min_price() {
        return zone_min_price;
    }

    public String getStats_text() {
        return stats_text;
    }

    public String getText_type() {
        return text_type;
    }
}
