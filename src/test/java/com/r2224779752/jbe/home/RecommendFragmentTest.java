/*
 * Tests the recommend page that the home activity's second tab shows. openRecommend selects that
 * tab, takes the RecommendFragment once it exists, and waits for the category and new-product
 * lists before any test reads them. Tests then switch the page's outer tabs (season 1, category 2,
 * new product 3, brand special 4) and its inner category or season tabs. They check what each list
 * shows and which screen a tap opens, and they rebind recycled cards. Refresh tests count LiveData
 * answers from RecommendVm to tell which request a pull sends. The last test answers the location
 * permission request the page makes on opening.
 */
package com.r2224779752.jbe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.fragment.RecommendFragment;
import com.r2224779752.jbe.vm.RecommendVm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Job 5: the recommend page of the home tab, its five tabs, and its location request. */
public class RecommendFragmentTest extends HomeTestBase {

    /**
     * Set by openRecommend and used by the permission test, which calls the activity's result
     * callback.
     */
    private HomeActivity home;
    private RecommendFragment recommend;

    /**
     * Both lists must hold 2 items before this returns, so the page's first answers are in.
     */
    private View openRecommend() {
        home = startHome();
        ((TabLayout) home.findViewById(R.id.homeTabLay)).getTabAt(1).select();
        recommend = homeChild(home, RecommendFragment.class);
        waitUntil(() -> recommend.getView() != null);
        View v = recommend.getView();
        waitForItems(v, R.id.categoryRcv, 2);
        waitForItems(v, R.id.newProductsRcv, 2);
        return v;
    }

    private static void select(View v, int tabLayId, int position) {
        ((TabLayout) v.findViewById(tabLayId)).getTabAt(position).select();
    }

    @Test
    public void tabsShowTheirGroupsAndOpenGroupsAndProducts() throws Exception {
        View v = openRecommend();
        // theme: the only page is short, so the end shows and loading more stops
        waitForItems(v, R.id.themeRcv, 2);
        assertEquals(View.VISIBLE, v.findViewById(R.id.themeEndlay).getVisibility());
        View themeLay = v.findViewById(R.id.themeSmartRefreshLay);
        // Read by reflection from the refresh layout; false means the layout no longer offers to
        // load more.
        assertFalse((Boolean) field(themeLay, "mEnableLoadMore"));
        assertTrue(texts(v.findViewById(R.id.themeRcv)).containsAll(Arrays.asList("冬季护肤指南", "日式茶点")));

        // category: each card shows its group's own products, each with its own image
        select(v, R.id.tabLay, 2);
        View card = item(v, R.id.categoryRcv, 0);
        assertTrue(texts(card).containsAll(Arrays.asList("护肤精选", "Aster 保湿面霜")));
        // The second product slot of card 0 loads p2.jpg, its own product's image rather than the
        // first product's.
        assertTrue(glideModel(card.findViewById(R.id.imageTwoImv)).endsWith("/p2.jpg"));
        card.findViewById(R.id.productLayTwo).performClick();
        Intent product = assertStarted(ProductDetailActivity.class);
        // The detail screen gets the group's product ids, with position 1 for the second slot.
        assertEquals(Arrays.asList(1, 2, 6), product.getIntegerArrayListExtra("product_ids"));
        assertEquals(1, product.getIntExtra("product_ids_curr_position", -1));

        // new product: a strip of the group's products and a last cell that opens the group
        select(v, R.id.tabLay, 3);
        waitForItems(v, R.id.newProductsRcv, 2);
        View strip = item(v, R.id.newProductsRcv, 0);
        // Position 3 of the strip's inner list is the last cell, which opens group 5 rather than a
        // product.
        tap(strip, R.id.productsRcv, 3);
        assertEquals(5, assertStarted(CombinationDetailActivity.class).getIntExtra("product_group_id", 0));
        // Position 0 opens product detail with the group's ids 3, 4 and 1 in that order.
        tap(strip, R.id.productsRcv, 0);
        assertEquals(Arrays.asList(3, 4, 1), assertStarted(ProductDetailActivity.class).getIntegerArrayListExtra("product_ids"));

        // brand special: a grid of groups
        select(v, R.id.tabLay, 4);
        waitForItems(v, R.id.counterRcv, 1);
        tap(v, R.id.counterRcv, 0);
        assertEquals(7, assertStarted(CombinationDetailActivity.class).getIntExtra("product_group_id", 0));
        // This tab also shows its banner.
        assertEquals(View.VISIBLE, v.findViewById(R.id.counterBanner).getVisibility());
    }

