/*
 * Drives the article screens under Robolectric. It covers the consent dialog on the splash screen,
 * the Experience screen's type tabs and list, an article's ordered sections with their image and
 * rich-text links, the collect star and share menu, and how the Experience screen behaves when the
 * server lists no types or cannot be reached. Each flow builds the next activity from the Intent
 * the previous screen started. Because replies arrive asynchronously, every check that depends on
 * them polls with waitUntil. The private helpers are shared: logInThroughAuthVm stores USER_ID and
 * TOKEN in ACache, which must happen before the openArticle calls whose collect taps should get
 * past the login toast.
 */
package com.r2224779752.jbe.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.api.ArticleApi;
import com.r2224779752.jbe.bean.ArticleType;
import com.r2224779752.jbe.bean.User;
import com.r2224779752.jbe.bean.auth.LineLoginParam;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.http.VmCallback;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.view.activity.ArticleDetailActivity;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.ExperienceActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.SplashActivity;
import com.r2224779752.jbe.view.activity.WebActivity;
import com.r2224779752.jbe.vm.AuthVm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/** Job 6: articles by type (Experience mode), the article detail and WebActivity. */
public class ArticleTest extends AppTestBase {

    @Test
    public void experienceModeListsArticlesByTypeAndOpensOneWithItsSectionsInOrder() {
        // "disagree" on the consent dialog leads to Experience mode
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup() has already run the splash screen through onResume, so the consent dialog is
        // showing and is the latest one Robolectric recorded.
        Dialog consent = ShadowDialog.getLatestDialog();
        // its two links open the agreements in WebActivity
        Spanned message = (Spanned) ((TextView) consent.findViewById(R.id.dialog_message)).getText();
        // Every ClickableSpan in the dialog message is clicked in turn and checked. The loop
        // passes without any assertion if the message holds no spans.
        for (ClickableSpan link : message.getSpans(0, message.length(), ClickableSpan.class)) {
            link.onClick(consent.findViewById(R.id.dialog_message));
            Intent web = nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The pattern accepts any host but only the two agreement page names, so either link
            // may come first.
            assertTrue(web.getStringExtra("website_url").matches("http://.*/(userprotocol|persondatadesc)\\.html"));
        }
        ((Button) consent.findViewById(R.id.dialog_negative_button)).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks on this activity
        // see only activities started afterwards.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExperienceActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent keeps whatever extras the splash screen put on it.
        Activity experience = Robolectric.buildActivity(ExperienceActivity.class, next).setup().get();

        TabLayout tabs = experience.findViewById(R.id.newsTabLay);
        RecyclerView list = experience.findViewById(R.id.newsRcv);
        // Tabs and rows come from separate replies, so both counts must be reached before the
        // first row's title can be read.
        waitUntil(() -> tabs.getTabCount() == 3 && list.getAdapter().getItemCount() == 2);
        assertEquals("本周精选", text(row(list, 0), R.id.titleTv));
        assertEquals(View.VISIBLE, experience.findViewById(R.id.newsBanner).getVisibility());

        tabs.getTabAt(1).select();
        // The poll waits on the new first title, because right after the tab switch the list still
        // shows the first tab's rows.
        waitUntil(() -> "免税购物指南".equals(text(row(list, 0), R.id.titleTv)));
        assertEquals("感冒药怎么选", text(row(list, 1), R.id.titleTv));
        row(list, 0).performClick();
        Intent open = shadowOf(experience).getNextStartedActivity();
        // The -1 default makes a missing extra fail here instead of matching some real id.
        assertEquals(3, open.getIntExtra("article_id", -1));

        // article 3 comes as [order 2 text, order 1 image] and shows image first
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        RecyclerView sections = detail.findViewById(R.id.articleDataRcv);
        waitUntil(() -> sections.getAdapter().getItemCount() == 2);
        assertEquals("免税购物指南", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
        // The row's content view type shows which layout the adapter picked. An ImageView at row 0
        // means the section with order 1 was placed before order 2.
        assertTrue(row(sections, 0).findViewById(R.id.content) instanceof ImageView);
        assertEquals("结账时出示护照。", text(row(sections, 1), R.id.content));

        // leaving Experience mode asks again; "agree" opens the home screen
        experience.findViewById(R.id.goHomePage).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button)).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(experience).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imagesAndRichTextLinksOpenTheirTargets() {
        // link type 1: the product
        Intent product = pressImage(1);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The extra comes back as a list of boxed integers, so it is compared with a one-element
        // List rather than an int.
        assertEquals(Arrays.asList(9), product.getIntegerArrayListExtra("product_ids"));
        // link type 2: the product group
        Intent group = pressImage(6);
        assertEquals(CombinationDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(5, group.getIntExtra("product_group_id", -1));
        // link type 3: the web page, loaded in WebActivity's WebView
        Intent web = pressImage(3);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/taxfree.html", web.getStringExtra("website_url"));
        // WebActivity is built from the same intent to show that it reads website_url and hands it
        // to its WebView.
        Activity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("http://127.0.0.1/taxfree.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // a link in rich text opens with ACTION_VIEW
        RecyclerView sections = openArticle(2).findViewById(R.id.articleDataRcv);
        waitUntil(() -> sections.getAdapter().getItemCount() == 1);
        TextView rich = row(sections, 0).findViewById(R.id.content);
        Spanned body = (Spanned) rich.getText();
        // URLSpan instances are skipped, so the intent checked below can only come from the app's
        // own ClickableSpan handler.
        for (ClickableSpan span : body.getSpans(0, body.length(), ClickableSpan.class)) {
            if (!(span instanceof URLSpan)) {
                span.onClick(rich);
            }
        }
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/gift.html", link.getDataString());
    }

    @Test
    public void collectNeedsLoginFlipsTheStarAndRollsBackWhenRefused() {
        // No token has been cached yet in this test, so the collect tap is expected to be refused
        // with the login toast.
        Activity loggedOut = openArticle(5);
        Menu menu = ((Toolbar) loggedOut.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.collectMenu, 0);
        assertEquals("请先登录", toast());
        // iconOf compares resource ids, so an unchanged outline icon shows the refused tap did not
        // flip the star.
        assertEquals(R.mipmap.ic_collection, iconOf(menu));

        logInThroughAuthVm();
        Activity detail = openArticle(5);
        Menu star = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        star.performIdentifierAction(R.id.collectMenu, 0);
        // The star is asserted right after the tap, with no wait. This shows it flips before the
        // server replies.
        assertEquals(R.mipmap.black_star, iconOf(star));
        // String.valueOf turns an absent cache entry into the text "null", so the poll keeps going
        // instead of throwing until the entry is written.
        waitUntil(() -> String.valueOf(ACache.get(detail).getAsString("Article_colllection")).contains("\"articleId\":5"));
        // the star is read back from the cache on the next visit; a second tap removes it
        Menu again = ((Toolbar) openArticle(5).findViewById(R.id.toolbar)).getMenu();
        assertEquals(R.mipmap.black_star, iconOf(again));
        again.performIdentifierAction(R.id.collectMenu, 0);
        assertEquals(R.mipmap.ic_collection, iconOf(again));
        waitUntil(() -> !ACache.get(detail).getAsString("Article_colllection").contains("\"articleId\":5"));

        // the server refuses an article it does not know: the star rolls back
        Menu refused = ((Toolbar) openArticle(99999).findViewById(R.id.toolbar)).getMenu();
        refused.performIdentifierAction(R.id.collectMenu, 0);
        assertEquals(R.mipmap.black_star, iconOf(refused));
        waitUntil(() -> iconOf(refused) == R.mipmap.ic_collection);

        // share offers the WeChat sheet; a missing id shows data_error
        refused.performIdentifierAction(R.id.shareMenu, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        // Built with no intent extras, the detail screen has no article_id and shows the data
        // error toast.
        Robolectric.buildActivity(ArticleDetailActivity.class).setup();
        assertEquals("数据异常，请稍后重试", toast());
    }

    @Test
    public void theNewsPageWaitsForItsTypes() throws Exception {
        // the server lists no type: no tab, nothing else asked
        serveData("no article types", data -> data.add("articleTypes", new JsonArray()));
        Activity none = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        // The type reply is awaited first. The later zero-request check then shows that the banner
        // and list requests are never made, not just delayed.
        waitUntil(() -> calls("Response", "Articles/ArticleType") == 1);
        assertEquals(0, ((TabLayout) none.findViewById(R.id.newsTabLay)).getTabCount());
        assertEquals(0, calls("Request", "Banners/ArticleBanner") + calls("Request", "Articles/list"));

        // the server can't be reached: the failure reaches the caller, and a pull asks nothing
        pointAt("http://127.0.0.1:1/api/");
        // A one-element array lets the anonymous callback store the failure in a variable the
        // lambda can read.
        Throwable[] failed = new Throwable[1];
        RetrofitUtils.enqueue(RetrofitUtils.api(ArticleApi.class).queryArticleTypeList(), new VmCallback<List<ArticleType>>() {
            @Override
            public void onSuccess(Call call, List<ArticleType> bean) {
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                failed[0] = t;
            }
        });
        waitUntil(() -> failed[0] != null);
        Activity offline = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        // The pull gesture on the refresh layout is followed by idle() so any request it posted
        // would have run before the tab count is checked.
        pull(offline.getWindow().getDecorView(), R.id.newsRefreshLay);
        idle();
        assertEquals(0, ((TabLayout) offline.findViewById(R.id.newsTabLay)).getTabCount());
    }

    /**
     * Opens the article, waits for its sections, clicks the first ImageView content and returns
     * the started intent. An article with no image fails with an AssertionError naming its id.
     */
    private Intent pressImage(int articleId) {
        RecyclerView sections = openArticle(articleId).findViewById(R.id.articleDataRcv);
        waitUntil(() -> sections.getAdapter().getItemCount() > 0);
        for (int i = 0; i < sections.getAdapter().getItemCount(); i++) {
            View content = row(sections, i).findViewById(R.id.content);
            if (content instanceof ImageView) {
                content.performClick();
                return nextStarted();
            }
        }
        throw new AssertionError("no image in article " + articleId);
    }

    private static Activity openArticle(int id) {
        // Only article_id is set, so this opens the detail screen the same way a list click would
        // for that id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", id);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    /** Logs in through the app's AuthVm (LINE sign-in against the stand-in) and keeps the token as LoginActivity does. */
    private static void logInThroughAuthVm() {
        AuthVm vm = new AuthVm();
        LineLoginParam param = new LineLoginParam();
        // nanoTime gives each run its own third-party id, so repeated runs never log in with the
        // same one.
        param.setThirdAppUId("article-" + System.nanoTime());
        param.setNickName("reader");
        vm.lineLogin(param);
        // linLoginData stays null until the login reply arrives, so the poll waits for a User
        // before its token is read.
        waitUntil(() -> vm.linLoginData.getValue() != null);
        User user = vm.linLoginData.getValue();
        ACache.get(RuntimeEnvironment.getApplication()).put("USER_ID", user.getUserId());
        ACache.get(RuntimeEnvironment.getApplication()).put("TOKEN", user.getToken());
    }

    private static int iconOf(Menu menu) {
        // getCreatedFromResId returns the drawable resource the icon was loaded from, which can be
        // compared directly with the R.mipmap constants.
        return shadowOf(menu.findItem(R.id.collectMenu).getIcon()).getCreatedFromResId();
    }
}
