/*
 * Drives SearchActivity through Robolectric. Each test opens it either from the intent that the
 * home activity's search bar starts or from one built by open() with both hints. It then types
 * keywords, switches between the product tab (0) and the brand-collection tab (1), opens filter
 * panels and taps rows. Every helper acts on the shared search field, so it always works on the
 * activity opened last. Results are checked by waiting for an exact adapter count, history by
 * reading the per-tab lists kept in ACache, and paging by counting answers to the product search
 * request.
 */
package com.r2224779752.jbe.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.view.activity.BrandCollectionDetailActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 9: product and brand-collection search, its history, hint, filters and paging. */
@Config(shadows = AppTestBase.NullTextToast.class)
public class SearchTest extends AppTestBase {

    /**
     * The activity under test. It is set by open() or by the first test, and every helper reads
     * it.
     */
    private Activity search;

    @Test
    public void searchesProductsWithABrandFilterAndBrandCollections() {
        // the category tab's search bar carries the hints
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_classify);
        // The bar shows "洁面" while the tap is expected to pass "面霜", so the test tells the shown
        // hint apart from the hint carried in the extra.
        waitUntil(() -> "洁面".equals(text(home.findViewById(android.R.id.content), R.id.searchHintTv)));
        home.findViewById(R.id.searchLay).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("面霜", intent.getStringExtra("search_hint_products"));
        // Building the search screen from the very intent the tap started checks that the hints
        // travel through it.
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        RecyclerView products = type("面霜", 2);
        assertEquals("Aster 保湿面霜", text(row(products, 0), R.id.descTv));
        // Bloom is the second brand option in this data; applying it cuts the two results to one.
        filterByBloom(1);
        waitUntil(() -> products.getAdapter().getItemCount() == 1);
        row(products, 0).performClick();
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets a one-item id list, holding only the filtered product.
        assertEquals(Arrays.asList(6), detail.getIntegerArrayListExtra("product_ids"));

