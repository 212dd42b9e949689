/*
 * Pairs a row type, fixed at construction and read by getItem_type, with a public data object.
 */
package vip.zgzb.www.bean;

/**
 * 列表行：行类型 + 该行的数据对象
 */
public class BaseListViewItem {
    private int item_type;
    public Object obj;

    public BaseListViewItem(int item_type, Object obj) {
        this.item_type = item_type;
        this.obj = obj;
    }

    public int getItem_type() {
        return item_type;
    }
}
