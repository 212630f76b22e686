/*
 * Drives the home feed's list screens under Robolectric and checks their rows, tabs, toasts and
 * the intents their taps start. Screens the app itself starts are rebuilt from the intent captured
 * by assertStarted, so the extras under test are the ones the app sent. Each test waits for its
 * list to fill before it asserts or taps, because loads finish after setup returns. The
 * retail-area ranking test chains three screens and hands each result back by hand through
 * returnTo, innermost screen first.
 */
package com.r2224779752.jbe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.HotSearchVo;
import com.r2224779752.jbe.view.activity.HotRankingDetailActivity;
import com.r2224779752.jbe.view.activity.HotSearchActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.ProductFlowActivity;
import com.r2224779752.jbe.view.activity.SbqCategoryLevel1Activity;
import com.r2224779752.jbe.view.activity.SbqCategoryLevel2Activity;
import com.r2224779752.jbe.view.activity.SbqRankingActivity;
import com.r2224779752.jbe.view.fragment.JiangFragment;
import com.r2224779752.jbe.vm.ProductVm;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lists the home feed opens: hot ranking detail (job 3), hot search (job 4), the special-offer
 * flow of a type 8 banner (job 7) and the retail-area ranking of a type 9 banner (job 8).
 */
public class SpecialListsTest extends HomeTestBase {

    /**
     * The toast expected when a screen opens without the extra it needs. It is compared with
     * equals, so any other toast keeps the wait going.
     */
    private static final String DATA_ERROR = "数据异常，请稍后重试";

    /**
     * Runs the activity through setup (create, start, resume, visible) with the given intent and
     * returns the instance.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aHotRankingOpensItsNumberedListWithMedals() {
        View feed = homeChild(startHome(), JiangFragment.class).getView();
        waitForItems(feed, R.id.hotRankingRcv, 3);
        tap(feed, R.id.hotRankingRcv, 0);
        // The ranking screen is built from the intent the feed's tap started, so its title and
        // list come from that tap's extras.
        HotRankingDetailActivity detail = open(HotRankingDetailActivity.class, assertStarted(HotRankingDetailActivity.class));
        assertEquals("护肤榜", text(detail, R.id.titleTv));
        View root = detail.getWindow().getDecorView();
        waitForItems(root, R.id.dataRcv, 4); // the products of 护肤, best first
        for (int i = 0; i < 4; i++) {
            View row = item(root, R.id.dataRcv, i);
            // Rank numbers are 1-based: row i shows i + 1.
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.numberTv)).getText().toString());
            // Only ranks 1 to 3 show the medal image. Row 3 (rank 4) keeps the image's space
            // because it is INVISIBLE, not GONE.
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.numberImv).getVisibility());
        }
        assertTrue(texts(item(root, R.id.dataRcv, 0)).contains("Aster 洁面乳"));
        tap(root, R.id.dataRcv, 2);
        Intent product = assertStarted(ProductDetailActivity.class);
        // Tapping row 2 passes the ids of all four rows in row order, 1, 2, 5 and 6, together with
        // the tapped position 2.
        assertEquals(Arrays.asList(1, 2, 5, 6), product.getIntegerArrayListExtra("product_ids"));
        assertEquals(2, product.getIntExtra("product_ids_curr_position", -1));
    }

    @Test
    public void withoutTheirExtraTheRankingAndTheFlowSayTheDataIsWrong() {
        // An empty intent has no ranking extra. Only the toast matters here, so the activity is
        // not kept.
        open(HotRankingDetailActivity.class, new Intent());
        waitUntil(() -> DATA_ERROR.equals(toast()));
        // link_value is present but empty. The flow still reports the error, and it builds no
        // tabs.
        ProductFlowActivity flow = open(ProductFlowActivity.class, new Intent().putExtra("link_value", ""));
        waitUntil(() -> DATA_ERROR.equals(toast()));
        assertEquals(0, ((TabLayout) flow.findViewById(R.id.tabLay)).getTabCount());
    }

    /** Opens hot search, recording each answer, and waits for the first and the first tab's reload. */
    private HotSearchActivity openHotSearch(List<HotSearchVo> answers) {
        ActivityController<HotSearchActivity> controller = Robolectric.buildActivity(HotSearchActivity.class).create();
        // The observer is attached after create but before start, so the answers to the loads that
        // start or resume sends are recorded. observeForever records them without needing a
        // lifecycle owner.
        ViewModelProviders.of(controller.get()).get(ProductVm.class).hotSearchData.observeForever(answers::add);
        HotSearchActivity hot = controller.start().resume().visible().get();
        // Callers that count answers start from 2: the first load and the first tab's reload.
        waitUntil(() -> answers.size() == 2);
        return hot;
    }

