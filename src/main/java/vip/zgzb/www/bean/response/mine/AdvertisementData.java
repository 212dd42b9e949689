/*
 * One advert on the mine page: its type, image and link target.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 我的页广告
 */
public class AdvertisementData {
    public String type;
    public String img_url;
    public String href;
}