    @Test
    public void aRecycledCardShowsOnlyItsOwnGroupsProducts() throws Exception {
        useShortLists(); // theme group 2 and category group 4 hold one product each
        View v = openRecommend();
        waitForItems(v, R.id.themeRcv, 2);
        for (RecyclerView cards : new RecyclerView[]{v.findViewById(R.id.themeRcv), v.findViewById(R.id.categoryRcv)}) {
            // Card 0 fills all three product slots.
            RecyclerView.ViewHolder card = bind(cards, 0);
            assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.productLayThree).getVisibility());
            // Rebinding the same holder to a one-product group must hide slots two and three, so
            // products from the earlier binding do not stay on screen; INVISIBLE keeps their
            // space.
            cards.getAdapter().bindViewHolder(card, 1);
            assertEquals(View.INVISIBLE, card.itemView.findViewById(R.id.productLayTwo).getVisibility());
            assertEquals(View.INVISIBLE, card.itemView.findViewById(R.id.productLayThree).getVisibility());
        }
    }

    @Test
    public void groupsAreSplitByCategoryAndARefreshDoesNotRepeatThem() throws Exception {
        View v = openRecommend();
        select(v, R.id.tabLay, 2);
        TabLayout tabs = v.findViewById(R.id.categoryTabLay);
        // There are four tabs: "全部" and then one per category.
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        select(v, R.id.categoryTabLay, 3); // 医药健康
        assertEquals(Arrays.asList("家庭常备"), titles(v, R.id.categoryRcv));
        select(v, R.id.categoryTabLay, 2); // 食品
        // The 食品 tab has no category group, so the list is empty.
        assertEquals(0, count(v, R.id.categoryRcv));

        select(v, R.id.categoryTabLay, 1); // 美妆护肤
        RecommendVm vm = ViewModelProviders.of(recommend).get(RecommendVm.class);
        List<Object> answers = new ArrayList<>();
        vm.categoryData.observeForever(answers::add);
        vm.newProductsData.observeForever(answers::add);
        // Both observers receive their current values on register, making 2, and this pull adds
        // one category answer, making 3, with no new-product answer.
        pull(v, R.id.categoryRefreshLay);
        waitUntil(() -> answers.size() == 3);
        // The tab still shows its one group and "全部" still counts 2, so the refresh replaced the
        // groups rather than adding them again.
        assertEquals(Arrays.asList("护肤精选"), titles(v, R.id.categoryRcv));
        select(v, R.id.categoryTabLay, 0);
        assertEquals(2, count(v, R.id.categoryRcv));

        select(v, R.id.tabLay, 3);
        waitForItems(v, R.id.newProductsRcv, 2);
        select(v, R.id.newProductsTabLay, 2); // 食品
        assertEquals(1, count(v, R.id.newProductsRcv));
        assertTrue(texts(item(v, R.id.newProductsRcv, 0)).contains("新品零食"));
        // Pulling the new-product list adds one answer, making 4, and the 食品 tab still holds its
        // single strip.
        pull(v, R.id.newProductsRefreshLay);
        waitUntil(() -> answers.size() == 4);
        assertEquals(1, count(v, R.id.newProductsRcv));
    }

    @Test
    public void theSeasonOfTheMonthIsPreselected() {
        View v = openRecommend();
        // month (0-based) -> spring 0, summer 1, autumn 2, winter 3: Feb-Apr, May-Jul, Aug-Oct, Nov-Jan
        int[] seasonOfMonth = {3, 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3};
        String[] groupOfSeason = {"春季换季", "夏日冷饮", "秋季进补", "冬季防感冒"};
        // Reads the real clock. For example, March is month 2, which maps to season 0 and the
        // group "春季换季".
        int season = seasonOfMonth[Calendar.getInstance().get(Calendar.MONTH)];
        select(v, R.id.tabLay, 1);
        assertEquals(season, ((TabLayout) v.findViewById(R.id.seasonTabLay)).getSelectedTabPosition());
        waitUntil(() -> titles(v, R.id.seasonRcv).equals(Arrays.asList(groupOfSeason[season])));

        // Takes the next season round the table, so winter (3) wraps to spring (0).
        int other = (season + 1) % 4;
        select(v, R.id.seasonTabLay, other);
        waitUntil(() -> titles(v, R.id.seasonRcv).equals(Arrays.asList(groupOfSeason[other])));
        tap(v, R.id.seasonRcv, 0);
        // Season groups have ids 8 to 11 in season order, so autumn (2) opens group 10.
        assertEquals(8 + other, assertStarted(CombinationDetailActivity.class).getIntExtra("product_group_id", 0));
    }

    @Test
    public void grantingLocationReportsTheDownloadAndStoresTheUserId() {
        openRecommend();
        // Opening the page asks for fine location and nothing else.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // Before the answer, the tips dialog is showing and no user id is stored.
        assertNull(ACache.get(home).getAsString("UNAUTHORIZED_USER_ID"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant reaches the app by calling the activity's callback directly with the request's
        // own code and permissions.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(tips.isShowing());
        waitUntil(() -> ACache.get(home).getAsString("UNAUTHORIZED_USER_ID") != null);
        // Once the grant is in, the dialog closes and a user id made only of digits is stored
        // under "UNAUTHORIZED_USER_ID".
        assertTrue(ACache.get(home).getAsString("UNAUTHORIZED_USER_ID").matches("\\d+"));
    }

    /** The first text of each item: the group titles. */
    private static List<String> titles(View v, int rcvId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(v, rcvId); i++) {
            // Takes the first text in depth-first order of the item's views, which is the group
            // title.
            out.add(texts(item(v, rcvId, i)).get(0));
        }
        return out;
    }

    /** What Glide was asked to load into the view. */
    private static String glideModel(ImageView view) throws Exception {
        // Glide keeps its request as a tag on the target view; the asked-for model is reached
        // through the request's "full" field and then its "model" field, both read by reflection.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return String.valueOf(field(field(request, "full"), "model"));
    }
}
