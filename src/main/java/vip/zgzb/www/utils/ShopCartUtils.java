/*
 * Computes cart quantities, totals and warning texts for a cart grouped by merchant. The quantity
 * helpers round counts to multiples of the step and cap them by the smaller of inventory and
 * purchase limit, and the cap drops to zero when it can't reach the minimum order. The bubble
 * helpers check one item's quantity against the same rules, and getRightTipMessage checks a
 * merchant's minimum count and amount. getDisProviderCount combines both checks across selected
 * merchants, and the remaining methods sum prices or test selected and edit-selected flags.
 */
package vip.zgzb.www.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.product.ProductInfoBean;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderMchtBean;
import vip.zgzb.www.bean.response.shopcar.SpcMchtBean;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.widget.NumberChooseView;

public class ShopCartUtils {
    /**
     * 加：返回增加后的购买数量，不超过可购买的最大数量
     */
    public static int plusClick(int ck, int cs, int moq, int step, int now) {
        // Returns the next allowed quantity above now. Example: ck 25, cs 30, moq 5 and step 4
        // give a cap of 24 and a rounded minimum of 8, so now 0 returns 8, now 10 returns 12 and
        // now 23 returns 24 through the cap. step must be non-zero, since the integer divisions
        // throw ArithmeticException on zero.
        int result = 0;
        //库存
        int count = (int) Math.floor(Math.min(ck, cs) / step) * step;
        if (Math.min(ck, cs) < Math.ceil((double) moq / step) * step) count = 0;//库存小于起订量，则为零
        // Below the minimum order rounded up to a whole step, a plus click jumps straight to that
        // rounded minimum instead of adding one step.
        if (now < Math.ceil((double) moq / step) * step) {
            result = (int) (Math.ceil((double) moq / step) * step);
        } else {
            // now / step truncates, so an off-grid quantity such as 10 with step 4 moves to the
            // next multiple, 12.
            result = (int) ((Math.floor(now / step) + 1) * step);
        }

        // The cap wins over the minimum: when stock can't reach the rounded minimum, count is zero
        // and so is the result.
        if (result > count) {
            result = count;
        }

        return result;
    }

    /**
     * 减：返回减少后的购买数量，不足起订量时为零
     */
    public static int reduceClick(int ck, int cs, int moq, int step, int now) {
        // Returns the next allowed quantity below now, or zero once now is at or under the rounded
        // minimum. Example: moq 5 and step 4 give a rounded minimum of 8, so now 12 returns 8, now
        // 10 returns 8 and now 8 returns 0.
        int result = 0;
        //库存
        int count = (int) Math.floor(Math.min(ck, cs) / step) * step;
        if (Math.min(ck, cs) < Math.ceil((double) moq / step) * step) count = 0;//库存小于起订量，则为零
        if (now <= Math.ceil((double) moq / step) * step) {
            result = 0;
        } else {
            // Rounding up before subtracting one step sends an off-grid quantity like 10 with step
            // 4 to 8, the multiple just below it.
            result = (int) ((Math.ceil((double) now / step) - 1) * step);
        }

        if (result > count) {//这里只是以防万一
            result = count;
        }

        return result;
    }

    //最大购买数量
    public static int getBuyMaxNum(int ck, int cs, int moq, int step) {
        // Uses the same cap as plusClick and reduceClick. Example: ck 7, cs 100, moq 10 and step 3
        // give 6 from the floor, but the rounded minimum is 12 and 7 is below it, so the result is
        // 0.
        int result = 0;
        //库存
        result = (int) Math.floor(Math.min(ck, cs) / step) * step;
        if (Math.min(ck, cs) < Math.ceil((double) moq / step) * step) result = 0;//库存小于起订量，则为零
        return result;
    }

    public static int getProviderProductCount(SpcMchtBean spcMchtBean) {
        // sku_list is read without a null check, so it must not be null here.
        int count = 0;
        for (int j = 0; j < spcMchtBean.sku_list.size(); j++) {
            SpcSkuBean spcSkuBean = spcMchtBean.sku_list.get(j);
            count = count + StringUtil.stringToInt(spcSkuBean.num);
        }
        return count;
    }