    @Test
    public void hotSearchTabsComeFromTheFirstAnswerAndReloadTheirCategory() {
        HotSearchActivity hot = openHotSearch(new ArrayList<>());
        View root = hot.getWindow().getDecorView();
        TabLayout tabs = hot.findViewById(R.id.tabLay);
        // The first tab shows a first page of 20 rows.
        assertEquals(20, count(root, R.id.dataRcv));
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(2).select(); // 食品
        waitForItems(root, R.id.dataRcv, 7);
        // Reloading a category keeps the same four tabs; the tabs come from the first answer only.
        assertEquals(4, tabs.getTabCount());
        tap(root, R.id.dataRcv, 0);
        // The detail intent carries only the 7 ids of the tab now shown.
        assertEquals(7, assertStarted(ProductDetailActivity.class).getIntegerArrayListExtra("product_ids").size());
    }

    @Test
    public void scrollingPastTheLastPageAddsNothingAndAsksNoMore() throws Exception {
        List<HotSearchVo> answers = new ArrayList<>();
        HotSearchActivity hot = openHotSearch(answers);
        RecyclerView list = hot.findViewById(R.id.dataRcv);
        layOut(list, 300);
        // This scroll starts a page-2 request.
        list.scrollBy(0, 100); // within half a page of the end of 20: page 2 is asked for
        waitUntil(() -> answers.size() == 3);
        // Page 2 comes back empty, so the list keeps its 20 rows.
        assertEquals(0, answers.get(2).getData().size());
        list.scrollBy(0, 100); // the list did not grow, so no page 3
        settle();
        // There are still three answers: the second scroll sent no request.
        assertEquals(3, answers.size());
        assertEquals(20, count(hot.getWindow().getDecorView(), R.id.dataRcv));
    }

    @Test
    public void aTabChosenAfterPageTwoStillPagesOn() throws Exception {
        usePagedData();
        List<HotSearchVo> answers = new ArrayList<>();
        HotSearchActivity hot = openHotSearch(answers);
        RecyclerView list = hot.findViewById(R.id.dataRcv);
        // With paged data the first page holds 40 rows.
        assertEquals(40, list.getAdapter().getItemCount());
        scrollDown(list);
        // The third answer is page 2, which takes the list from 40 to 80 rows.
        waitUntil(() -> answers.size() == 3 && list.getAdapter().getItemCount() == 80);
        ((TabLayout) hot.findViewById(R.id.tabLay)).getTabAt(2).select(); // 食品: 67 products
        // Choosing a tab starts again at page 1: 40 of 食品's 67 rows replace the 80 rows shown
        // before.
        waitUntil(() -> answers.size() == 4 && list.getAdapter().getItemCount() == 40);
        scrollDown(list);
        // Paging restarted with the tab change, so this scroll asks for page 2 of 食品 and adds its
        // remaining 27 rows: 40 + 27 = 67.
        waitUntil(() -> answers.size() == 5 && list.getAdapter().getItemCount() == 67);
    }

    @Test
    public void specialOffersShowByCategoryTabAndRefresh() throws Exception {
        // The title is checked against banner_title below; here link_value holds the same text.
        Intent banner = new Intent().putExtra("link_value", "今日特价").putExtra("banner_title", "今日特价");
        ProductFlowActivity flow = open(ProductFlowActivity.class, banner);
        View root = flow.getWindow().getDecorView();
        TabLayout tabs = flow.findViewById(R.id.tabLay);
        assertEquals("今日特价", text(flow, R.id.titleTv));
        waitForItems(root, R.id.dataRcv, 3);
        settle(); // page 1 is asked for twice at the start; both answers are in before a tab is chosen
        assertEquals(4, tabs.getTabCount());
        // The first of the four tabs is the catch-all 全部.
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(2).select(); // 食品
        waitForItems(root, R.id.dataRcv, 1);
        assertTrue(texts(item(root, R.id.dataRcv, 0)).contains("Bloom 抹茶糖"));
        tabs.getTabAt(1).select(); // 美妆护肤
        waitForItems(root, R.id.dataRcv, 2);
        RefreshLayout layout = flow.findViewById(R.id.refreshLay);
        ((OnRefreshListener) field(layout, "mRefreshListener")).onRefresh(layout);
        settle();
        // A refresh on the 美妆护肤 tab reloads the same two rows; it neither appends them nor falls
        // back to 全部.
        assertEquals(2, count(root, R.id.dataRcv));
        tap(root, R.id.dataRcv, 1);
        Intent product = assertStarted(ProductDetailActivity.class);
        // Ids 1 and 3 are this tab's two rows, and the tapped row 1 gives position 1.
        assertEquals(Arrays.asList(1, 3), product.getIntegerArrayListExtra("product_ids"));
        assertEquals(1, product.getIntExtra("product_ids_curr_position", -1));
    }

