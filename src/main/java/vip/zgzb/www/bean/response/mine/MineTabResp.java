/*
 * Mine page data from user.mine. nav is a list of lists, so its entries come in groups, one group
 * per inner list.
 */
package vip.zgzb.www.bean.response.mine;

import java.util.List;

import vip.zgzb.www.bean.response.home.HomeParityInfoBean;

/**
 * 我的页数据（user.mine）
 */
public class MineTabResp {
    public HeaderMineBean mine;
    public List<MineTabOrderItem> order;
    public List<List<MineTabBottomItem>> nav;
    public List<AdvertisementData> advert_list;
    public HomeParityInfoBean parity_info;
}