    public static float getProviderProductAmount(SpcMchtBean spcMchtBean) {
        float amount = 0;
        // An absent or empty item list gives 0; a price string that Float.parseFloat can't read
        // throws NumberFormatException.
        if (spcMchtBean.sku_list != null && spcMchtBean.sku_list.size() > 0) {
            for (int j = 0; j < spcMchtBean.sku_list.size(); j++) {
                SpcSkuBean spcSkuBean = spcMchtBean.sku_list.get(j);
                float price = Float.parseFloat(spcSkuBean.mcht_sku_info.price);
                int num = StringUtil.stringToInt(spcSkuBean.num);
                float every_price = price * num;
                amount = amount + every_price;
            }
        }
        return amount;
    }

    /**
     * 供应商起订数量和起订金额不足时的提示，满足时返回空字符串
     */
    public static String getRightTipMessage(Context context, SpcMchtBean spcMchtBean) {
        String rightTip = "";
        int count = getProviderProductCount(spcMchtBean);//数量
        int galenCount = 0;
        float galenAmount = 0;
        // Without merchant info or a min_num value, both thresholds stay zero and no tip is built
        // for non-negative totals; min_amount is parsed only when min_num is present.
        if (spcMchtBean.mcht_info != null && !TextUtils.isEmpty(spcMchtBean.mcht_info.getMin_num())) {
            galenCount = StringUtil.stringToInt(spcMchtBean.mcht_info.getMin_num());
            galenAmount = Float.parseFloat(spcMchtBean.mcht_info.getMin_amount());
        }
        float amount = getProviderProductAmount(spcMchtBean);//金额

        // Example: min_num 10, min_amount 100, count 6 and amount 80 give tip_3 with 4 items and
        // the formatted gap of 20. In the else branch at most one shortfall can hold, so tip_1 and
        // tip_2 never both apply. With no shortfall the result stays empty.
        if (count < galenCount && amount < galenAmount) {
            //tip_3
            rightTip = String.format(context.getString(R.string.shop_car_right_tip_3), galenCount - count, StringUtil.getTwoPoint(galenAmount - amount));
        } else {
            if (count < galenCount) {//起订量大于0表示有起订要求
                //tip_1
                rightTip = String.format(context.getString(R.string.shop_car_right_tip_1), galenCount - count);
            }
            if (amount < galenAmount) {
                //tip_2
                rightTip = String.format(context.getString(R.string.shop_car_right_tip_2), StringUtil.getTwoPoint(galenAmount - amount));
            }
        }

        return rightTip;
    }

