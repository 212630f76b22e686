/*
 * Tests the Personal tab's favourites and wish-list screens against the backend, with a newly
 * logged-in user for each test. A test seeds data through vm, opens a screen by tapping its row on
 * a freshly built Personal tab, drives taps, swipe buttons and dialogs, and then checks both the
 * screen and what the backend holds. Backend reads go through ask, which uses a new PersonalVm for
 * each query and waits for that query's LiveData to fill. Dialog helpers act on the latest dialog
 * Robolectric recorded, so the tap that shows a dialog must come just before pickInDialog or
 * nameDialog.
 */
package com.r2224779752.jbe.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.bean.CollectionGroup;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ShopDetail;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.bean.WishListDetail;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.NewsCollectionActivity;
import com.r2224779752.jbe.view.activity.ProductCollectionActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.RecommendCollectionActivity;
import com.r2224779752.jbe.view.activity.ShopCollectionActivity;
import com.r2224779752.jbe.view.activity.ShopDetailActivity;
import com.r2224779752.jbe.view.activity.WishListActivity;
import com.r2224779752.jbe.view.activity.WishListDetailActivity;
import com.r2224779752.jbe.vm.PersonalVm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Issue 14: favourites (jobs 25) and wish lists (job 26), each user fresh, through the Personal tab. */
public class FavouritesAndWishListsTest extends AppTestBase {

    /**
     * The view model each test uses to seed data. It is replaced before every test, after the
     * login.
     */
    private PersonalVm vm;

    @Before
    public void logInAFreshUser() {
        logIn();
        // vm is created after logIn on each run, so the requests it sends come after the login.
        vm = new PersonalVm();
    }

    @Test
    public void productFavouritesShowByTabAndGoBySwipeOrSelectAll() {
        // Products are collected in this order, one at a time. 1 and 5 fall under 美妆护肤 and 7 under
        // 食品, as the tab checks show.
        collect(1, 5, 7);
        ProductCollectionActivity a = open(R.id.goodsCollectionLay, ProductCollectionActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLay);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Tabs and rows load separately, so both counts are awaited: four tabs and three rows.
        waitUntil(() -> tabs.getTabCount() == 4 && rv.getAdapter().getItemCount() == 3);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(2).select(); // 食品
        // Selecting a tab filters the shown rows at once; the count is read with no wait.
        assertEquals(1, rv.getAdapter().getItemCount());
        tabs.getTabAt(0).select();

        item(rv, 0).findViewById(R.id.deleteTv).performClick(); // swipe-out button
        assertToast(R.string.delete_succeed);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);

        // rightLay toggles manage mode, which shows the select-all checkbox and the bulk bar.
        a.findViewById(R.id.rightLay).performClick();
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        a.findViewById(R.id.manageLay).findViewById(R.id.deleteTv).performClick(); // rows have a deleteTv too
        assertToast(R.string.delete_succeed);
        // Emptying the list shows the blank view and leaves manage mode, so the label returns to
        // 管理.
        waitUntil(() -> a.findViewById(R.id.blankLay).getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("管理", ((TextView) a.findViewById(R.id.rightTv)).getText().toString());
        assertEquals(0, favourites().size());
    }

    @Test
    public void productFavouritesBulkCallsSendTheCheckedRows() {
        collect(1, 5, 7);
        ProductCollectionActivity a = open(R.id.goodsCollectionLay, ProductCollectionActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLay);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> tabs.getTabCount() == 4 && rv.getAdapter().getItemCount() == 3);
        // The first list is the default one. Its id is kept so its items can be read from the
        // backend.
        int defaultList = lists().get(0).getWishListId();

        item(rv, 2).findViewById(R.id.addWishLay).performClick(); // one row to a list
        // The single-row add opens the list picker, and index 0 chooses the default list.
        pickInDialog(0);
        assertToast(R.string.add_succeed);
        assertEquals(1, items(defaultList).size());

