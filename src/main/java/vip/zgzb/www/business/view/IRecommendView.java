/*
 * Single callback handing the loaded RecommendBean to the view.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.RecommendBean;
import vip.zgzb.www.business.IMvpView;

public interface IRecommendView extends IMvpView {
    void onGetDataSuccess(RecommendBean recommendBean);
}
