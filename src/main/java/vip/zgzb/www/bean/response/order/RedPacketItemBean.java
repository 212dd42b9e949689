/*
 * One red packet as received, plus fields used only by the list. getItemType returns useType, so a
 * BaseQuickAdapter-style list picks each item's layout by its use type.
 */
package vip.zgzb.www.bean.response.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 红包；useType（0 可用，1 不可用）、isHeader、headerText、isSelected 为列表显示用
 */
public class RedPacketItemBean implements Serializable, MultiItemEntity {
    public String redPacket_id;
    public String amount;
    public String amount_text;
    public String desc;
    public String detail;
    public String end_time_text;
    public String status;
    /**
     * Defaults to 0 when never set, so an item counts as usable unless it is marked 1.
     */
    public int useType;
    public boolean isHeader;
    public String headerText;
    public boolean isSelected;

    @Override
    public int getItemType() {
        return useType;
    }
}
