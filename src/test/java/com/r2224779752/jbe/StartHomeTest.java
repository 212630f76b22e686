/*
 * Robolectric tests that drive the start and home screens through their real views and check the
 * results. They cover the consent dialog's clickable agreement links, the consent prompt
 * ExperienceActivity shows again, the feed's section headers opening the recommend tab, the top
 * bar fading in as the feed scrolls, and fragment switching by EventBus events and bottom tabs.
 * Each test builds a fresh activity, clicks views, then checks the intents started, which
 * fragments are visible and the stored is_formal_version flag. Both private helpers find fragments
 * by a tag equal to the fragment's class name, so they rely on the app adding fragments under that
 * tag.
 */
package com.r2224779752.jbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.bean.HomeFragmentSwitchEvent;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.util.PreferenceManager;
import com.r2224779752.jbe.view.activity.ExperienceActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.ShopActivity;
import com.r2224779752.jbe.view.activity.SplashActivity;
import com.r2224779752.jbe.view.activity.WebActivity;
import com.r2224779752.jbe.view.fragment.CategoryFragment;
import com.r2224779752.jbe.view.fragment.HomeFragment;
import com.r2224779752.jbe.view.fragment.JiangFragment;
import com.r2224779752.jbe.view.fragment.RecommendFragment;
import com.r2224779752.jbe.view.fragment.ScanFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog's links, Experience's way home, and what HomeActivity and HomeFragment join. */
public class StartHomeTest extends AppTestBase {

