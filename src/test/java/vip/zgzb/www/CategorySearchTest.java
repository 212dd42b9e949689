/*
 * Drives the category tab and the search screen through their own views under Robolectric,
 * checking the texts they show, what they keep in SPUtils and what the test server records.
 * categoryTab, open and search build the screens. layOut, row and shown make a RecyclerView lay
 * out its rows before they are read, because findViewHolder and texts see only rows that are laid
 * out. choose taps options in the filter popup. Each test builds its screens afresh, and settle()
 * follows every action whose effects the next assertion reads.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import vip.zgzb.www.bean.request.search.SearchConditionBean;
import vip.zgzb.www.ui.activity.category.CategoryActivity;
import vip.zgzb.www.ui.activity.category.SearchActivity;
import vip.zgzb.www.ui.activity.product.ProductDetailActivity2;
import vip.zgzb.www.ui.factory.MainFragmentFactory;
import vip.zgzb.www.utils.SPUtils;

public class CategorySearchTest extends AppTestBase {

    /** The main screen, logged in, on the category tab. */
    private View categoryTab() {
        GonaActivity gona = launch(true);
        login("13900000001");
        // Drains every intent that the launch and the log-in queued, so a later
        // getNextStartedActivity returns only what the test itself causes.
        while (shadowOf(gona).getNextStartedActivity() != null) { }
        ((ViewGroup) gona.mBottomTabLayout).getChildAt(1).performClick();
        settle();
        assertEquals(1, gona.mVpHome.getCurrentItem());
        return MainFragmentFactory.createFragment(1).getView();
    }

    /** Opens the search screen the intent names, as a phone does: in touch mode. */
    private static SearchActivity open(Intent intent) {
        // Set before the activity is built, so its views are created already in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        settle();
        return search;
    }

    private static SearchActivity search(String keyword) {
        // The keyword travels in a SearchConditionBean extra, so the screen searches as soon as it
        // opens, as the filter test relies on.
        SearchConditionBean condition = new SearchConditionBean();
        condition.keyword = keyword;
        return open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("extra_search_condition", condition).putExtra("extra_source", "link"));
    }

    /** A list laid out tall enough to hold its rows, and the pages that asks for loaded. */
    private static RecyclerView layOut(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Each pass may bind the load-more row, which asks for the next page: lay out again
        // until a pass shows the same rows as the one before.
        // The window's own passes lay it out at its screen height in between, so each read
        // follows a tall pass of its own.
        List<String> before = null;
        // The first round can never break, since before is still null, so a stable list costs two
        // rounds; a list that keeps changing is returned as the eighth round left it, without
        // failing.
        for (int i = 0; i < 8; i++) {
            tall(list);
            settle();
            tall(list);
            List<String> now = texts(list);
            if (now.equals(before)) break;
            before = now;
        }
        return list;
    }

    private static void tall(RecyclerView list) {
        // The width is fixed at 1000 and the height left unspecified, then 20000 pixels are given,
        // so every row of the pages loaded so far is bound, not only a screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, 20000);
    }

    private static View row(View root, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // asking for a row beyond the loaded data throws a NullPointerException here.
        return layOut(root, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a view that is really on screen. */
    private static List<String> shown(View root, int id) {
        View view = root.findViewById(id);
        // Fails if the view or any ancestor is hidden, so a list kept invisible can't pass on its
        // texts alone.
        assertTrue(view.isShown());
        return texts(view instanceof RecyclerView ? layOut(root, id) : view);
    }

    private static int results(View root) {
        // Counts the adapter's data items, so the load-more footer and the empty view never count;
        // 0 means no data rows even while the empty text shows.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.rl_search_result)).getAdapter()).getData().size();
    }

    /** Taps an option of a group in the filter side. */
    private static void choose(int group, int option) {
        // The filter side is the latest popup window, so it must already be open.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // group is an adapter position in the popup's list and option a position in that group's
        // grid; for example, choose(2, 1) taps the second option of the third group.
        GridView grid = row(pop, R.id.rl_select_content, group).findViewById(R.id.nsg_type_item);
        // A null view and id 0 are enough, since the position alone picks the item for the grid's
        // listener.
        grid.performItemClick(null, option, 0);
        settle();
    }

    @Test
    public void categoryTabShowsSubCategoriesAndBrandsAndOpensTheirResults() {
        View tab = categoryTab();
        assertEquals(Arrays.asList("酒水饮料", "休闲零食", "粮油调味"), shown(tab, R.id.rlv_left));
        assertEquals(Arrays.asList("酒水饮料", "功能饮料", "矿泉水", "啤酒"), shown(tab, R.id.rlv_right_top));
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.rlv_right_bottom)).getAdapter().getItemCount());

        // Selecting the second top-level category, 休闲零食, replaces the sub-categories on the right
        // and drops the brand count from three to two.
        row(tab, R.id.rlv_left, 1).performClick();
        settle();
        assertEquals(Arrays.asList("休闲零食", "饼干", "方便面"), shown(tab, R.id.rlv_right_top));
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rlv_right_bottom)).getAdapter().getItemCount());

        // Row 1 is 饼干, after the category's own heading; tapping it starts SearchActivity, and
        // open then builds that screen from the intent.
        row(tab, R.id.rlv_right_top, 1).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity results = open(intent);
        // One product, as name, spec, price and supplier count, then the end-of-list footer.
        assertEquals(Arrays.asList("香脆坊苏打饼干", "400g*20袋", "¥65.00", "2家供应商", "没有更多了"), shown(results.getWindow().getDecorView(), R.id.rl_search_result));

        // The results' category button opens the categories on a screen of their own.
        results.findViewById(R.id.iv_category_pic).performClick();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(Arrays.asList("酒水饮料", "休闲零食", "粮油调味"), shown(categories.getWindow().getDecorView(), R.id.rlv_left));
    }

    @Test
    public void searchShowsHotWordsSuggestsAndOpensTheProduct() {
        View tab = categoryTab();
        // Tapping the tab's search field starts the search screen instead of editing in place.
        tab.findViewById(R.id.cse_no_write).performClick();
        SearchActivity search = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View root = search.getWindow().getDecorView();
        assertEquals(Arrays.asList("功能饮料", "矿泉水", "方便面", "饼干", "花生油"), shown(root, R.id.tfl_hot_layout));
        assertTrue(texts(root).contains("暂无搜索记录"));

        ((EditText) search.findViewById(R.id.cse_no_write)).setText("饮料");
        settle();
        assertEquals(Arrays.asList("酒水饮料", "功能饮料", "金牛维生素功能饮料"), shown(root, R.id.rv_list_terms));
        // Row 1 is 功能饮料, which runs a search for that word; the lines after check that it was kept
        // in local history and counted once by the server.
        row(root, R.id.rv_list_terms, 1).performClick();
        settle();
        assertEquals(Arrays.asList("金牛维生素功能饮料", "250ml*24罐", "¥94.50", "2家供应商",
                "金牛维生素功能饮料", "250ml*24罐 牛磺酸强化", "¥102.00", "1家供应商",
                "金牛维生素功能饮料", "380ml*12瓶", "¥85.00", "1家供应商", "没有更多了"), shown(root, R.id.rl_search_result));
        assertTrue(SPUtils.getNearbySearch(search).contains("功能饮料"));
        assertEquals(1, (int) ((Map<?, ?>) server.state().shared.get("search.counts")).get("功能饮料"));

        // The tapped result starts the product screen, and its intent carries both the product id
        // and the variant id.
        row(root, R.id.rl_search_result, 1).performClick();
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity2.class.getName(), product.getComponent().getClassName());
        assertEquals("1001", product.getStringExtra("spu_id"));
        assertEquals("10012", product.getStringExtra("sku_id"));
    }

    @Test
    public void filterSideNarrowsResultsThatThePagesBringIn() {
        SearchActivity search = search("饮料");
        View root = search.getWindow().getDecorView();
        // Six of them, in pages of five: the second page comes as the list reaches its end.
        assertTrue(shown(root, R.id.rl_search_result).contains("没有更多了"));
        // 6 is the first page of five plus the one item of the second page.
        assertEquals(6, results(root));

        // Clearing after a second page asks for the first again: the six, none twice.
        search.findViewById(R.id.iv_select_icon).performClick();
        // The popup's clear button resets every choice and reloads from the first page.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_clear_button).performClick();
        settle();
        assertTrue(shown(root, R.id.rl_search_result).contains("没有更多了"));
        assertEquals(6, results(root));

        // Option 1 of group 2 leaves three products, listed below as names and specs.
        choose(2, 1);
        assertEquals(Arrays.asList("金牛维生素功能饮料", "250ml*24罐", "清泉天然矿泉水", "550ml*24瓶", "麦田清爽啤酒", "500ml*12罐"),
                names(shown(root, R.id.rl_search_result)));
        // Adding group 1's second option narrows the results to one product.
        choose(1, 1);
        assertEquals(Arrays.asList("清泉天然矿泉水", "550ml*24瓶"), names(shown(root, R.id.rl_search_result)));
        // Tapping the same group-2 option again drops that choice, so the group-1 filter alone now
        // matches two 清泉 items.
        choose(2, 1);
        assertEquals(Arrays.asList("清泉天然矿泉水", "550ml*24瓶", "清泉天然矿泉水", "1.5L*12瓶"), names(shown(root, R.id.rl_search_result)));
        // 粮油直供站 has no 金牛: the empty view alone, with no rows left from before.
        choose(1, 0);
        choose(2, 2);
        assertEquals(0, results(root));
        assertEquals(Arrays.asList("暂无相关商品"), shown(root, R.id.rl_search_result));
    }

    /** The names and specs of the results. */
    private static List<String> names(List<String> texts) {
        List<String> out = new ArrayList<>();
        // Drops prices (starting with ¥), supplier counts and the footer, so only names and specs
        // remain, in turn.
        for (String t : texts) if (!t.startsWith("¥") && !t.endsWith("家供应商") && !t.equals("没有更多了")) out.add(t);
        return out;
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstUntilCleared() {
        // Source "home" with no condition extra opens the screen idle, without searching.
        SearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("extra_source", "home"));
        EditText field = search.findViewById(R.id.cse_no_write);
        // Searching with nothing typed: the screen checks for it and stays as it is.
        search.findViewById(R.id.stv_search_button).performClick();
        settle();
        // The result list is not yet in the view tree, so findViewById returns null.
        assertNull(search.findViewById(R.id.rl_search_result));
        assertEquals("", SPUtils.getNearbySearch(search));

        // 饼干 is searched twice, so the history read afterwards checks both that a repeat is kept
        // once and that it moves to the front.
        for (String word : new String[]{"饼干", "啤酒", "饼干"}) {
            field.performClick();
            field.setText(word);
            // Sends the keyboard's search action, as the IME search key submits the field.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
        }

        // A new activity must read the history back from storage, not from the first screen's
        // memory.
        SearchActivity again = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("extra_source", "home"));
        View root = again.getWindow().getDecorView();
        // 饼干 leads because it was searched last, and its first search left no second copy.
        assertEquals(Arrays.asList("饼干", "啤酒"), shown(root, R.id.tfl_near_layout));
        ((EditText) again.findViewById(R.id.cse_no_write)).setText("饼");
        settle();
        // A prefix of a known word brings up the suggestion list.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rv_list_terms).getVisibility());
        // Nothing to suggest: the history and hot words come back.
        ((EditText) again.findViewById(R.id.cse_no_write)).setText("咖啡");
        settle();
        assertEquals(View.GONE, again.findViewById(R.id.rv_list_terms).getVisibility());
        // Deleting history and then emptying the field brings back the idle view, which shows the
        // empty-history text again.
        again.findViewById(R.id.iv_history_delete).performClick();
        ((EditText) again.findViewById(R.id.cse_no_write)).setText("");
        settle();
        assertTrue(texts(root).contains("暂无搜索记录"));
        assertEquals("", SPUtils.getNearbySearch(again));
    }

    @Test
    public void searchWhileTheServerIsUnreachableSaysSo() {
        // Stopping the server before the screen opens makes its first search request fail.
        server.stop();
        SearchActivity search = search("饼干");
        assertEquals(0, results(search.getWindow().getDecorView()));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("网络异常，请稍后重试"));
        // With nothing loaded, the filter button is left unclickable, so the filter popup can't
        // open.
        assertFalse(search.findViewById(R.id.iv_select_icon).isClickable());
    }
}
