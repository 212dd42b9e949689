/*
 * Single no-argument callback telling the view a comment succeeded.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.business.IMvpView;

public interface ICommentView extends IMvpView {
    void commentSuccess();
}
