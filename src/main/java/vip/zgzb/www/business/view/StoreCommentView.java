/*
 * Single callback passing the loaded StoreCommentTip to the view.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.StoreCommentTip;
import vip.zgzb.www.business.IMvpView;

public interface StoreCommentView extends IMvpView{
    void doCommentData(StoreCommentTip tipList);
}