        tab(1);
        RecyclerView collections = type("Aster", 2);
        // This is row 1 of the two "Aster" results; the assertion keeps its leading " / " exactly
        // as shown.
        assertEquals(" / Aster Color", text(row(collections, 1), R.id.descTv));
        row(collections, 1).performClick();
        Intent collection = nextStarted();
        assertEquals(BrandCollectionDetailActivity.class.getName(), collection.getComponent().getClassName());
        // The default of -1 makes a missing extra fail rather than match.
        assertEquals(12, collection.getIntExtra("brand_collection_id", -1));
    }

    @Test
    public void historyIsKeptPerTabNewestFirstAndATapSearchesWithoutSavingAgain() {
        open();
        type("茶", 4);
        // Two searches in this order leave a history of 茶 and then 咖啡.
        type("咖啡", 2);
        // The history list is read after the box takes focus, and the test waits until both
        // entries are in it.
        input().requestFocus();
        RecyclerView history = search.findViewById(R.id.historyRcv);
        waitUntil(() -> history.getAdapter().getItemCount() == 2);
        // Row 0 shows the latest keyword, 咖啡, although the stored list checked below holds it
        // last.
        assertEquals("咖啡", text(row(history, 0), R.id.hisTv));
        // Row 1 is 茶; tapping it searches 茶 again, refills the box and brings back its 4 results.
        row(history, 1).performClick();
        RecyclerView products = search.findViewById(R.id.productsRcv);
        waitUntil(() -> products.getAdapter().getItemCount() == 4);
        assertEquals("茶", input().getText().toString());
        // The stored order is unchanged after the tap, so a history tap neither saves nor moves
        // its keyword.
        assertEquals(Arrays.asList("茶", "咖啡"), saved("search_history_products"));

        tab(1);
        // The brand tab keeps a history of its own, still empty here, so its history area is
        // hidden.
        assertEquals(View.GONE, search.findViewById(R.id.historyDataLay).getVisibility());
        type("Bloom", 1);
        assertEquals(Collections.singletonList("Bloom"), saved("search_history_brands"));
        // Clearing on the brand tab empties only that tab's list; the product history keeps its 2
        // entries.
        tap(R.id.clearHistoryTv);
        assertEquals(Collections.emptyList(), saved("search_history_brands"));
        assertEquals(2, saved("search_history_products").size());
    }

    @Test
    public void anEmptyBoxSearchesTheHintAndAnEmptyFirstPageSaysSo() {
        open();
        // An empty search on the product tab runs the hint: the box is filled with "面霜", which
        // gives 2 results and is saved as history like a typed keyword.
        type("", 2);
        assertEquals("面霜", input().getText().toString());
        assertEquals(Collections.singletonList("面霜"), saved("search_history_products"));
        tab(1);
        // On the brand tab, the empty box takes that tab's own hint, "Aster", instead.
        type("", 2);
        assertEquals("Aster", input().getText().toString());

        tab(0);
        input().setText("无此商品");
        // This search goes through the icon rather than the keyboard key; a keyword with nothing
        // on page one brings the toast "没有更多商品了".
        tap(R.id.searchImv);
        waitUntil(() -> "没有更多商品了".equals(toast()));
    }

    @Test
    public void filtersResetAndEverySearchStartsAtPageOne() {
        open();
        // "a" gives 15 products, which is the count the reset must bring back.
        RecyclerView products = type("a", 15);
        tap(R.id.categoryLay);
        RecyclerView categories = search.findViewById(R.id.conCategoryRcv);
        // The first category option is "洁面"; ticking it and completing narrows the 15 results to
        // 1.
        assertEquals("洁面", text(row(categories, 0), R.id.conditionTv));
        row(categories, 0).performClick();
        tap(R.id.completeTv);
        waitUntil(() -> products.getAdapter().getItemCount() == 1);
        tap(R.id.categoryLay);
        tap(R.id.resetTv);
        // Reset clears the chosen row's tick, and completing again restores all 15, so the filter
        // itself is dropped and not only its marks.
        assertEquals(View.GONE, row(categories, 0).findViewById(R.id.selectCancelTv).getVisibility());
        tap(R.id.completeTv);
        waitUntil(() -> products.getAdapter().getItemCount() == 15);

        // scrolling loads page 2 (empty here); a new keyword then starts again at page 1
        long answers = calls("Response", "Search/Product");
        products.scrollBy(0, 400);
        waitUntil(() -> calls("Response", "Search/Product") == answers + 1); // its answer is in before the next search
        // A new keyword after page 2 must show exactly 茶's 4 results, which shows the page counter
        // is back at one.
        type("茶", 4);
        // a tab switch and a history tap search from page 1 too: the list is replaced, not appended to
        tab(1);
        tab(0);
        // History now holds "a" and 茶, newest first, so row 0 is 茶.
        input().requestFocus();
        RecyclerView history = search.findViewById(R.id.historyRcv);
        waitUntil(() -> history.getAdapter().getItemCount() == 2);
        row(history, 0).performClick();
        waitUntil(() -> products.getAdapter().getItemCount() == 4);
        // Once pending work has run, the count must still be 4; an answer appended to the list
        // would raise it.
        idle();
        assertEquals(4, products.getAdapter().getItemCount());
    }

    @Test
    public void aFilteredSearchPagesOnWithItsFilter() throws Exception {
        // In this data the product search pages: 曲奇 gives 50 on page one and 10 more on page two,
        // 60 in all.
        usePagedData();
        open();
        RecyclerView products = type("曲奇", 50);
        scrollDown(products);
        waitUntil(() -> products.getAdapter().getItemCount() == 60);
        // Bloom is the first brand option in this data; the filtered search restarts at page one
        // with 50 results.
        RecyclerView brands = filterByBloom(0);
        waitUntil(() -> products.getAdapter().getItemCount() == 50);
        long answers = calls("Response", "Search/Product");
        scrollDown(products);
        // Waits for the second filtered page. 50 plus 5 makes the 55 asserted below, so page two
        // kept the Bloom filter.
        waitUntil(() -> calls("Response", "Search/Product") == answers + 1);
        assertEquals(55, products.getAdapter().getItemCount()); // Bloom's alone
        tap(R.id.brandMerchantLay);
        // Reopening the options still shows Bloom ticked after paging.
        assertEquals(View.VISIBLE, row(brands, 0).findViewById(R.id.selectCancelTv).getVisibility());
    }

    /** Opens the brand options, ticks Bloom at this position and applies the filter; returns the options. */
    private RecyclerView filterByBloom(int position) {
        // The row at the given position is asserted to be Bloom, so a changed option order fails
        // here instead of filtering by the wrong brand.
        tap(R.id.brandMerchantLay);
        RecyclerView brands = search.findViewById(R.id.conBrandsRcv);
        assertEquals("Bloom", text(row(brands, position), R.id.conditionTv));
        row(brands, position).performClick();
        tap(R.id.completeTv);
        return brands;
    }

    private void open() {
        // Builds the intent by hand with both hints, 面霜 for products and Aster for brands.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_hint_products", "面霜").putExtra("search_hint_brands", "Aster");
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types a keyword, presses the keyboard's search key and waits for the current tab's results. */
    private RecyclerView type(String keyword, int results) {
        input().setText(keyword);
        input().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list to wait on follows the selected tab: 0 means products, and any other position
        // means brand collections.
        boolean products = ((TabLayout) search.findViewById(R.id.tabLay)).getSelectedTabPosition() == 0;
        RecyclerView list = search.findViewById(products ? R.id.productsRcv : R.id.brandsRcv);
        // Waiting for the exact count also covers an empty keyword, whose results are those of the
        // hint.
        waitUntil(() -> list.getAdapter().getItemCount() == results);
        return list;
    }

    private void tab(int position) {
        ((TabLayout) search.findViewById(R.id.tabLay)).getTabAt(position).select();
    }

    private void tap(int id) {
        search.findViewById(id).performClick();
    }

    private EditText input() {
        return search.findViewById(R.id.searchInputEdt);
    }

    private List<String> saved(String key) {
        // Each tab's history is stored as a list of strings in ACache under its own key.
        return ACache.get(search).getAsList(key, String.class);
    }
}