    @Test
    public void consentLinksOpenTheAgreementPages() {
        // Setting up SplashActivity shows the consent dialog, and the test reads the message from
        // the latest dialog rather than from the activity's own views.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();
        // Each pair holds the link's visible text in the message and the page file that the
        // started WebActivity's URL must end with.
        String[][] links = {{"《用户协议》", "userprotocol.html"}, {"《隐私协议》", "persondatadesc.html"}};
        for (String[] link : links) {
            // The position is one character into the link text, so getSpans(at, at) finds the span
            // covering the link and not one ending just before it. For a link starting at index
            // 10, at is 11.
            int at = text.toString().indexOf(link[0]) + 1;
            // Only the first span at that position is clicked, and the message view is passed to
            // it as the clicked widget.
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(message);
            Intent intent = assertStarted(WebActivity.class);
            assertTrue(intent.getStringExtra("website_url").endsWith("/PrivateWebSite/" + link[1]));
            // WebActivity is built from the very intent the span started, so the check covers the
            // URL the page loads and not only the extra the intent carries.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            WebView webView = web.findViewById(R.id.webView);
            assertEquals(intent.getStringExtra("website_url"), shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void experienceGoHomeAsksAgainDisagreeStaysAgreeOpensHome() {
        ExperienceActivity experience = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        // The first press must show the consent dialog again. Declining closes only the dialog,
        // keeps ExperienceActivity open and leaves is_formal_version false.
        experience.findViewById(R.id.goHomePage).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(consent.isShowing());
        assertFalse(experience.isFinishing());
        assertFalse(PreferenceManager.INSTANCE.getField("is_formal_version"));

        // The second press shows a new dialog, so the latest one is fetched again instead of
        // reusing the closed one. Agreeing stores the flag and starts HomeActivity.
        experience.findViewById(R.id.goHomePage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(PreferenceManager.INSTANCE.getField("is_formal_version"));
        assertStarted(HomeActivity.class);
    }

    @Test
    public void feedSectionHeadersOpenRecommendOnTheirTabAndScrollingFadesTheTopBar() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The feed and recommend fragments live in HomeFragment's child manager, not the
        // activity's, so every lookup goes through getChildFragmentManager.
        FragmentManager children = fragment(home.getSupportFragmentManager(), HomeFragment.class).getChildFragmentManager();
        JiangFragment feed = fragment(children, JiangFragment.class);
        TabLayout topTabs = home.findViewById(R.id.homeTabLay);

        // first entry: the tab is applied when RecommendFragment builds its tabs
        feed.getView().findViewById(R.id.seasonLay).performClick();
        // RecommendFragment is added only on the first header click, so the test waits for its tag
        // to appear. The season header then selects top tab 1 and inner tab 1, and hides the feed.
        waitUntil(() -> children.findFragmentByTag(RecommendFragment.class.getName()) != null);
        RecommendFragment recommend = fragment(children, RecommendFragment.class);
        assertEquals(1, topTabs.getSelectedTabPosition());
        assertTrue(recommend.isVisible() && feed.isHidden());
        assertEquals(1, ((TabLayout) recommend.getView().findViewById(R.id.tabLay)).getSelectedTabPosition());
        assertEquals(View.VISIBLE, recommend.getView().findViewById(R.id.seasonLay).getVisibility());

        // a later entry: applied when RecommendFragment is shown again
        topTabs.getTabAt(0).select();
        waitUntil(feed::isVisible);
        // The category header maps to inner tab 2. Because RecommendFragment already exists, this
        // checks the path where the tab is applied as the fragment is shown again.
        feed.getView().findViewById(R.id.categoryLay).performClick();
        waitUntil(recommend::isVisible);
        assertEquals(2, ((TabLayout) recommend.getView().findViewById(R.id.tabLay)).getSelectedTabPosition());
        assertEquals(View.VISIBLE, recommend.getView().findViewById(R.id.categoryLay).getVisibility());

        // the feed's scroll fades the top bar in
        topTabs.getTabAt(0).select();
        waitUntil(feed::isVisible);
        RecyclerView hotProducts = feed.getView().findViewById(R.id.hotProductsRcv);
        // The fade is checked only after the product list has items, so the scroll view has enough
        // content to scroll to 300.
        waitUntil(() -> hotProducts.getAdapter().getItemCount() > 0);
        View topBar = home.findViewById(R.id.topBarLay);
        // The bar starts fully transparent. At a scroll of 100 its alpha lies strictly between 100
        // and 150, and by 300 it has reached full opacity, 255.
        assertEquals(0, topBar.getBackground().getAlpha());
        View scroll = feed.getView().findViewById(R.id.scrollNsv);
        scroll.scrollTo(0, 100);
        int half = topBar.getBackground().getAlpha();
        assertTrue(half > 100 && half < 150);
        scroll.scrollTo(0, 300);
        assertEquals(255, topBar.getBackground().getAlpha());
    }

    @Test
    public void switchEventsAndBottomTabsSwitchHomeAndTheShopsEntryOpensShops() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView bottomNav = home.findViewById(R.id.bottomNav);

        // A HomeFragmentSwitchEvent posted on the default EventBus must switch the shown fragment
        // and also move the bottom navigation to the matching item.
        EventBus.getDefault().post(new HomeFragmentSwitchEvent(Constants.FRAGMENT_NAME.SCAN_FRAGMENT));
        waitUntil(() -> visible(home, ScanFragment.class));
        assertEquals(R.id.nav_scan, bottomNav.getSelectedItemId());
        assertFalse(visible(home, HomeFragment.class));

        EventBus.getDefault().post(new HomeFragmentSwitchEvent(Constants.FRAGMENT_NAME.CATEGORY_FRAGMENT));
        waitUntil(() -> visible(home, CategoryFragment.class));
        assertEquals(R.id.nav_classify, bottomNav.getSelectedItemId());
        assertFalse(visible(home, ScanFragment.class));

        // Clicking the item's view takes the same path as a user tap rather than calling
        // setSelectedItemId.
        home.findViewById(R.id.nav_home).performClick();
        waitUntil(() -> visible(home, HomeFragment.class));
        // shopTv is clicked only after HomeFragment is visible again, because it belongs to that
        // screen.
        home.findViewById(R.id.shopTv).performClick();
        assertStarted(ShopActivity.class);
    }

    /**
     * A fragment counts as visible only if it was added under its class-name tag and isVisible is
     * true. A missing fragment gives false, not an exception.
     */
    private static boolean visible(HomeActivity home, Class<? extends Fragment> type) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isVisible();
    }

    /**
     * A missing tag gives null, while a tag held by a fragment of another class makes cast throw
     * ClassCastException.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        return type.cast(fm.findFragmentByTag(type.getName()));
    }
}
