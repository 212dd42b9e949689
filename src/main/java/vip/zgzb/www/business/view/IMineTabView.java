/*
 * Mine tab callbacks: the tab's MineTabResp, plus a HomeNumBean, the same type IHomeView receives.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.home.HomeNumBean;
import vip.zgzb.www.bean.response.mine.MineTabResp;
import vip.zgzb.www.business.IMvpView;

public interface IMineTabView extends IMvpView {
    void onMineSuccess(MineTabResp mineTabResp);
    void onMineNumSuccess(HomeNumBean numBean);
}