    public static void dispBubbleMessage(Context context, NumberChooseView numberChooseView, ProductInfoBean spcSkuBean) {
        // Checks run in order: over inventory, over the per-user limit, off the step grid, then
        // under the minimum order. Only the first failing rule sets a tip; when none fails,
        // setNumberTip isn't called and the view keeps its previous tip.
        int num = StringUtil.stringToInt(numberChooseView.getNum());//当前购买量
        int ck = StringUtil.stringToInt(spcSkuBean.inventory);//查询到的库存
        int cs = StringUtil.stringToInt(spcSkuBean.limit);//单个user's限购量
        int step = StringUtil.stringToInt(spcSkuBean.step);//递增量
        int moq = StringUtil.stringToInt(spcSkuBean.moq);//起订量
        String bubbleTip = "";
        // A zero inventory shows the sold-out text instead of the stock amount; an empty cs_unit
        // falls back to the default unit.
        if (num > ck) {
            if (ck == 0) {
                //已售罄
                bubbleTip = "售罄";
            } else {
                bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_11),
                        ck, TextUtils.isEmpty(spcSkuBean.cs_unit) ? "件" : spcSkuBean.cs_unit);
            }
            numberChooseView.setNumberTip(bubbleTip);
        } else if (num > cs) {
            bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_22),
                    cs, TextUtils.isEmpty(spcSkuBean.cs_unit) ? "件" : spcSkuBean.cs_unit);
            numberChooseView.setNumberTip(bubbleTip);
        } else if ((num % step) != 0) {
            bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_33),
                    step, TextUtils.isEmpty(spcSkuBean.cs_unit) ? "件" : spcSkuBean.cs_unit);
            numberChooseView.setNumberTip(bubbleTip);
        } else if (num < moq) {
            bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_44),
                    moq, TextUtils.isEmpty(spcSkuBean.cs_unit) ? "件" : spcSkuBean.cs_unit);
            numberChooseView.setNumberTip(bubbleTip);
        }
    }

    public static String childBubbleMessage(Context context, SpcSkuBean spcSkuBean) {
        // Applies the same ordered rules as dispBubbleMessage to a cart item's mcht_sku_info, but
        // returns the tip instead of setting it; an empty string means the quantity is valid.
        String bubbleTip = "";

        int num = StringUtil.stringToInt(spcSkuBean.num);//当前购买量
        int ck = StringUtil.stringToInt(spcSkuBean.mcht_sku_info.inventory);//查询到的库存
        int cs = StringUtil.stringToInt(spcSkuBean.mcht_sku_info.limit);//单个user's限购量
        int step = StringUtil.stringToInt(spcSkuBean.mcht_sku_info.step);//递增量
        int moq = StringUtil.stringToInt(spcSkuBean.mcht_sku_info.moq);//起订量

        if (num > ck) {
            //已售罄
            if (ck == 0) {
                bubbleTip = "售罄";
            } else {
                bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_11),
                        ck, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);
            }
        } else if (num > cs) {
            bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_22),
                    cs, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);
        } else if ((num % step) != 0) {
            bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_33),
                    step, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);
        } else if (num < moq) {
            bubbleTip = String.format(context.getString(R.string.shop_car_bubble_tip_44),
                    moq, TextUtils.isEmpty(spcSkuBean.mcht_sku_info.cs_unit) ? "件" : spcSkuBean.mcht_sku_info.cs_unit);
        }
        return bubbleTip;
    }

    /**
     * 已选供应商中存在气泡的情况，int[]
     *
     * int[0]---> 供应商中有 几家有气泡，没有选中的供应商时为 -1
     * int[1]---> 第几家供应商 有气泡呢
     * int[2]---> 这家供应商里边的product 第几个有气泡呢
     */
    public static int[] getDisProviderCount(Context context, List<SpcMchtBean> mcht_list) {
        // Example: merchants A (unselected), B (selected, short of its minimum) and C (selected,
        // third item off the step grid) give [2, 1, 0]. B is the first flagged merchant, and
        // sku_position stays 0 because B was flagged at merchant level.
        int[] isAllDisCounts = new int[3];
        int discount_count = 0;
        int mcht_position = 0;
        int sku_position = 0;
        // is_select records whether any merchant was selected; is_break stays true until the first
        // flagged position is saved, so later flags don't overwrite it.
        boolean is_select = false;
        boolean is_break = true;
        boolean is_child = false;
        if (mcht_list.size() > 0) {
            for (int i = 0; i < mcht_list.size(); i++) {
                // A null selected value or "0" means unselected; any other value counts as
                // selected.
                if (mcht_list.get(i).selected != null &&
                        !mcht_list.get(i).selected.equals("0")) {
                    is_select = true;
                    String right_tip = ShopCartUtils.getRightTipMessage(context, mcht_list.get(i));
                    if (!StringUtil.isEmpty(right_tip)) {
                        discount_count++;
                        if (is_break) {
                            is_break = false;
                            mcht_position = i;
                        }
                    } else {
                        // Items are checked only when the merchant-level tip is empty, so each
                        // merchant adds at most one to the count.
                        for (int j = 0; j < mcht_list.get(i).sku_list.size(); j++) {
                            String bubble_tip = childBubbleMessage(context, mcht_list.get(i).sku_list.get(j));
                            if (!StringUtil.isEmpty(bubble_tip)) {
                                is_child = true;
                                if (is_break) {
                                    is_break = false;
                                    mcht_position = i;
                                    sku_position = j;
                                }
                            }
                        }
                        // is_child is reset per merchant so one merchant's flagged items don't
                        // count toward the next merchant.
                        if (is_child) {
                            discount_count++;
                            is_child = false;
                        }
                    }
                }
            }
        }

        // -1 separates "nothing selected" from "selected with no warnings", which gives 0.
        if (!is_select) {
            discount_count = -1;
        }
        isAllDisCounts[0] = discount_count;
        isAllDisCounts[1] = mcht_position;
        isAllDisCounts[2] = sku_position;
        return isAllDisCounts;
    }

    public static float calculateTotalPrice(List<SpcMchtBean> groupDatas) {
        float totalPrice = 0.00f;
        // Sums price times num over the items of selected merchants only; a null or empty list
        // gives 0.
        if (groupDatas != null && groupDatas.size() > 0) {
            for (int i = 0; i < groupDatas.size(); i++) {
                if (groupDatas.get(i).selected != null &&
                        !groupDatas.get(i).selected.equals("0")) {
                    for (int j = 0; j < groupDatas.get(i).sku_list.size(); j++) {
                        SpcSkuBean spcSkuBean = groupDatas.get(i).sku_list.get(j);
                        float price = Float.parseFloat(spcSkuBean.mcht_sku_info.price);
                        int num = StringUtil.stringToInt(spcSkuBean.num);
                        totalPrice += price * num;
                    }
                }
            }
        }
        LogUtil.e("devtag", "最低价是否返回");
        return totalPrice;
    }

    public static boolean isAllSelect(List<SpcMchtBean> groupDatas) {
        // A null or empty list counts as all selected; the loop stops at the first merchant whose
        // selected is null or "0".
        boolean result = true;
        if (groupDatas != null && groupDatas.size() > 0) {
            for (int i = 0; i < groupDatas.size(); i++) {
                if (groupDatas.get(i).selected == null ||
                        groupDatas.get(i).selected.equals("0")) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isAllEditSelect(List<SpcMchtBean> groupDatas) {
        // Follows isAllSelect but reads editSelected; a null or empty list also returns true.
        boolean result = true;
        if (groupDatas != null && groupDatas.size() > 0) {
            for (int i = 0; i < groupDatas.size(); i++) {
                if (!groupDatas.get(i).editSelected) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean isEditHaveChecked(List<SpcMchtBean> groupDatas) {
        // True as soon as a merchant or any of its items is edit-selected; a null or empty list
        // returns false.
        boolean result = false;
        if (groupDatas != null && groupDatas.size() > 0) {
            for (int i = 0; i < groupDatas.size(); i++) {
                if (groupDatas.get(i).editSelected) {
                    result = true;
                    break;
                }
                boolean isSkuChecked = false;
                for (int j = 0; j < groupDatas.get(i).sku_list.size(); j++) {
                    if (groupDatas.get(i).sku_list.get(j).editSelected) {
                        isSkuChecked = true;
                        break;
                    }
                }
                if (isSkuChecked) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }


    public static float getPlaceOrderReceiptPrice(List<PlaceOrderMchtBean> orderMchtBeanList) {
        // Adds amount plus freight_amount once for each pay method entry that is selected ("1")
        // and of type onreceipt; getPlaceOrderOnlinePrice does the same for type online.
        float price = 0;
        for (int i = 0; i < orderMchtBeanList.size(); i++) {
            PlaceOrderMchtBean mchtBean = orderMchtBeanList.get(i);
            for (int j = 0; j < mchtBean.pay_method_list.size(); j++) {
                if (mchtBean.pay_method_list.get(j).selected.equals("1")
                        && mchtBean.pay_method_list.get(j).type.equals("onreceipt")) {
                    float amount = Float.parseFloat(mchtBean.amount);
                    float freight = Float.parseFloat(mchtBean.freight_amount);
                    price = price + amount + freight;
                }
            }
        }
        return price;
    }

    /**
     * 计算当前线上支付的金额 1是选择--0是未选择
     */
    public static float getPlaceOrderOnlinePrice(List<PlaceOrderMchtBean> orderMchtBeanList) {
        float price = 0;
        for (int i = 0; i < orderMchtBeanList.size(); i++) {
            PlaceOrderMchtBean mchtBean = orderMchtBeanList.get(i);
            for (int j = 0; j < mchtBean.pay_method_list.size(); j++) {
                if (mchtBean.pay_method_list.get(j).selected.equals("1")
                        && mchtBean.pay_method_list.get(j).type.equals("online")) {
                    float amount = Float.parseFloat(mchtBean.amount);
                    float freight = Float.parseFloat(mchtBean.freight_amount);
                    price = price + amount + freight;
                }
            }
        }
        return price;
    }
}