    /** Taps the ranking's filter and opens the first category screen as the app starts it. */
    private SbqCategoryLevel1Activity filter(SbqRankingActivity ranking) {
        // Clicking the filter must start the level-1 screen; assertStarted fails otherwise.
        ranking.findViewById(R.id.filterTv).performClick();
        return open(SbqCategoryLevel1Activity.class, assertStarted(SbqCategoryLevel1Activity.class));
    }

    /** Hands a finished screen's result back to the one that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must have set RESULT_OK and finished before its result is delivered.
        assertTrue(child.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        // The child's own intent is sent back as the request, with RESULT_OK and null data, so
        // only the code and the request intent reach the parent.
        shadowOf(parent).receiveResult(child.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void aChosenCategoryOrChildReloadsTheRetailAreaRanking() {
        SbqRankingActivity ranking = open(SbqRankingActivity.class, new Intent().putExtra("banner_title", "商圈热销榜"));
        View root = ranking.getWindow().getDecorView();
        // With no category chosen, the screen shows the comprehensive ranking's 20 rows.
        waitForItems(root, R.id.dataRcv, 20);
        assertEquals("商圈热销榜", text(ranking, R.id.titleTv));
        assertEquals("综合排行", text(ranking, R.id.rankNameTv));

        // a child of a category: 美妆护肤 > 护肤 > 洁面
        SbqCategoryLevel1Activity level1 = filter(ranking);
        View root1 = level1.getWindow().getDecorView();
        // Three top-level categories are listed.
        assertEquals(3, count(root1, R.id.dataRcv));
        tap(root1, R.id.dataRcv, 0);
        SbqCategoryLevel2Activity level2 = open(SbqCategoryLevel2Activity.class, assertStarted(SbqCategoryLevel2Activity.class));
        assertEquals("美妆护肤全部排行", text(level2, R.id.categoryTv));
        View root2 = level2.getWindow().getDecorView();
        // 护肤 expands in place: its row holds a nested list with its two children.
        tap(root2, R.id.dataRcv, 0); // 护肤 opens its children
        View skinCare = item(root2, R.id.dataRcv, 0);
        assertEquals(2, count(skinCare, R.id.dataRcv));
        tap(skinCare, R.id.dataRcv, 0);
        // Results travel innermost first: from level 2 to level 1, then from level 1 to the
        // ranking.
        returnTo(level1, level2);
        returnTo(ranking, level1);
        assertEquals("洁面", text(ranking, R.id.rankNameTv));
        // The ranking reloads for the chosen child, 洁面, which has 2 rows.
        waitForItems(root, R.id.dataRcv, 2);

        // a whole category: 食品
        level1 = filter(ranking);
        tap(level1.getWindow().getDecorView(), R.id.dataRcv, 1);
        level2 = open(SbqCategoryLevel2Activity.class, assertStarted(SbqCategoryLevel2Activity.class));
        // Tapping the category header picks the whole category instead of one of its children.
        level2.findViewById(R.id.categoryTv).performClick();
        returnTo(level1, level2);
        returnTo(ranking, level1);
        assertEquals("食品", text(ranking, R.id.rankNameTv));
        waitForItems(root, R.id.dataRcv, 7);

        // back to the comprehensive ranking
        level1 = filter(ranking);
        // The comprehensive option finishes level 1 directly, so only one result needs returning.
        level1.findViewById(R.id.comprehensiveRankLay).performClick();
        returnTo(ranking, level1);
        assertEquals("综合排行", text(ranking, R.id.rankNameTv));
        waitForItems(root, R.id.dataRcv, 20);
    }
}
