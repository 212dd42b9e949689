/*
 * Callbacks for cart list events, addressed by group and child position in a grouped list. The
 * increase and reduce calls also pass the NumberChooseView, the current count and a second count.
 */
package vip.zgzb.www.ui.inter;

import vip.zgzb.www.widget.NumberChooseView;

public interface IShopCartHelper {

    void onDeleteProduct(int groupPosition, int childPosition);

    void onEditCheckGroupClick(int groupPosition);

    void onEditChildCheckClick(int groupPosition, int childPosition);

    void onCheckGroupClick(int groupPosition);

    void onIncrease(NumberChooseView view, int groupPosition,
                    int childPosition, int currNum, int stokeNum);

    void onReduce(NumberChooseView view, int groupPosition,
                  int childPosition, int currNum, int oldNum);

}
