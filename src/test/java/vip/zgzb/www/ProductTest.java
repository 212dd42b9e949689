package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import vip.zgzb.www.bean.response.product.PropChildBean;
import vip.zgzb.www.ui.activity.mine.AuthenticationActivity;
import vip.zgzb.www.ui.activity.mine.LoginActivity;
import vip.zgzb.www.ui.activity.product.ProductDetailActivity2;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;
import vip.zgzb.www.widget.NumberChooseView;

public class ProductTest extends AppTestBase {

    /** Job 9: from the home page to a product, choose a property, add the SKU, see the count. */
    @Test
    public void chooseSkuAndAddToCart() {
        GonaActivity gona = launch(true);
        login("13900000001");
        settle();
        ProductDetailActivity2 product = open(() -> rowOf(find(gona.getWindow().getDecorView(), "金牛维生素功能饮料")).performClick());
        List<String> shown = texts(product.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("规格", "口味", "250ml*24罐", "附近有2家供应商",
                "鑫源商贸", "¥94.50", "城东批发部", "¥96.00")));

        find(product.findViewById(R.id.fl_sku_type_content), "380ml*12瓶").performClick();
        settle();
        assertEquals("380ml*12瓶", ((TextView) product.findViewById(R.id.tv_sku_type)).getText().toString());
        shown = texts(product.findViewById(R.id.rlv_supplier_content));
        assertTrue(shown.toString(), shown.contains("¥85.00") && !shown.contains("鑫源商贸"));

        NumberChooseView chooser = rowOf(find(product.findViewById(R.id.rlv_supplier_content), "城东批发部")).findViewById(R.id.view_ncv);
        chooser.getAddView().performClick();
        passTime(1000);
        assertEquals(1, server.state().user("13900000001").cart.get("501:10013").count);
        assertEquals("1", chooser.getNum());
        TextView badge = product.findViewById(R.id.rtv_msg_product_tip);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());
        // The store is not authenticated yet, so the app asks for it after the add.
        assertNotNull(lastStarted(AuthenticationActivity.class));
    }

    /** Only the SKUs of the sku map can be picked; another pair of properties picks another SKU. */
    @Test
    public void propertiesPickOnlyExistingSkus() {
        GonaActivity gona = launch(true);
        ProductDetailActivity2 product = open(() -> NavUtils.gotoProductDetailActivity(gona, "1001", "10011", null));
        View props = product.findViewById(R.id.fl_sku_type_content);
        find(props, "380ml*12瓶").performClick();
        settle();
        assertEquals(2, tag(props, "强化型").selected); // no SKU is 380ml*12瓶 and 强化型
        assertEquals(0, tag(props, "250ml*24罐").selected);

        find(props, "250ml*24罐").performClick();
        settle();
        find(props, "强化型").performClick();
        settle();
        assertEquals("250ml*24罐 牛磺酸强化", ((TextView) product.findViewById(R.id.tv_sku_type)).getText().toString());
        List<String> shown = texts(product.findViewById(R.id.rlv_supplier_content));
        assertTrue(shown.toString(), shown.contains("城东批发部") && shown.contains("¥102.00") && !shown.contains("鑫源商贸"));
    }

    /** A mistake the page checks for: a property pair no SKU has leaves no merchant to add from. */
    @Test
    public void pairWithoutSkuAsksForTheOtherProperty() {
        GonaActivity gona = launch(true);
        ProductDetailActivity2 product = open(() -> NavUtils.gotoProductDetailActivity(gona, "1001", "10013", null));
        View props = product.findViewById(R.id.fl_sku_type_content);
        find(props, "强化型").performClick(); // with 380ml*12瓶 chosen: no such SKU
        settle();
        List<String> shown = texts(product.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("请选择规格") && shown.contains("暂无供应商"));
        assertFalse(shown.toString(), shown.contains("¥85.00"));
        assertEquals("金牛维生素功能饮料", ((TextView) product.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("", ((TextView) product.findViewById(R.id.tv_sku_type)).getText().toString());
    }

    /**
     * Merchants outside the chosen city come after a header and can't be added from; the list
     * pages; a visitor who adds is sent to log in; a one-property product switches SKU by one tap.
     */
    @Test
    public void providersByCityInPagesAndVisitorAdd() {
        GonaActivity gona = launch(true);
        SPUtils.saveZoonId(gona, "310100"); // 上海, as chosen on the city screen
        ProductDetailActivity2 product = open(() -> NavUtils.gotoProductDetailActivity(gona, "1002", "10021", null));
        RecyclerView list = product.findViewById(R.id.rlv_supplier_content);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("附近有1家供应商", "城东批发部", "¥28.00",
                "以下2家供应商不在您的配送范围内", "鑫源商贸", "¥27.50", "粮油直供站", "¥29.00")));
        assertNull(rowOf(find(list, "粮油直供站")).findViewById(R.id.view_ncv));

        ((NumberChooseView) rowOf(find(list, "城东批发部")).findViewById(R.id.view_ncv)).getAddView().performClick();
        assertNotNull(lastStarted(LoginActivity.class));

        find(product.findViewById(R.id.fl_sku_type_content), "1.5L*12瓶").performClick();
        settle();
        shown = texts(list);
        assertTrue(shown.toString(), shown.contains("¥30.00") && !shown.contains("鑫源商贸"));
    }

    /** A product the server no longer has: the page stays empty. */
    @Test
    public void unknownProductShowsNothing() {
        GonaActivity gona = launch(true);
        ProductDetailActivity2 product = open(() -> NavUtils.gotoProductDetailActivity(gona, "9999", "99991", null));
        assertEquals(View.INVISIBLE, product.findViewById(R.id.ll_all_contain).getVisibility());
    }

    /** Does what leads to the product page from the main screen and starts it. */
    private ProductDetailActivity2 open(Runnable tap) {
        tap.run();
        Intent intent = lastStarted(ProductDetailActivity2.class);
        ProductDetailActivity2 product = Robolectric.buildActivity(ProductDetailActivity2.class, intent).setup().get();
        passTime(1000);
        return product;
    }

    private static PropChildBean tag(View props, String text) {
        TagFlowLayout row = (TagFlowLayout) find(props, text).getParent();
        return (PropChildBean) row.getAdapter().getItem(row.indexOfChild(find(props, text)));
    }

    /** The shown text view with this text. */
    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds the view. */
    private static View rowOf(View child) {
        while (!(child.getParent() instanceof RecyclerView)) child = (View) child.getParent();
        return child;
    }
}