        a.findViewById(R.id.rightLay).performClick();
        tabs.getTabAt(1).select(); // 美妆护肤: products 1 and 5
        item(rv, 0).findViewById(R.id.switchLay).performClick();
        tabs.getTabAt(2).select(); // 食品: product 7
        item(rv, 0).findViewById(R.id.switchLay).performClick();
        a.findViewById(R.id.addWishListTv).performClick(); // the checked rows of every tab
        pickInDialog(0);
        assertToast(R.string.add_succeed);
        // The single add and the two checked rows (one from each tab) leave the default list with
        // 2 items, not 3.
        waitUntil(() -> items(defaultList).size() == 2);

        // The current tab is 食品, where only product 7 was checked.
        a.findViewById(R.id.manageLay).findViewById(R.id.deleteTv).performClick(); // only the checked rows of this tab
        assertToast(R.string.delete_succeed);
        waitUntil(() -> favourites().size() == 2);
        // Deleting product 7 leaves 1 and 5 in the backend, in collection order.
        assertEquals(Arrays.asList(1, 5), ids(favourites()));
    }

    @Test
    public void groupArticleAndShopFavouritesShowByTheirTabs() {
        vm.addGroup(3); // type 3: 品类
        vm.addArticle(3); // type 2, the first tab (type 1 has none)
        vm.addShop(2);
        MutableLiveData<?>[] added = {vm.addGroupResp, vm.addArticleResp, vm.addShopResp};
        // The three adds are sent together, so the test waits until each response LiveData holds a
        // value before it opens any screen.
        waitUntil(() -> Arrays.stream(added).allMatch(d -> d.getValue() != null));

        RecommendCollectionActivity groups = open(R.id.recommendCollectionLay, RecommendCollectionActivity.class);
        TabLayout tabs = groups.findViewById(R.id.tabLay);
        RecyclerView rv = groups.findViewById(R.id.recyclerView);
        // The screen's own PersonalVm is reached through ViewModelProviders. Waiting for its
        // groupCollection means the tabs exist before tab 2 is selected.
        waitUntil(() -> ViewModelProviders.of(groups).get(PersonalVm.class).groupCollection.getValue() != null);
        tabs.getTabAt(2).select();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Tab 2 holds the type-3 group, and its title is 品类.
        assertEquals("品类", tabs.getTabAt(2).getText().toString());

        NewsCollectionActivity news = open(R.id.newsCollectionLay, NewsCollectionActivity.class);
        TabLayout newsTabs = news.findViewById(R.id.tabLay);
        RecyclerView newsRv = news.findViewById(R.id.recyclerView);
        // Two article tabs; the one type-2 article is shown in tab 0.
        waitUntil(() -> newsTabs.getTabCount() == 2 && newsRv.getAdapter().getItemCount() == 1);
        assertEquals("购物攻略", newsTabs.getTabAt(0).getText().toString());

        ShopCollectionActivity shops = open(R.id.shopCollectionLay, ShopCollectionActivity.class);
        RecyclerView shopRv = shops.findViewById(R.id.recyclerView);
        waitUntil(() -> shopRv.getAdapter().getItemCount() == 1);
        item(shopRv, 0).findViewById(R.id.listLay).performClick();
        // The shop row starts its detail through the application, so the intent is read from the
        // application's shadow, not the activity's.
        Intent detail = shadowOf(JbeApp.getInstence()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Shop 2 is the one collected above.
        assertEquals(2, detail.getIntExtra("shop_id", -1));
    }

    @Test
    public void wishListsCreateUpToSixRenameAllButTheDefaultAndBulkDelete() {
        WishListActivity a = open(R.id.wishListLay, WishListActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // A new user has only the default list. With no other list the manage button is hidden,
        // and the default row has no rename control.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rightLay).getVisibility());
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.changeNameLay).getVisibility());

        create(a, "A");
        assertToast(R.string.create_succeed);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rightLay).getVisibility());
        // A second list named A is refused: a name can be used only once.
        create(a, "A");
        assertToast(R.string.create_failed);

        item(rv, 1).findViewById(R.id.changeNameLay).performClick();
        nameDialog("B");
        assertToast(R.string.change_succeed);
        waitUntil(() -> "B".equals(lists().get(1).getListName()));
        item(rv, 1).findViewById(R.id.changeNameLay).performClick();
        // Renaming a list to the default list's name is also refused.
        nameDialog("默认心愿单");
        assertToast(R.string.change_failed);

        // Four more lists make six in all, the limit the next tap hits.
        for (String n : new String[]{"C", "D", "E", "F"}) {
            create(a, n);
            assertToast(R.string.create_succeed);
        }
        waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.addLay).performClick();
        assertToast(R.string.no_more_than_6_wish_list);
        // At six lists, add only shows a toast. The latest dialog is still the one from before, so
        // no name dialog opened.
        assertEquals(before, ShadowDialog.getLatestDialog());

        a.findViewById(R.id.rightLay).performClick();
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.switchLay).getVisibility()); // the default can't be ticked
        a.findViewById(R.id.checkbox).performClick(); // select all ticks the default too; the backend keeps it
        a.findViewById(R.id.deleteTv).performClick();
        assertToast(R.string.delete_succeed);
        // Only the default list survives the bulk delete.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("默认心愿单", lists().get(0).getListName());
        // With one list left, the manage button is hidden again.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rightLay).getVisibility());
    }

    @Test
    public void wishListItemsGoBySwipeMoveAndSelectAllAndShareItsCode() {
        // A second list gives the move a target.
        vm.createWishList("B");
        waitUntil(() -> lists().size() == 2);
        WishList home = lists().get(0), other = lists().get(1);
        // Products 1 to 4 go into the default list, in that order.
        vm.addMultiProductToWisList(products(1, 2, 3, 4), home);
        waitUntil(() -> items(home.getWishListId()).size() == 4);

        WishListActivity list = open(R.id.wishListLay, WishListActivity.class);
        RecyclerView lrv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> lrv.getAdapter().getItemCount() == 2);
        item(lrv, 0).findViewById(R.id.lay).performClick();
        // The list screen starts the detail for a result. The captured intent carries the list's
        // share code and is used to build the detail screen.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(home.getShareCode(), intent.getStringExtra("WISH_LIST_SHARE_CODE"));
        WishListDetailActivity a = Robolectric.buildActivity(WishListDetailActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);

        item(rv, 1).findViewById(R.id.listLay).performClick();
        Intent detail = shadowOf(JbeApp.getInstence()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 2, 3, 4), detail.getIntegerArrayListExtra("product_ids"));
        // Tapping row 1 passes all four ids with position 1.
        assertEquals(1, detail.getIntExtra("product_ids_curr_position", -1));

        item(rv, 0).findViewById(R.id.tv_delete).performClick();
        assertToast(R.string.delete_succeed);
        // The swipe button removes row 0 alone, leaving three rows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);

        a.findViewById(R.id.rightLay).performClick();
        item(rv, 0).findViewById(R.id.switchLay).performClick();
        a.findViewById(R.id.moveTv).performClick();
        pickInDialog(0); // the only other list
        assertToast(R.string.move_succeed);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // The checked row 0, now product 2, is the only item in the other list.
        assertEquals(Arrays.asList(2), detailIds(items(other.getWishListId())));

        item(rv, 0).findViewById(R.id.switchLay).performClick();
        a.findViewById(R.id.deleteTv).performClick(); // the checked item only
        assertToast(R.string.delete_succeed);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Select-all on the one remaining row, then delete it.
        a.findViewById(R.id.checkbox).performClick();
        a.findViewById(R.id.deleteTv).performClick();
        assertToast(R.string.delete_succeed);
        waitUntil(() -> a.findViewById(R.id.blankLay).getVisibility() == View.VISIBLE);

        a.findViewById(R.id.shareLay).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.shareFriendTv).performClick();
        // The share dialog's friend option shows the pls_install_wx toast in the test environment.
        assertToast(R.string.pls_install_wx);
    }

    @Test
    public void addingByTheSearchOptionSwitchesHomeToTheCategoryTab() {
        // Starts at a HomeActivity on the Personal tab, so results can be passed back up to it.
        ActivityController<HomeActivity> home = personalTab();
        home.get().findViewById(R.id.wishListLay).performClick();
        // The wish-list row starts WishListActivity for a result from HomeActivity.
        Intent toList = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        WishListActivity list = Robolectric.buildActivity(WishListActivity.class, toList).setup().get();
        RecyclerView lrv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> lrv.getAdapter().getItemCount() == 1);
        item(lrv, 0).findViewById(R.id.lay).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent;
        WishListDetailActivity a = Robolectric.buildActivity(WishListDetailActivity.class, toDetail).setup().get();

        a.findViewById(R.id.addProductLay).performClick();
        // option1Lay finishes the detail screen with CATEGORY_CODE.
        ShadowDialog.getLatestDialog().findViewById(R.id.option1Lay).performClick();
        assertTrue(a.isFinishing());
        assertEquals(WishListDetailActivity.CATEGORY_CODE, shadowOf(a).getResultCode());
        // Results are delivered by hand up the chain: from the detail to the list, then the list's
        // own result code to home.
        shadowOf(list).receiveResult(toDetail, WishListDetailActivity.CATEGORY_CODE, null);
        // The list finishes on that code and passes it on.
        assertTrue(list.isFinishing());
        shadowOf(home.get()).receiveResult(toList, shadowOf(list).getResultCode(), null);
        idle();
        // Home answers the code by selecting the classify tab of its bottom navigation.
        assertEquals(R.id.nav_classify, home.get().<BottomNavigationView>findViewById(R.id.bottomNav).getSelectedItemId());

        // A new detail screen built from the same intent checks the second option, which finishes
        // with SCAN_CODE.
        WishListDetailActivity b = Robolectric.buildActivity(WishListDetailActivity.class, toDetail).setup().get();
        b.findViewById(R.id.addProductLay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option2Lay).performClick();
        assertEquals(WishListDetailActivity.SCAN_CODE, shadowOf(b).getResultCode());
    }

    @Test
    public void aFailedMoveSaysSo() {
        vm.createWishList("B");
        waitUntil(() -> lists().size() == 2);
        WishList home = lists().get(0), other = lists().get(1);
        vm.addMultiProductToWisList(products(1), other);
        waitUntil(() -> items(other.getWishListId()).size() == 1);
        // The detail screen is opened directly with the list's id and name.
        Intent intent = new Intent().putExtra("WISH_LIST_ID", other.getWishListId()).putExtra("WISH_LIST_NAME", "B");
        WishListDetailActivity a = Robolectric.buildActivity(WishListDetailActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // List B is deleted while its detail screen is still open, so the move that follows has no
        // source list.
        vm.deleteWishList(other); // gone meanwhile (another device)
        waitUntil(() -> lists().size() == 1);
        a.findViewById(R.id.rightLay).performClick();
        item(rv, 0).findViewById(R.id.switchLay).performClick();
        a.findViewById(R.id.moveTv).performClick();
        // With B shown, the picker's index 0 is the default list.
        pickInDialog(0);
        assertToast(R.string.move_failed);
        // Nothing reached the default list.
        assertEquals(0, items(home.getWishListId()).size());
    }

    @Test
    public void twoQuickDeletesEachRemoveTheirOwnRow() {
        collect(1, 5);
        vm.addArticle(3);
        vm.addArticle(4); // type 2, the first tab
        vm.addGroup(1);
        vm.addGroup(2); // type 1, the first tab
        vm.addShop(1);
        vm.addShop(2);
        WishList home = lists().get(0);
        vm.addMultiProductToWisList(products(1, 2), home);
        // Each screen gets exactly two rows. The articles and groups are of the types shown on the
        // first tab.
        waitUntil(() -> articles().size() == 2 && groups().size() == 2 && shops().size() == 2
                && items(home.getWishListId()).size() == 2);

        // Expected indexes of the removed rows: the top row twice, since the second row moves up
        // after the first delete.
        List<Integer> twoRemovedFromTheTop = Arrays.asList(0, 0);
        // Product rows use deleteTv as their swipe button; the other screens use tv_delete.
        assertEquals(twoRemovedFromTheTop, removedByTwoDeletes(rows(open(R.id.goodsCollectionLay, ProductCollectionActivity.class), 2), R.id.deleteTv));
        assertEquals(twoRemovedFromTheTop, removedByTwoDeletes(rows(open(R.id.newsCollectionLay, NewsCollectionActivity.class), 2), R.id.tv_delete));
        assertEquals(twoRemovedFromTheTop, removedByTwoDeletes(rows(open(R.id.recommendCollectionLay, RecommendCollectionActivity.class), 2), R.id.tv_delete));
        assertEquals(twoRemovedFromTheTop, removedByTwoDeletes(rows(open(R.id.shopCollectionLay, ShopCollectionActivity.class), 2), R.id.tv_delete));
        Intent intent = new Intent().putExtra("WISH_LIST_ID", home.getWishListId()).putExtra("WISH_LIST_NAME", home.getListName());
        assertEquals(twoRemovedFromTheTop, removedByTwoDeletes(rows(Robolectric.buildActivity(WishListDetailActivity.class, intent).setup().get(), 2), R.id.tv_delete));
        // Every backend store ends empty, so each delete removed a different row.
        waitUntil(() -> favourites().isEmpty() && articles().isEmpty() && groups().isEmpty() && shops().isEmpty()
                && items(home.getWishListId()).isEmpty());
    }

    @Test
    public void leavingManageModeLeavesItOnEveryTab() {
        collect(1, 7); // 美妆护肤, 食品
        vm.addArticle(3); // type 2
        vm.addArticle(5); // type 3
        vm.addGroup(1); // 主题
        vm.addGroup(3); // 品类
        waitUntil(() -> articles().size() == 2 && groups().size() == 2);

        ProductCollectionActivity products = open(R.id.goodsCollectionLay, ProductCollectionActivity.class);
        waitUntil(() -> ((TabLayout) products.findViewById(R.id.tabLay)).getTabCount() == 4);
        assertNoSwitchAfterManagingAcross(products, 1, 0, 2);
        NewsCollectionActivity news = open(R.id.newsCollectionLay, NewsCollectionActivity.class);
        waitUntil(() -> ((TabLayout) news.findViewById(R.id.tabLay)).getTabCount() == 2);
        assertNoSwitchAfterManagingAcross(news, 0, 1, 1);
        RecommendCollectionActivity groups = open(R.id.recommendCollectionLay, RecommendCollectionActivity.class);
        // Waits until the groups screen shows its one first-tab row before tabs are switched.
        rows(groups, 1);
        assertNoSwitchAfterManagingAcross(groups, 0, 2, 2);
    }

    @Test
    public void uncheckingOneRowAfterSelectAllKeepsTheOthersChecked() {
        // Groups are added one at a time with a wait in between, so the backend lists group 1
        // before group 2.
        vm.addGroup(1);
        waitUntil(() -> groups().size() == 1);
        vm.addGroup(2);
        waitUntil(() -> groups().size() == 2);
        WishList home = lists().get(0);
        vm.addMultiProductToWisList(products(1, 2), home);
        waitUntil(() -> items(home.getWishListId()).size() == 2);

        RecommendCollectionActivity groups = open(R.id.recommendCollectionLay, RecommendCollectionActivity.class);
        deleteAllButTheFirst(groups, rows(groups, 2));
        waitUntil(() -> groups().size() == 1);
        // Only group 1, the unticked first row, survives.
        assertEquals(1, (int) groups().get(0).getProductGroupId());

        Intent intent = new Intent().putExtra("WISH_LIST_ID", home.getWishListId()).putExtra("WISH_LIST_NAME", home.getListName());
        WishListDetailActivity wishes = Robolectric.buildActivity(WishListDetailActivity.class, intent).setup().get();
        deleteAllButTheFirst(wishes, rows(wishes, 2));
        waitUntil(() -> items(home.getWishListId()).size() == 1);
        // Likewise only product 1, the first item, is left in the wish list.
        assertEquals(Arrays.asList(1), detailIds(items(home.getWishListId())));
    }

    // ---------------------------------------------------------------- helpers

    private static ActivityController<HomeActivity> personalTab() {
        // Every call builds a new HomeActivity. idle runs posted work so the Personal tab's views
        // exist before a row is looked up.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().<BottomNavigationView>findViewById(R.id.bottomNav).setSelectedItemId(R.id.nav_personal);
        idle();
        return home;
    }

    /** Taps a row of the Personal tab and opens the screen it starts. */
    private static <T extends Activity> T open(int rowId, Class<T> type) {
        // The tap starts the screen, and follow opens that screen.
        personalTab().get().findViewById(rowId).performClick();
        return follow(type);
    }

    /** The screen's list, once it shows n rows. */
    private static RecyclerView rows(Activity a, int n) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    /**
     * Enters manage mode on tab `from`, visits tab `via` and comes back, leaves manage mode, then
     * opens tab `to`: its first row shows no selection switch.
     */
    private static void assertNoSwitchAfterManagingAcross(Activity a, int from, int via, int to) {
        TabLayout tabs = a.findViewById(R.id.tabLay);
        tabs.getTabAt(from).select();
        a.findViewById(R.id.rightLay).performClick();
        tabs.getTabAt(via).select();
        tabs.getTabAt(from).select();
        // Manage mode is left while tab from is shown. Tab to must still show no switch, even
        // though manage mode was on while other tabs were shown.
        a.findViewById(R.id.rightLay).performClick();
        tabs.getTabAt(to).select();
        assertEquals(View.GONE, item((RecyclerView) a.findViewById(R.id.recyclerView), 0).findViewById(R.id.switchLay).getVisibility());
    }

    /** In manage mode: select all, untick the first row, delete. */
    private static void deleteAllButTheFirst(Activity a, RecyclerView rv) {
        a.findViewById(R.id.rightLay).performClick();
        // checkbox is select-all; tapping the row's switch then unticks only row 0.
        a.findViewById(R.id.checkbox).performClick();
        item(rv, 0).findViewById(R.id.switchLay).performClick();
        // deleteTv is looked up inside manageLay because the rows have their own deleteTv.
        a.findViewById(R.id.manageLay).findViewById(R.id.deleteTv).performClick();
        assertToast(R.string.delete_succeed);
    }

    private static void pickInDialog(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails at once if the preceding tap showed no dialog.
        assertTrue(d.isShowing());
        RecyclerView rv = d.findViewById(R.id.recyclerView);
        item(rv, position).findViewById(R.id.optionLay).performClick();
    }

    private static void create(WishListActivity a, String name) {
        a.findViewById(R.id.addLay).performClick();
        nameDialog(name);
    }

    private static void nameDialog(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.nameEt)).setText(name);
        d.findViewById(R.id.confirmTv).performClick();
    }

    /** Collects the products one after another, so the backend lists them in this order. */
    private void collect(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            // n is a per-iteration copy because the lambda needs an effectively final value.
            // Waiting for count n before the next add fixes the order.
            int n = i + 1;
            vm.addProduct(ids[i]);
            waitUntil(() -> favourites().size() == n);
        }
    }

    private static List<Product> products(int... ids) {
        List<Product> l = new ArrayList<>();
        for (int id : ids) {
            // Only the id is set on each product.
            Product p = new Product();
            p.setProductId(id);
            l.add(p);
        }
        return l;
    }

    private static List<Integer> ids(List<Product> l) {
        List<Integer> ids = new ArrayList<>();
        l.forEach(p -> ids.add(p.getProductId()));
        return ids;
    }

    private static List<Integer> detailIds(List<WishListDetail> l) {
        List<Integer> ids = new ArrayList<>();
        l.forEach(p -> ids.add(p.getProductId()));
        return ids;
    }

    /** What the backend holds now, asked through the app's own PersonalVm. */
    private static <T> T ask(Consumer<PersonalVm> query, java.util.function.Function<PersonalVm, MutableLiveData<T>> data) {
        // A new view model for each query, so a value left by an earlier query is never read as
        // this answer.
        PersonalVm q = new PersonalVm();
        query.accept(q);
        // Waits for this query's answer.
        waitUntil(() -> data.apply(q).getValue() != null);
        return data.apply(q).getValue();
    }

    private static List<Product> favourites() {
        return ask(PersonalVm::queryProductCollection, q -> q.productCollection);
    }

    private static List<CollectionArticle> articles() {
        return ask(PersonalVm::queryArticleCollection, q -> q.articleCollection);
    }

    private static List<CollectionGroup> groups() {
        return ask(PersonalVm::queryGroupCollection, q -> q.groupCollection);
    }

    private static List<ShopDetail> shops() {
        return ask(PersonalVm::queryShopCollection, q -> q.shopCollection);
    }

    private static List<WishList> lists() {
        return ask(PersonalVm::queryWishLists, q -> q.wishListsData);
    }

    private static List<WishListDetail> items(int listId) {
        return ask(q -> q.queryWishListDetail(listId), q -> q.wishListsDetailData);
    }
}
