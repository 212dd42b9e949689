/*
 * One product inside a message: its merchant, SPU and SKU ids, and strings for spec, image, price
 * and status, each kept raw and as display text.
 */
package vip.zgzb.www.bean.response.message;

/**
 * 消息里的一个商品
 */
public class MessageChildBean {
    public String mcht_id;
    public String mcht_name;
    public String spu_id;
    public String sku_id;
    public String sku_name;
    public String sku_spec;
    public String sku_img_url;
    public String sku_price;
    public String sku_price_text;
    public String sku_status;
    public String sku_status_text;
}
