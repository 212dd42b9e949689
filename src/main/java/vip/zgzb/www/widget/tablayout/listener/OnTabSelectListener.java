package vip.zgzb.www.widget.tablayout.listener;

/**
 * onTabSelect fires when a tab other than the current one is tapped (after it became current),
 * onTabReselect when the current tab is tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
