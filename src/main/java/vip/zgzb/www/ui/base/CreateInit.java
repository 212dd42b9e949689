/*
 * Setup hooks that the base activity and fragment call in order while building their views.
 */
package vip.zgzb.www.ui.base;

public interface CreateInit {

    void initViews();

    void initListeners();

    void initData();

    void setHeader();

}
