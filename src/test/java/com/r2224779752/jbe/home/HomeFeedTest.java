/*
 * Checks the home tab's feed, which JiangFragment hosts inside HomeActivity. The tests confirm
 * that every section fills, that items and headers open the right screens with the right extras,
 * and that a pull to refresh refills sections without appending. A further test walks the banner
 * carousel and the fixed banners, matching each link type to the activity it starts. It then calls
 * CommUtil.bannerPress directly for types that no feed banner carries. Helpers from HomeTestBase
 * find the child fragments, wait for adapter counts and tap items.
 */
package com.r2224779752.jbe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.ArticleDetailActivity;
import com.r2224779752.jbe.view.activity.BrandCollectionDetailActivity;
import com.r2224779752.jbe.view.activity.BrandDetailActivity;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.HotSearchActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.ProductFlowActivity;
import com.r2224779752.jbe.view.activity.SbqRankingActivity;
import com.r2224779752.jbe.view.activity.SearchActivity;
import com.r2224779752.jbe.view.activity.VideoActivity;
import com.r2224779752.jbe.view.activity.WebActivity;
import com.r2224779752.jbe.view.fragment.JiangFragment;
import com.r2224779752.jbe.view.fragment.RecommendFragment;
import com.r2224779752.jbe.vm.JiangVm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 1 (the home feed) and job 2 (banner taps), from the home tab of HomeActivity. */
public class HomeFeedTest extends HomeTestBase {

    /**
     * Returns the feed's view only once hot products hold 8 items and new products hold 2, so each
     * test starts from a loaded feed.
     */
    private View feed(HomeActivity home) {
        View v = homeChild(home, JiangFragment.class).getView();
        waitForItems(v, R.id.hotProductsRcv, 8);
        waitForItems(v, R.id.newProductRcv, 2);
        return v;
    }

    @Test
    public void feedShowsEverySectionAndItsItemsOpenTheirScreens() throws Exception {
        HomeActivity home = startHome();
        View v = feed(home);
        // The feed bar shows "洁面", yet the search intent it starts carries "面霜" and "Aster", as
        // checked below.
        assertEquals("洁面", ((TextView) v.findViewById(R.id.searchHintTv)).getText().toString());
        waitForItems(v, R.id.categoryRcv, 2);
        assertEquals("分类推荐", ((TextView) v.findViewById(R.id.categoryTitleTv)).getText().toString());
        waitForItems(v, R.id.hotRankingRcv, 3);
        waitForItems(v, R.id.themeRcv, 2);
        waitForItems(v, R.id.seasonRcv, 1);
        waitForItems(v, R.id.recentUpdatesRcv, 6);
        assertTrue(texts(item(v, R.id.categoryRcv, 1)).contains("家庭常备"));

        // Category item 1 is the "家庭常备" group; tapping it opens its combination screen with group
        // id 4.
        tap(v, R.id.categoryRcv, 1);
        assertEquals(4, assertStarted(CombinationDetailActivity.class).getIntExtra("product_group_id", 0));
        tap(v, R.id.hotProductsRcv, 1);
        Intent product = assertStarted(ProductDetailActivity.class);
        // The detail screen gets the ids of all 8 hot products in their shown order, plus the
        // tapped position, 1.
        assertEquals(Arrays.asList(1, 14, 9, 3, 13, 2, 15, 7), product.getIntegerArrayListExtra("product_ids"));
        assertEquals(1, product.getIntExtra("product_ids_curr_position", -1));
        tap(v, R.id.recentUpdatesRcv, 0);
        assertStarted(BrandDetailActivity.class);
        v.findViewById(R.id.hotProductLay).performClick();
        assertStarted(HotSearchActivity.class);
        v.findViewById(R.id.searchLay).performClick();
        Intent search = assertStarted(SearchActivity.class);
        assertEquals("面霜", search.getStringExtra("search_hint_products"));
        assertEquals("Aster", search.getStringExtra("search_hint_brands"));

        // pull to refresh asks again and refills each section in place
        List<Object> answers = new ArrayList<>();
        JiangVm vm = ViewModelProviders.of(homeChild(home, JiangFragment.class)).get(JiangVm.class);
        // observeForever hands over each LiveData's current value at once, so the two loaded
        // sections count 2 before the pull, and the refresh's two answers bring the total to 4.
        vm.categoryData.observeForever(answers::add);
        vm.hotProductsData.observeForever(answers::add);
        pull(v, R.id.refreshLay);
        waitUntil(() -> answers.size() == 4);
        // The counts stay at 2 and 8 rather than 4 and 16.
        assertEquals(2, count(v, R.id.categoryRcv));
        assertEquals(8, count(v, R.id.hotProductsRcv));
    }

