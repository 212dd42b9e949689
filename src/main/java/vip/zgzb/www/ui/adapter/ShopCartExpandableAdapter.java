/*
 * Feeds a pinned-header expandable list with shopping-cart data: each group is a merchant bean
 * (SpcMchtBean) and each child is one of its SKU beans (SpcSkuBean). It runs in one of two modes
 * chosen by isChildSelect. In normal mode the group check icon follows the "1"/"0" string in the
 * bean's selected field. In edit mode the group and child check icons follow boolean editSelected
 * flags, and the quantity stepper may be hidden. Per-position caches for group selection, child
 * edit selection and quantity are filled lazily on first bind, updated by clicks, and cleared by
 * replaceAll or replaceEditAll. Clicks change the beans and caches, then report to
 * IShopCartHelper. Every redraw goes through the handler, which calls notifyDataSetChanged.
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.product.ProviderTagBean;
import vip.zgzb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.zgzb.www.bean.response.shopcar.SpcDelResp;
import vip.zgzb.www.bean.response.shopcar.SpcMchtBean;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.business.ShoppingCartInfoPresenter;
import vip.zgzb.www.capabilities.log.LogUtil;
import vip.zgzb.www.ui.assist.HomeHelper;
import vip.zgzb.www.ui.inter.IShopCartHelper;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.ShopCartUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.utils.dialog.CustomDialog;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;
import vip.zgzb.www.widget.NumberChooseView;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;
import vip.zgzb.www.widget.pinsectionlistview.PinnedHeaderExpandableListView;

public class ShopCartExpandableAdapter extends BaseExpandableListAdapter implements
        PinnedHeaderExpandableListView.HeaderAdapter {

    /**
     * Merchant groups indexed by group position. getGroupCount treats null as empty, but the other
     * accessors index into it directly.
     */
    private List<SpcMchtBean> groupData;
    private Context context;
    private LayoutInflater inflater;
    private PinnedHeaderExpandableListView listView;
    private Handler handler;
    private ShoppingCartInfoPresenter presenter;
    /**
     * Normal-mode selection string per group position, copied from the bean on first bind. A null
     * value hides the group check icon.
     */
    private SparseArray<String> groupSelectSparseArray = new SparseArray<>();
    private IShopCartHelper helper;
    /**
     * Edit-mode selection flag per group position, copied from the bean's editSelected on first
     * bind.
     */
    private SparseArray<Boolean> editGroupSelectSa = new SparseArray<>();
    /**
     * Edit-mode child selection keyed "group#child", for example "1#3" for the fourth SKU of the
     * second group. Public, so callers can read or change it directly.
     */
    public Map<String, Boolean> editChildSelectMap = new HashMap<>();
    /**
     * Quantity string per child, using the same "group#child" key as editChildSelectMap. The keys
     * are positions, so entries belong to one data set and are cleared whenever the list is
     * replaced.
     */
    public Map<String, String> childNumMap = new HashMap<>();
    /**
     * True in edit mode. It switches which selection cache dispGroup and dispChildLayout read, and
     * what a group icon click toggles.
     */
    private boolean isChildSelect = false;
    /**
     * Click status per group, stored for the pinned-header list through setGroupClickStatus and
     * getGroupClickStatus.
     */
    private SparseIntArray groupStatusMap = new SparseIntArray();
    private View groupView;
    /**
     * Compared with "own" when the stepper is initialised, and passed on to merchant detail
     * navigation.
     */
    private String selectType;
    private CustomDialog deleteDialog;
    public ShopCartExpandableAdapter(List<SpcMchtBean> groupData, Context context, PinnedHeaderExpandableListView listView,
                                     ShoppingCartInfoPresenter presenter, IShopCartHelper helper, String type) {

        this.groupData = groupData;
        this.context = context;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.helper = helper;
        this.selectType = type;
        // A Handler built without a Looper binds to the Looper of the constructing thread, so
        // notifyDataSetChanged runs there. The adapter must therefore be created on a thread that
        // has a Looper.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                ShopCartExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return groupData == null ? 0 : groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null group, a null sku list or an empty sku list each give zero children.
        return groupData.get(groupPosition) == null || groupData.get(groupPosition).sku_list == null
                || groupData.get(groupPosition).sku_list.size() <= 0 ? 0
                : groupData.get(groupPosition).sku_list.size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupData.get(groupPosition).sku_list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply positions, so after replaceAll the same id can refer to a different
        // merchant.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition/*值*/, boolean isExpanded,/*是否展开*/
                             View convertView/*view*/, ViewGroup parent /*父view*/) {
        // Reuses the recycled row when there is one, otherwise inflates a fresh one. dispGroup
        // then rebinds text, icons and listeners either way.
        View view;
        if (convertView != null)
        {
            view = convertView;
        }
        else
        {
            view = createGroupView();
        }
        dispGroup(view, groupPosition);
        return view;
    }

    public View getSingleGroupView(int position)
    {
        return null;
    }

    /**
     * Shared by getGroupView and configureHeader, so the pinned header and the list rows are drawn
     * the same way. It returns early on an empty list or a null bean, leaving the view as it was.
     */
    private void dispGroup(final View groupView, final int groupPosition)
    {
        if (groupData == null || groupData.size() <= 0)
        {
            return;
        }
        final SpcMchtBean spcMchtBean = groupData.get(groupPosition);
        if (spcMchtBean == null)
        {
            return;
        }

        // Runs first because the empty-selected check at the end of this method overrides the
        // visibilities it sets.
        initRightText(groupView, spcMchtBean);

        if (spcMchtBean.mcht_info != null)
        {
            if (!TextUtils.isEmpty(spcMchtBean.mcht_info.getName()))
            {
                ((TextView)groupView.findViewById(R.id.tv_provider_name)).setText(spcMchtBean.mcht_info.getName());
            }

            if (!TextUtils.isEmpty(spcMchtBean.mcht_info.getRule_text_new()))
            {
                ((HtmlTextView)groupView.findViewById(R.id.htv_product_rules)).setHtml(spcMchtBean.mcht_info.getRule_text_new());
                ((HtmlTextView)groupView.findViewById(R.id.htv_product_rules)).setTextColor(context.getResources().getColor(R.color.color_ccac6f));

                LogUtil.e("devuser", "购物车信息------>" + (spcMchtBean.mcht_info.getRule_text_new()));
            }

        }

        if (!isChildSelect)
        {
            // The cache is seeded only once per position. Later binds read the cache, not the
            // bean, until replaceAll or replaceEditAll clears it.
            if (groupSelectSparseArray.indexOfKey(groupPosition) < 0)
            {
                groupSelectSparseArray.put(groupPosition, spcMchtBean.selected);
            }

            if (groupSelectSparseArray.get(groupPosition) != null)
            {
                groupView.findViewById(R.id.iv_select_icon).setVisibility(View.VISIBLE);
                // Only the exact string "1" shows the selected icon; "0", an empty string or any
                // other value shows the unselected one.
                if(groupSelectSparseArray.get(groupPosition).equals("1"))
                {
                    ((ImageView) groupView.findViewById(R.id.iv_select_icon)).setImageDrawable(
                            context.getResources().getDrawable(R.mipmap.ic_shop_cart_selected));
                }
                else
                {
                    ((ImageView) groupView.findViewById(R.id.iv_select_icon)).setImageDrawable(
                            context.getResources().getDrawable(R.mipmap.ic_shop_cart_unselect));
                }
            }
            else
            {
                groupView.findViewById(R.id.iv_select_icon).setVisibility(View.GONE);
            }

        }else
        {

            // The edit-mode cache is also seeded once per position, from editSelected.
            if (editGroupSelectSa.indexOfKey(groupPosition) < 0)
            {
                editGroupSelectSa.put(groupPosition, spcMchtBean.editSelected);
            }

            if (editGroupSelectSa.get(groupPosition))
            {
                ((ImageView) groupView.findViewById(R.id.iv_select_icon)).setImageDrawable(
                        context.getResources().getDrawable(R.mipmap.ic_shop_cart_selected));
            }
            else
            {
                ((ImageView) groupView.findViewById(R.id.iv_select_icon)).setImageDrawable(
                        context.getResources().getDrawable(R.mipmap.ic_shop_cart_unselect));
            }
        }

          // Attached again on every bind, so a recycled row always acts on its current group. In
          // normal mode "1" becomes "0" and any other value becomes "1". The new value goes into
          // both the bean and the cache, a redraw is posted, and only then is the helper told. In
          // edit mode only the flag and its cache change; this branch posts no redraw itself.
          groupView.findViewById(R.id.iv_select_icon).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(!isChildSelect)
                  {
                      if (spcMchtBean.selected.equals("1"))
                      {
                          spcMchtBean.selected = "0";
                      }
                      else
                      {
                          spcMchtBean.selected = "1";
                      }
                      groupSelectSparseArray.put(groupPosition, spcMchtBean.selected);

                      refresh();
                      helper.onCheckGroupClick(groupPosition);
                  }
                  else
                  {
                      if (spcMchtBean.editSelected)
                      {
                          spcMchtBean.editSelected = false;
                      }
                      else
                      {
                          spcMchtBean.editSelected = true;
                      }
                      editGroupSelectSa.put(groupPosition, spcMchtBean.editSelected);
                      helper.onEditCheckGroupClick(groupPosition);
                  }

              }
          });


            // Opens the merchant page only when the merchant id is non-empty and the group's
            // selected string is non-empty.
            groupView.findViewById(R.id.goto_buy_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spcMchtBean.mcht_info !=null && !TextUtils.isEmpty(spcMchtBean.mcht_info.getMcht_id()) && !TextUtils.isEmpty(spcMchtBean.selected))
                    {
                        NavUtils.gotoMerchantDetailActivity(context,spcMchtBean.mcht_info.getMcht_id(),selectType);
                    }

                }
            });

        // An empty selected string hides all three right-side views. It uses INVISIBLE rather than
        // GONE, so they still take up layout space, and it overrides what initRightText set.
        if (TextUtils.isEmpty(spcMchtBean.selected))
        {
            groupView.findViewById(R.id.rl_go_other_list_contain).setVisibility(View.INVISIBLE);
            groupView.findViewById(R.id.tv_right_tip_contain).setVisibility(View.INVISIBLE);
            groupView.findViewById(R.id.tv_satisfy_right).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * ShopCartUtils supplies the right-hand tip. An empty tip shows the fixed "satisfied" message;
     * a non-empty tip shows the tip and the browse-others entry.
     */
    private void initRightText(View groupView, SpcMchtBean spcMchtBean)
    {

        String rightTip = ShopCartUtils.getRightTipMessage(context,spcMchtBean);
        if (StringUtil.isEmpty(rightTip))
        {
            groupView.findViewById(R.id.rl_go_other_list_contain).setVisibility(View.GONE);//不显示逛逛其他的列表.
            groupView.findViewById(R.id.tv_right_tip_contain).setVisibility(View.GONE);// 不显示右边的提示语
            groupView.findViewById(R.id.tv_satisfy_right).setVisibility(View.VISIBLE);
            ((TextView)groupView.findViewById(R.id.tv_satisfy_right)).setText(context.getString(R.string.shop_car_satisfy_message));
        }else
        {
            groupView.findViewById(R.id.rl_go_other_list_contain).setVisibility(View.VISIBLE);//显示逛逛其他的列表.
            groupView.findViewById(R.id.tv_right_tip_contain).setVisibility(View.VISIBLE);//显示右边的提示语.
            groupView.findViewById(R.id.tv_satisfy_right).setVisibility(View.GONE);
            ((TextView)groupView.findViewById(R.id.tv_right_tip_contain)).setText(rightTip);
        }

        // Listeners are attached only when the merchant id is non-empty, so an empty id gets none.
        if (spcMchtBean.mcht_info !=null && !TextUtils.isEmpty(spcMchtBean.mcht_info.getMcht_id()))
        {
            // This entry also checks the selected string when clicked. The two text listeners
            // below navigate without that check.
            groupView.findViewById(R.id.rl_go_other_list_contain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(spcMchtBean.selected))
                    {
                        NavUtils.gotoMerchantDetailActivity(context,spcMchtBean.mcht_info.getMcht_id(),selectType);
                    }

                }
            });

            groupView.findViewById(R.id.tv_satisfy_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavUtils.gotoMerchantDetailActivity(context,spcMchtBean.mcht_info.getMcht_id(),selectType);
                }
            });

            groupView.findViewById(R.id.tv_right_tip_contain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavUtils.gotoMerchantDetailActivity(context,spcMchtBean.mcht_info.getMcht_id(),selectType);
                }
            });

        }

    }

    /**
     * Inflates the group row layout with no parent.
     */
    private View createGroupView()
    {
        View convertView2 = inflater.inflate(R.layout.item_shop_cart_layout, null);
        return convertView2;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Same reuse pattern as getGroupView.
        View childView;
        if (convertView != null)
        {
            childView = convertView;
        }
        else
        {
            childView = createChildrenView();
        }

        // dispChildLayout is called only when this check passes and the group's sku list has at
        // least one entry.
        if (groupData.size() >= groupPosition && groupData.get(groupPosition).sku_list.size() > 0)
        {
            dispChildLayout(childView,groupPosition,childPosition,groupData.get(groupPosition));
        }

        return childView;
    }


    private void dispChildLayout(final View view,final int groupPosition, final int childPosition,SpcMchtBean spcMchtBean)
    {
        // The SKU is read from groupData, while the spcMchtBean argument is used only for its
        // selected string further down.
        final SpcSkuBean spcSkuBean = groupData.get(groupPosition).sku_list.get(childPosition);

        DisplayImageUtil.displayImg(context, ((ImageView) view.findViewById(R.id.iv_child_product_pic))
                , spcSkuBean.sku_info.getImg_url());

        ((TextView) view.findViewById(R.id.tv_product_name)).setText(spcSkuBean.sku_info.getName());

        ((TextView) view.findViewById(R.id.tv_sku_type)).setText(spcSkuBean.sku_info.getSpec());

        // 通过 is_special 字段判断是否显示特价图标
        ((TextView) view.findViewById(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
       // The drawable was cleared just above, so a recycled view does not keep another item's
       // bargain icon. The icon appears only when is_special is exactly "1", with 26 px of
       // padding.
       if (!TextUtils.isEmpty(spcSkuBean.mcht_sku_info.is_special))
       {
           if (spcSkuBean.mcht_sku_info.is_special.equals("1"))
           {
               ((TextView) view.findViewById(R.id.tv_price_value))
                       .setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_bargain), null);
               ((TextView) view.findViewById(R.id.tv_price_value)).setCompoundDrawablePadding(26);
           }else
           {
               ((TextView) view.findViewById(R.id.tv_price_value))
                       .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
           }

       }

        ((TextView) view.findViewById(R.id.tv_price_value)).setText(spcSkuBean.mcht_sku_info.price_text);


        // A new TagAdapter is built on every bind. Each tag view is inflated from
        // item_tag_rule_layout and styled by HomeHelper. An absent or empty tag list hides the
        // layout.
        TagFlowLayout tagFlowLayout = (TagFlowLayout)view.findViewById(R.id.tfl_sku_detail_type) ;
        List<ProviderTagBean> tag_list = spcSkuBean.mcht_sku_info.tag_list;
        if (tag_list!=null && tag_list.size()>0)
        {
            tagFlowLayout.setVisibility(View.VISIBLE);
            TagAdapter<ProviderTagBean> tagAdapter = new TagAdapter<ProviderTagBean>(tag_list) {

                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean info) {
                    SuperTextView textView = (SuperTextView) LayoutInflater.from(context).inflate(R.layout.item_tag_rule_layout,
                            tagFlowLayout, false);

                    HomeHelper.DispBottomProductTip(info,textView);
                    return textView;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);

        }else
        {
            tagFlowLayout.setVisibility(View.GONE);
        }
        NumberChooseView numberChooseView = (NumberChooseView)view.findViewById(R.id.view_ncv);
        TextView selfCHooseNum = (TextView)view.findViewById(R.id.num_tv);
        TextView minPrice = (TextView)view.findViewById(R.id.your_price_tv);
        // Same view as tv_price_value above. In the branch for an empty selected string, its text
        // is replaced by the min_price line.
        TextView yourPrice = (TextView)view.findViewById(R.id.tv_price_value);
        numberChooseView.setFromPosition("cart");
        // The next block sets the stepper's visibility again, based on the group's selected
        // string, so that block decides what is finally shown.
        if (isChildSelect)
        {
            numberChooseView.setVisibility(View.GONE);
        }
        else
        {
            numberChooseView.setVisibility(View.VISIBLE);
        }

        //编辑价格的显示
        if (!TextUtils.isEmpty(spcMchtBean.selected))
        {
            numberChooseView.setVisibility(View.VISIBLE);
            selfCHooseNum.setVisibility(View.GONE);
            view.findViewById(R.id.your_price_tv_show).setVisibility(View.GONE);
        }else
        {

            numberChooseView.setVisibility(View.GONE);
            selfCHooseNum.setVisibility(View.VISIBLE);
            selfCHooseNum.setText("x" + spcSkuBean.num);
            view.findViewById(R.id.your_price_tv_show).setVisibility(View.VISIBLE);

            resetString(yourPrice,"¥" + spcSkuBean.min_price);//显示上半部分价格
            resetString(minPrice,"¥" + spcSkuBean.mcht_sku_info.price_text);//显示下半部分价格
            minPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        }

        // 按 组#子项 记录商品数量
        final String key = groupPosition + "#" + childPosition;
        // Seeded from the bean only when the key is absent. After that, the stepper is driven by
        // the cached value, which the callbacks below keep in step with the bean.
        if (!childNumMap.containsKey(key))
        {
            childNumMap.put(key, spcSkuBean.num);
        }
        // The "own" type passes true as the last flag of initCheckValue; every other type passes
        // false. The value passed is StringUtil.stringToInt of the cached quantity string.
        if(selectType.equals("own"))
        {
            numberChooseView.initCheckValue(StringUtil.stringToInt(childNumMap.get(key)),
                    spcSkuBean.mcht_sku_info, true,true);
        }
        else
        {
            numberChooseView.initCheckValue(StringUtil.stringToInt(childNumMap.get(key)),
                    spcSkuBean.mcht_sku_info, true,false);
        }
        // Both onReduce and onIncrease write the new count into the cache and the bean before the
        // helper is called. The add/delete callbacks then either confirm the count from the server
        // or roll it back.
        numberChooseView.setNumberChooseListener(new NumberChooseView.NumberClickListener() {
            @Override
            public void onReduce(int source, int resultValue) {

                    // The quantity is stored as a string, for example resultValue 2 becomes "2".
                    childNumMap.put(key, "" + resultValue);
                    spcSkuBean.num = "" + resultValue;
                    helper.onReduce(numberChooseView, groupPosition, childPosition, source, resultValue);

            }

            @Override
            public void onIncrease(int source, int resultValue) {
                childNumMap.put(key, "" + resultValue);
                spcSkuBean.num = "" + resultValue;
                helper.onIncrease(numberChooseView, groupPosition, childPosition,source,  resultValue);
            }

            @Override
            public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp, int source, int resultValue) {

                // The server's sku_total replaces the locally computed value, and a redraw is
                // posted.
                childNumMap.put(key, resp.sku_total);
                spcSkuBean.num = resp.sku_total;
                refresh();

            }

            @Override
            public void onAddOrDeleteError(String error, int code, int sourceNum, int currentNum) {
                // 错误就还原回去
                childNumMap.put(key, "" + sourceNum);
                // sourceNum is the count from before the change, so a failed change from 3 to 4
                // puts "3" back into both the cache and the bean.
                spcSkuBean.num = "" + sourceNum;
                refresh();
            }

            @Override
            public void onDeleteProductSuccess(SpcDelResp resp) {
                // 删除成功的回调
                childNumMap.remove(key);
                // Removing the key makes the next bind at this position seed the quantity from the
                // bean again. The helper is then left to remove the row.
                helper.onDeleteProduct(groupPosition,childPosition);
            }
        });

        final ImageView childCheck = (ImageView)view.findViewById(R.id.iv_child_select_icon);
        // In edit mode the child check icon is shown, and its state is seeded once per key from
        // the bean's editSelected.
        if (isChildSelect)
        {
            childCheck.setVisibility(View.VISIBLE);
            if (!editChildSelectMap.containsKey(key))
            {
                editChildSelectMap.put(key, spcSkuBean.editSelected);
            }


            if (!editChildSelectMap.get(key))
            {
                childCheck.setImageDrawable(context.getResources()
                        .getDrawable(R.mipmap.ic_shop_cart_unselect));
            }else
            {
                childCheck.setImageDrawable(context.getResources()
                        .getDrawable(R.mipmap.ic_shop_cart_selected));
            }
        }
        else
        {
            childCheck.setVisibility(View.GONE);

        }
        // Attached in both modes, even while the icon is hidden. It flips the bean's flag, mirrors
        // it into editChildSelectMap and informs the helper; it posts no redraw itself.
        childCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spcSkuBean.editSelected)
                {
                    spcSkuBean.editSelected = false;
                }
                else
                {
                    spcSkuBean.editSelected = true;
                }
                editChildSelectMap.put(key, spcSkuBean.editSelected);
                helper.onEditChildCheckClick(groupPosition,childPosition);

            }
        });

    }


    /**
     * Inflates the child row layout with no parent.
     */
    private View createChildrenView()
    {
        View convertView2 = inflater.inflate(R.layout.item_shop_cart_child_layout, null);
        return convertView2;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Position -1 gives 0. The last child of a group gives 2. The slot before the first child of a
     * collapsed group gives 0. Everything else gives 1. For example, with 3 children,
     * childPosition 2 gives 2 and childPosition 0 gives 1. A group with no children and
     * childPosition -1 matches childCount - 1 and so gives 2 before the collapse check is reached.
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {

        // 没有组时不显示
        if (groupPosition == -1)
        {
            return 0;
        }
        // 处理 group header
        final int childCount = getChildrenCount(groupPosition); // 获取组下的元素个数
        if (childPosition == childCount - 1) // 最后一个元素
        {
            return 2;
        }
        else if (childPosition == -1 // 第一个子元素之前
                && !listView.isGroupExpanded(groupPosition)) // 当前组collapse时
        {
            // 隐藏
            return 0;
        }
        else
        {
            return 1;
        }

    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha)
    {
        // The header is redrawn through dispGroup, so it gets the same check and navigation
        // listeners as a real group row.
        dispGroup(header, groupPosition);
    }

    @Override
    public void setGroupClickStatus(int groupPosition, int status)
    {
        this.groupStatusMap.put(groupPosition, status);
    }

    @Override
    public int getGroupClickStatus(int groupPosition)
    {
        // Groups that were never set report status 0.
        if (this.groupStatusMap.indexOfKey(groupPosition) >= 0) {
            return this.groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }


    /**
     * isChange true enters edit mode. The quantity cache is always cleared. The redraw is posted
     * through the handler, not run directly, so it happens on the handler's Looper.
     */
    public void replaceAll(List<SpcMchtBean> result, boolean isChange) {
        this.groupData = result;
        this.isChildSelect = isChange;
        childNumMap.clear();
        // Only the group cache for the mode being entered is cleared. The other mode's group cache
        // is kept and is read against positions in the new list.
        if (isChange)
        {
            editGroupSelectSa.clear();
            editChildSelectMap.clear();
        }else
        {
            groupSelectSparseArray.clear();
        }
        handler.sendMessage(new Message());
    }

    /**
     * isClick is not used; the call behaves exactly like the two-argument replaceAll.
     */
    public void replaceAll(List<SpcMchtBean> result, boolean isChange, boolean isClick) {
        replaceAll(result, isChange);
    }

    /**
     * Entering edit mode resets every group and child editSelected flag to false and clears all
     * three edit-side caches. Leaving edit mode clears only the normal group cache and, unlike
     * replaceAll, keeps the quantity cache.
     */
    public void replaceEditAll(List<SpcMchtBean> result, boolean isChange) {
        this.groupData = result;
        this.isChildSelect = isChange;
        if (isChange)
        {
            editGroupSelectSa.clear();
            editChildSelectMap.clear();
            childNumMap.clear();
            for (int i = 0; i < result.size(); i++) {

                result.get(i).editSelected = false;
                for (int j = 0; j < result.get(i).sku_list.size(); j++) {
                    result.get(i).sku_list.get(j).editSelected = false;
                }
            }
        }else
        {
            groupSelectSparseArray.clear();
        }
        handler.sendMessage(new Message());
    }

    public void refresh()
    {
        // Each call posts its own message, and each message triggers one notifyDataSetChanged.
        handler.sendMessage(new Message());
    }

    /**
     * Takes effect on the next bind and the next navigation click.
     */
    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Shrinks the first character to 70% size. Both callers prefix "¥", so that character is the
     * currency sign and the string is never empty.
     */
    private void resetString(TextView tv,String orgStr)
    {
        SpannableString sp = new SpannableString(orgStr);
        sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }
}
