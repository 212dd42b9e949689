/*
 * Single-method callback that hands a BindList.BindMerchant entry to its implementer.
 */
package vip.zgzb.www.ui.inter;

import vip.zgzb.www.bean.response.mine.BindList;

public interface BindClicked {
    void bindBtn(BindList.BindMerchant position);
}
