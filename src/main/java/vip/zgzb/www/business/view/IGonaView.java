/*
 * Marker interface that adds no callbacks beyond those of IMvpView.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.business.IMvpView;

public interface IGonaView extends IMvpView {
}
