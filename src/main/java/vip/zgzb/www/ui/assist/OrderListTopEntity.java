package vip.zgzb.www.ui.assist;

import vip.zgzb.www.widget.tablayout.listener.CustomTabEntity;

/**
 * One status tab of the order list: its title, the status key sent to the server (tab), the
 * order count shown on its badge (num) and the server's selected flag. Order tabs have no icons.
 */
public class OrderListTopEntity implements CustomTabEntity {

    private String title;
    private String tab;
    private String num;
    private String selected;

    public OrderListTopEntity(String title) {
        this.title = title;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
