package vip.zgzb.www.widget.tablayout.listener;

/**
 * One tab of a tab layout: its title and its icons when selected and unselected (0 for no icon).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
