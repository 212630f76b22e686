/*
 * Walks through the app's first launch as a user would and records each screen along the way. One
 * test agrees to the consent dialog, visits Home's three top tabs and each bottom tab, then
 * launches again to check that the dialog is skipped. The other declines and lands on
 * ExperienceActivity's article list. At each stop, screen draws the activity's window, and any
 * dialog windows passed to it, into PNG files and prints the visible texts that collectTexts
 * gathers. Lists are awaited until their adapters have items, other screens get settle's fixed
 * wait, and the native graphics mode with fixed qualifiers sets the size the windows are drawn at.
 */
package com.r2224779752.jbe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.util.PreferenceManager;
import com.r2224779752.jbe.view.activity.ExperienceActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.SplashActivity;
import com.r2224779752.jbe.view.fragment.HomeFragment;
import com.r2224779752.jbe.view.fragment.JiangFragment;
import com.r2224779752.jbe.view.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, as a user's first launch: SplashActivity → consent dialog → Home and its tabs, or
 * Experience. Each screen reached is saved as target/screens/NN_name.png and its visible texts are
 * printed. Run alone: mvn -B test -Dtest=StartTourTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTourTest extends AppTestBase {

    @Test
    public void agreeOpensHomeWithItsFeedAndTabsAndALaterLaunchSkipsTheDialog() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // SplashActivity's setup shows the dialog. Passing it to screen adds a second image that
        // carries the _dialog suffix.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        screen("01_splash_consent", splash, consent);

        consent.findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(PreferenceManager.INSTANCE.getField("is_formal_version"));
        assertTrue(splash.isFinishing()); // back from Home leaves the app
        // Home is built from the intent returned by assertStarted, so it receives exactly what the
        // splash sent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, assertStarted(HomeActivity.class))
                .setup().get();
        Fragment homeFragment = fragment(home, HomeFragment.class);
        // The feed is a child of HomeFragment, stored under its class-name tag.
        JiangFragment feed = (JiangFragment) homeFragment.getChildFragmentManager()
                .findFragmentByTag(JiangFragment.class.getName());
        RecyclerView hotRanking = feed.getView().findViewById(R.id.hotRankingRcv);
        RecyclerView hotProducts = feed.getView().findViewById(R.id.hotProductsRcv);
        // Both lists fill asynchronously, so the screenshot waits until each adapter has at least
        // one item.
        waitUntil(() -> hotRanking.getAdapter().getItemCount() > 0);
        waitUntil(() -> hotProducts.getAdapter().getItemCount() > 0);
        screen("02_home_feed", home);

        TabLayout topTabs = home.findViewById(R.id.homeTabLay);
        // Clicking the tab's own view goes through TabLayout's tap handling. The recommend tab has
        // no list to wait on here, so settle gives it a fixed time.
        topTabs.getTabAt(1).view.performClick();
        settle();
        screen("03_home_recommend", home);
        topTabs.getTabAt(2).view.performClick();
        // The news fragment may not exist right after the click. articleCount returns 0 for null,
        // so the wait keeps polling until the fragment is added and has articles.
        waitUntil(() -> articleCount(homeFragment.getChildFragmentManager().findFragmentByTag(NewsFragment.class.getName())) > 0);
        screen("04_home_news", home);

        // bottomTabs and names are parallel arrays, so index i pairs a tab with its screenshot
        // name. Every bottom tab must hide HomeFragment.
        int[] bottomTabs = {R.id.nav_classify, R.id.nav_scan, R.id.nav_brand, R.id.nav_personal};
        String[] names = {"05_category", "06_scan", "07_brand", "08_personal"};
        for (int i = 0; i < bottomTabs.length; i++) {
            home.findViewById(bottomTabs[i]).performClick();
            settle();
            assertFalse(homeFragment.isVisible());
            screen(names[i], home);
        }
        home.findViewById(R.id.nav_home).performClick();
        settle();
        assertTrue(homeFragment.isVisible());

        // a later launch goes straight to Home
        Dialog before = ShadowDialog.getLatestDialog();
        // The latest dialog is captured before this launch so assertSame can show that no new
        // dialog appeared. With the agreement stored, the splash starts Home and finishes.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertStarted(HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeOpensTheArticlesOnly() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(PreferenceManager.INSTANCE.getField("is_formal_version"));
        assertTrue(splash.isFinishing());

        ExperienceActivity experience = Robolectric.buildActivity(ExperienceActivity.class,
                assertStarted(ExperienceActivity.class)).setup().get();
        // The news fragment is found among ExperienceActivity's fragments by type, and the wait
        // holds until its list has articles.
        waitUntil(() -> articleCount(fragment(experience, NewsFragment.class)) > 0);
        screen("09_experience", experience);
    }

    /**
     * Searches only the activity's top-level fragments and returns the first instance of type, so
     * children nested inside other fragments are not found. No match fails the test with an
     * AssertionError.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int articleCount(Fragment news) {
        // A null fragment counts as zero articles, so waitUntil can start polling before the
        // fragment exists.
        return news == null ? 0 : ((RecyclerView) news.getView().findViewById(R.id.newsRcv)).getAdapter().getItemCount();
    }

    /** Gives the backend's answers to the screen just opened a moment to arrive. */
    private static void settle() {
        // The deadline is fixed before polling begins, so the wait ends once 1500 ms of wall-clock
        // time have passed.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Saves the activity's window (and a dialog's window over it) as PNGs and prints their visible texts. */
    private static void screen(String name, Activity activity, Dialog... dialogs) throws Exception {
        List<View> windows = new ArrayList<>();
        // The activity's window is always first, so index 0 gets the bare name and every later
        // window gets the _dialog suffix.
        windows.add(activity.getWindow().getDecorView());
        for (Dialog d : dialogs) {
            windows.add(d.getWindow().getDecorView());
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < windows.size(); i++) {
            View root = windows.get(i);
            // The bitmap matches the decor view's laid-out width and height, and ARGB_8888 keeps
            // transparency. PNG is lossless, so the quality value of 100 has no effect.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens", name + (i == 0 ? "" : "_dialog") + ".png");
            // mkdirs creates target/screens on first use. Its result is not checked, so a failure
            // shows up when the stream opens.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Texts from all windows go into one list, so the printed line gives the activity's
            // texts before the dialog's.
            collectTexts(root, texts);
        }
        System.out.println("[screen " + name + "] " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, because the children of a
        // hidden parent are not shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect returns false when no part of the view is on screen, so
        // scrolled-off or clipped text views are left out.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and newlines become spaces, so the output stays on one line.
            // For example, "Hot\nRanking " becomes "Hot Ranking".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child-index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