    @Test
    public void sectionHeadersOpenTheRecommendTabOnTheirOwnTab() {
        HomeActivity home = startHome();
        View v = feed(home);
        TabLayout homeTabs = home.findViewById(R.id.homeTabLay);

        // The category header switches the home tabs to 1, the recommend page, and that page's
        // inner tabs to 2.
        v.findViewById(R.id.categoryLay).performClick();
        RecommendFragment recommend = homeChild(home, RecommendFragment.class);
        waitUntil(() -> recommend.getView() != null);
        TabLayout tabs = recommend.getView().findViewById(R.id.tabLay);
        assertEquals(1, homeTabs.getSelectedTabPosition());
        assertEquals(2, tabs.getSelectedTabPosition());

        // back to the feed; the recommend page is hidden, and shown again by the next header
        homeTabs.getTabAt(0).select();
        // The fragment is hidden rather than removed, so the reference taken above stays valid for
        // the next step.
        waitUntil(recommend::isHidden);
        // The season header shows the page again and moves its inner tabs to 1.
        v.findViewById(R.id.seasonLay).performClick();
        waitUntil(() -> !recommend.isHidden());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, recommend.getView().findViewById(R.id.seasonLay).getVisibility());
    }

    @Test
    public void bannersOpenTheScreenOfTheirLinkType() {
        View v = feed(startHome());
        // The banner view's first child is its ViewPager, which ends up with 3 pages.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Keeping all 3 pages alive and measuring at 1080 by 540 makes the pager create every
        // page, so children 0 to 2 exist to click.
        pager.setOffscreenPageLimit(3);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        pager.getChildAt(0).performClick(); // pages are made in order: link types 1, 2, 3
        Intent product = assertStarted(ProductDetailActivity.class);
        // Link type 1 opens product detail with a one-id list and position 0.
        assertEquals(Arrays.asList(1), product.getIntegerArrayListExtra("product_ids"));
        assertEquals(0, product.getIntExtra("product_ids_curr_position", -1));
        pager.getChildAt(1).performClick();
        assertEquals(1, assertStarted(CombinationDetailActivity.class).getIntExtra("product_group_id", 0));
        pager.getChildAt(2).performClick();
        // Type 3 opens the web screen with the banner's link value as its address.
        assertEquals("http://127.0.0.1/activity.html", assertStarted(WebActivity.class).getStringExtra("website_url"));
        // Each fixed banner shows only once its data arrives, so every tap waits for visibility
        // first.
        waitUntil(() -> v.findViewById(R.id.top2BannerImv).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.top2BannerImv).performClick();
        assertEquals(1, assertStarted(BrandDetailActivity.class).getIntExtra("brand_id", 0));
        waitUntil(() -> v.findViewById(R.id.top3BannerTwoLay).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.top3BannerTwoLeftImv).performClick();
        assertEquals(13, assertStarted(BrandCollectionDetailActivity.class).getIntExtra("brand_collection_id", 0));
        v.findViewById(R.id.top3BannerTwoRightImv).performClick();
        assertEquals(3, assertStarted(ArticleDetailActivity.class).getIntExtra("article_id", 0));
        waitUntil(() -> v.findViewById(R.id.top4BannerTwoLay).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.top4BannerTwoLeftImv).performClick();
        Intent flow = assertStarted(ProductFlowActivity.class);
        // For this flow banner the link value and the title are the same text, and both travel as
        // extras.
        assertEquals("今日特价", flow.getStringExtra("link_value"));
        assertEquals("今日特价", flow.getStringExtra("banner_title"));
        v.findViewById(R.id.top4BannerTwoRightImv).performClick();
        assertEquals("商圈热销榜", assertStarted(SbqRankingActivity.class).getStringExtra("banner_title"));

        // type 7 (only the article banners carry it) and a type with no screen
        CommUtil.bannerPress(banner(7, "guide.mp4", "选购视频"));
        Intent video = assertStarted(VideoActivity.class);
        assertEquals("https://media-cdn.example/videos-container/guide.mp4", video.getStringExtra("video_url"));
        assertEquals("选购视频", video.getStringExtra("video_title"));
        // Type 0 has no screen. Idling first lets any posted start run, so a null next intent
        // means nothing was started.
        CommUtil.bannerPress(banner(0, "1", "none"));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Only the three fields that bannerPress is tested on are set; the rest keep their defaults.
     */
    private static BannerContent banner(int type, String value, String title) {
        BannerContent content = new BannerContent();
        content.setBannerLinkType(type);
        content.setLinkValue(value);
        content.setBannerTitle(title);
        return content;
    }
}
