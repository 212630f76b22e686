/*
 * Drives the Personal tab of the home screen, and the screens it opens, under Robolectric by
 * clicking real views and checking toasts, dialogs, started intents, cached values and logged
 * requests. Several tests start from personalTab, which builds HomeActivity and switches to the
 * tab, then move on to whichever screen the tap opens. Dialogs are answered through confirm, which
 * presses the latest dialog's positive button and then idles the main looper so the work it posts
 * has run before the assertions. Converter tests read and write amounts through the EditText in
 * each row. The last feedback test points Retrofit at a local server and restores the default
 * afterwards.
 */
package com.r2224779752.jbe.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.Country;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.util.DataUtils;
import com.r2224779752.jbe.view.activity.AboutUsActivity;
import com.r2224779752.jbe.view.activity.CurrencyExchangeActivity;
import com.r2224779752.jbe.view.activity.DeclarationLayActivity;
import com.r2224779752.jbe.view.activity.FeedbackActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.SettingActivity;
import com.r2224779752.jbe.view.activity.SwitchCurrencyActivity;
import com.r2224779752.jbe.view.activity.SystemLimitsListActivity;
import com.r2224779752.jbe.view.activity.VersionInfoActivity;
import com.r2224779752.jbe.view.activity.VersioninfoDetailActivity;
import com.r2224779752.jbe.view.activity.WXShareActivity;
import com.r2224779752.jbe.view.activity.WebActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Personal tab and the settings it leads to (jobs 27–34), against the backend stand-in. */
public class PersonalTabTest extends AppTestBase {

    // ---------------------------------------------------------------- job 27, 28: WeChat

    @Test
    public void shareAppWithoutWeChatAsksToInstallItAndStillReportsTheShare() {
        HomeActivity home = personalTab();
        home.findViewById(R.id.shareAppLay).performClick();
        WXShareActivity share = follow(WXShareActivity.class);

        // Without WeChat installed, the friend share cannot open WeChat, so it only shows the
        // install toast.
        share.findViewById(R.id.share2FriendLay).performClick();
        assertEquals(str(R.string.pls_install_wx), toast());
        // The share report is asynchronous, so the test polls the log until a line with the
        // Share/App path and status 200 appears.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Share/App]:200")));
    }

    @Test
    public void followServiceCopiesTheNameAndOpensWeChatOnlyWhenInstalled() {
        HomeActivity home = personalTab();
        home.findViewById(R.id.followServiceLay).performClick();
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The name is copied on the row tap itself, before the dialog is confirmed.
        assertEquals("示例服务号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        confirm();
        assertEquals(str(R.string.pls_install_wx), toast());
        // With WeChat absent, confirming only toasts and no activity is started.
        assertNull(shadowOf(home).getNextStartedActivity());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with the shadow package manager makes the app
        // see WeChat as installed, so the second confirm starts an activity in that package.
        shadowOf(home.getPackageManager()).installPackage(wx);
        home.findViewById(R.id.followServiceLay).performClick();
        confirm();
        assertEquals("com.tencent.mm", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
    }

    // ---------------------------------------------------------------- job 29: language

    @Test
    public void languageSwitchRestartsHomeInTraditionalChineseAndBack() {
        HomeActivity home = personalTab();
        home.findViewById(R.id.simpleTraditionalLay).performClick();
        confirm();
        assertEquals("zh-tw", DataUtils.getCurLanguage()); // the X-GBmono-Language header
        Intent restart = shadowOf(home).getNextStartedActivity();
        // The restart carries FLAG_ACTIVITY_CLEAR_TASK, so the old task, including this home, is
        // cleared rather than left under the new screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The restart intent is replayed into a fresh HomeActivity to check that its login text
        // and the switch row's label now come out in the traditional script.
        HomeActivity again = personalTab(restart);
        assertEquals("登錄 / 註冊", text(again, R.id.loginOrRegisterTv));
        assertEquals(again.getString(R.string.trad_to_simple), text(again, R.id.switchLangTv));
        // Switching again from the restarted screen goes back to zh-cn, and that screen's own
        // restart intent shows the simplified login text.
        again.findViewById(R.id.simpleTraditionalLay).performClick();
        confirm();
        assertEquals("zh-cn", DataUtils.getCurLanguage());
        assertEquals("登录 / 注册", text(personalTab(shadowOf(again).getNextStartedActivity()), R.id.loginOrRegisterTv));
    }

    // ---------------------------------------------------------------- job 30: display currency

    @Test
    public void displayCurrencyIsStoredAndProductPricesFollowIt() {
        HomeActivity home = personalTab();
        home.findViewById(R.id.switchCurrencyLay).performClick();
        CurrencyExchangeActivity pick = follow(CurrencyExchangeActivity.class);
        RecyclerView rows = pick.findViewById(R.id.dataRcv);
        // The picker lists 14 currencies, and in this list position 5 is USD and position 1 is
        // CNY.
        assertEquals(14, rows.getAdapter().getItemCount());
        row(rows, 5).performClick(); // USD
        // Picking a row stores both the code and the display name, and the product screen built
        // next uses both for its price line.
        assertEquals("USD", ACache.get(pick).getAsString("currency_no"));
        assertEquals("美元", ACache.get(pick).getAsString("currency_name"));

        // The product screen is built after the pick, so it reads the stored currency when its
        // price loads; waitUntil covers the request for the product.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putIntegerArrayListExtra("product_ids", new ArrayList<>(Arrays.asList(1)))
                .putExtra("product_ids_curr_position", 0);
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        waitUntil(() -> text(product, R.id.priceTv).endsWith(" / 12.06美元")); // 1800 JPY at 0.0067

        row(rows, 1).performClick(); // back to CNY: one row checked, as at a first start
        assertEquals("CNY", DataUtils.getCurrencyNo());
        // Counting checked flags catches a pick that ticks the new row without unticking the old
        // one: exactly one must stay checked.
        int checked = 0;
        for (Country c : Constants.COUNTRIES) checked += c.isChecked() ? 1 : 0;
        assertEquals(1, checked);
    }

    // ---------------------------------------------------------------- job 31: converter

    @Test
    public void converterConvertsFromWhicheverRowIsTyped() {
        HomeActivity home = personalTab();
        home.findViewById(R.id.currencyExchangeLay).performClick();
        SwitchCurrencyActivity converter = follow(SwitchCurrencyActivity.class);
        RecyclerView rows = converter.findViewById(R.id.recyclerView);
        // The rows are filled from a rate request, so the test waits for all six before reading
        // any amount.
        waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        // The update line ends with the timestamp carried by the rate response.
        assertTrue(text(converter, R.id.updateTv).endsWith("2026-12-01 09:00:00"));
        assertEquals(0.048, amount(rows, 1), 1e-6); // 1 JPY in CNY

        // Typing in the TWD row makes TWD the source, with every rate given per 1 JPY: JPY becomes
        // 100 / 0.215 ≈ 465.12 and CNY becomes 100 × 0.048 / 0.215 ≈ 22.33.
        type(rows, 3, "100"); // 100 TWD
        waitUntil(() -> Math.abs(amount(rows, 0) - 100 / 0.215) < 0.01);
        assertEquals(100 * 0.048 / 0.215, amount(rows, 1), 0.001);
        // The typed row keeps the text exactly as entered and is not rewritten by the conversion.
        assertEquals("100", ((EditText) row(rows, 3).findViewById(R.id.currencyEtv)).getText().toString());

        // An edit in another row switches the source again: 10 USD gives 10 / 0.0067 ≈ 1492.54 JPY
        // and 10 × 0.215 / 0.0067 ≈ 320.90 TWD.
        type(rows, 5, "10"); // 10 USD
        waitUntil(() -> Math.abs(amount(rows, 0) - 10 / 0.0067) < 0.01);
        assertEquals(10 * 0.215 / 0.0067, amount(rows, 3), 0.01);

        // from product detail: the price is the starting amount in JPY
        Intent fromProduct = new Intent(converter, SwitchCurrencyActivity.class).putExtra("SWITH_INIT_VALUE", 1800f);
        // Once the rates arrive, the CNY row should read 1800 × 0.048 = 86.4; the row count and
        // the amount are waited on together.
        SwitchCurrencyActivity priced = Robolectric.buildActivity(SwitchCurrencyActivity.class, fromProduct).setup().get();
        RecyclerView pricedRows = priced.findViewById(R.id.recyclerView);
        waitUntil(() -> pricedRows.getAdapter().getItemCount() == 6 && Math.abs(amount(pricedRows, 1) - 86.4) < 0.001);
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // all 14 choices on screen
    public void countryFilterChangesTheRowsAndLeavesConstantsCountriesAlone() {
        // The shared list and its checked flags are copied first, so the end of the test can prove
        // that the filter dialog left both untouched.
        List<Country> before = new ArrayList<>(Constants.COUNTRIES);
        boolean[] checkedBefore = checkedFlags();
        SwitchCurrencyActivity converter = Robolectric.buildActivity(SwitchCurrencyActivity.class).setup().get();
        RecyclerView rows = converter.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 6);

        Toolbar toolbar = converter.findViewById(R.id.toolbar);
        // The filter menu item opens an AlertDialog whose choices are a RecyclerView, and idle
        // lets it lay out its rows.
        toolbar.getMenu().performIdentifierAction(R.id.filterMenu, 0);
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        idle();
        // The choice list is reached by climbing two parents up from a row's name view.
        RecyclerView choices = (RecyclerView) filter.findViewById(R.id.nameTv).getParent().getParent();
        assertEquals(14, choices.getAdapter().getItemCount());
        row(choices, 0).performClick(); // untick JPY
        row(choices, 13).performClick(); // tick SGD
        // Confirming swaps JPY out and SGD in, so the count stays at six.
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Row 0 is now CNY and SGD is last, showing 0.0089, its rate for the 1 JPY the converter
        // started with, even though the JPY row is gone.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertTrue(((TextView) row(rows, 0).findViewById(R.id.nameTv)).getText().toString().endsWith("CNY"));
        assertTrue(((TextView) row(rows, 5).findViewById(R.id.nameTv)).getText().toString().endsWith("SGD"));
        assertEquals(0.0089, amount(rows, 5), 1e-6);
        assertEquals(before, Constants.COUNTRIES);
        assertTrue(Arrays.equals(checkedBefore, checkedFlags()));

        // the rebound rows: typing converts from the typed row's currency alone
        long asked = calls("Request", "Rate/GetRateByBase/");
        type(rows, 0, "120"); // 120 CNY
        // 120 CNY is 120 × 0.215 / 0.048 = 537.5 TWD in row 2 and 120 × 0.0067 / 0.048 = 16.75 USD
        // in row 4.
        waitUntil(() -> Math.abs(amount(rows, 2) - 120 * 0.215 / 0.048) < 0.01); // in TWD
        assertEquals(120 * 0.0067 / 0.048, amount(rows, 4), 0.01); // in USD
        // Exactly one more rate request is made, and it is the only one ever made with CNY as
        // base, so the rebound rows fetch rates for the typed row's currency.
        assertEquals(asked + 1, calls("Request", "Rate/GetRateByBase/"));
        assertEquals(1, calls("Request", "Rate/GetRateByBase/CNY"));
        // an emptied field keeps the last amount: after the next confirm no row is negative
        type(rows, 0, "");
        toolbar.getMenu().performIdentifierAction(R.id.filterMenu, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the filter is confirmed again, the rows are rebuilt from the last amount of 120
        // CNY, so CNY reads 120 and TWD still reads 537.5.
        assertEquals(120, amount(rows, 0), 0.01);
        assertEquals(120 * 0.215 / 0.048, amount(rows, 2), 0.01);
    }

    // ---------------------------------------------------------------- job 32: settings

    @Test
    public void settingsRowsOpenTheirPagesAndLogoutCloses() {
        HomeActivity home = personalTab();
        home.findViewById(R.id.settingLay).performClick();
        SettingActivity settings = follow(SettingActivity.class);
        // The logoff row is hidden on this freshly built settings screen.
        assertEquals(View.GONE, settings.findViewById(R.id.logoff).getVisibility());

        settings.findViewById(R.id.aboutUsLay).performClick();
        AboutUsActivity about = follow(AboutUsActivity.class);
        TextView filing = about.findViewById(R.id.tv_filings);
        ((Spanned) filing.getText()).getSpans(0, filing.length(), ClickableSpan.class)[0].onClick(filing);
        assertEquals("https://beian.miit.gov.cn/", follow(WebActivity.class).getIntent().getStringExtra("website_url"));

        settings.findViewById(R.id.declarationLay).performClick();
        follow(DeclarationLayActivity.class);
        settings.findViewById(R.id.rateForUsLay).performClick();
        // The rate-for-us row shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.infoSharingList).performClick();
        assertEquals("http://app.example/PrivateWebSite/sdkshares.html",
                follow(WebActivity.class).getIntent().getStringExtra("website_url"));

        // Tapping logout finishes the settings screen.
        settings.findViewById(R.id.logoutTv).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void systemPermissionsShowEachStateAndATapAsksForThatPermission() {
        // Only CAMERA is granted, and it is granted before the screen is built, so row 0 shows the
        // granted text and row 1 the prompt text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        SystemLimitsListActivity limits = Robolectric.buildActivity(SystemLimitsListActivity.class).setup().get();
        RecyclerView rows = limits.findViewById(R.id.rv_system);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("已开启", ((TextView) row(rows, 0).findViewById(R.id.tvGoSetting)).getText().toString());
        assertEquals("去设置", ((TextView) row(rows, 1).findViewById(R.id.tvGoSetting)).getText().toString());

        // Tapping a row that lacks its permission requests that permission alone, here
        // READ_PHONE_STATE for row 1.
        row(rows, 1).performClick();
        assertEquals(Arrays.asList(android.Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(limits).getLastRequestedPermission().requestedPermissions));
        ((View) ReflectionHelpers.getField(limits.findViewById(R.id.toolbar), "mNavButtonView")).performClick();
        assertTrue(limits.isFinishing());
    }

    // ---------------------------------------------------------------- job 33: versions

    @Test
    public void versionHistoryOpensDetailsAndTheUpdateCheckHasTwoAnswers() {
        VersionInfoActivity versions = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        // The installed version is shown as 3.0, and the history list loads three entries.
        assertTrue(text(versions, R.id.versionCodeTv).endsWith("3.0"));
        RecyclerView rows = versions.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        row(rows, 2).performClick(); // the oldest
        VersioninfoDetailActivity detail = follow(VersioninfoDetailActivity.class);
        // The detail screen receives the entry's id as Version_log_id and loads its title by that
        // id.
        assertEquals(1, detail.getIntent().getIntExtra("Version_log_id", -1));
        waitUntil(() -> "首个版本".equals(text(detail, R.id.titleTv)));

        // installed 3 = the newest
        versions.findViewById(R.id.checkVersionTv).performClick();
        // With installed version 3, the check finds nothing newer and only toasts.
        waitUntil(() -> str(R.string.current_version_is_lastest).equals(toast()));

        // an older install is offered the newest one
        shadowOf(versions.getPackageManager()).getInternalMutablePackageInfo(versions.getPackageName()).versionCode = 1;
        versions.findViewById(R.id.checkVersionTv).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        Intent download = shadowOf(versions).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.shop.example/webshare/apk/ShopAndroid.apk", download.getDataString());
    }

    // ---------------------------------------------------------------- job 34: feedback

    @Test
    public void feedbackNeedsARemarkAndShowsEachAnswer() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedbackLay).performClick();
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        EditText remark = feedback.findViewById(R.id.remarkTv);
        EditText contact = feedback.findViewById(R.id.contactEdt);

        // An empty remark is refused before any request, with a toast.
        submit(feedback);
        assertEquals(str(R.string.enter_questions_and_suggestions), toast());

        remark.setText("   "); // not empty to the app; the server refuses it
        submit(feedback);
        // The server's refusal message is toasted as received, and the remark field keeps its
        // text.
        waitUntil(() -> "feedback content is empty".equals(toast()));
        assertEquals("   ", remark.getText().toString());

        remark.setText("汇率页很好用");
        contact.setText("a@b.example");
        // A successful submit toasts and clears both the remark and the contact fields.
        submit(feedback);
        waitUntil(() -> str(R.string.successfully_submit).equals(toast()));
        assertEquals("", remark.getText().toString());
        assertEquals("", contact.getText().toString());
    }

    @Test
    public void feedbackAnsweredWithNothingShowsDataError() throws Exception {
        // A loopback server on a free port, because port 0 is requested, answers every path with
        // status 200 and the body null, so Gson yields no object for the feedback response.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", x -> {
            byte[] body = "null".getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        empty.start();
        try {
            // RetrofitUtils is rebuilt against that server, with a callback executor that posts
            // responses to a Handler on the main looper.
            RetrofitUtils.init(new Retrofit.Builder().baseUrl("http://127.0.0.1:" + empty.getAddress().getPort() + "/api/")
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).build());
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((EditText) feedback.findViewById(R.id.remarkTv)).setText("hello");
            submit(feedback);
            // A null body must surface as the data_error toast.
            waitUntil(() -> str(R.string.data_error).equals(toast()));
        } finally {
            // The server is stopped and RetrofitUtils is reset to its default in finally, so later
            // tests do not talk to this server even when an assertion fails.
            empty.stop(0);
            RetrofitUtils.init();
        }
    }

    // ---------------------------------------------------------------- helpers

    private static HomeActivity personalTab() {
        // A null intent builds HomeActivity as a plain launch.
        return personalTab(null);
    }

    private static HomeActivity personalTab(Intent intent) {
        // The nav click followed by idle switches to the Personal tab and lets pending main-thread
        // work finish before the caller looks up views.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        home.findViewById(R.id.nav_personal).performClick();
        idle();
        return home;
    }

    private static void confirm() {
        // The cast fails with ClassCastException if the latest dialog is not an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void submit(FeedbackActivity feedback) {
        feedback.findViewById(R.id.submitTv).performClick();
    }

    private static void type(RecyclerView rows, int position, String value) {
        EditText field = row(rows, position).findViewById(R.id.currencyEtv);
        // Focus is set before the text, so the change comes from the focused row, as when a user
        // types.
        field.requestFocus();
        field.setText(value);
    }

    private static double amount(RecyclerView rows, int position) {
        // Parses the row's text, so an empty or non-numeric field throws NumberFormatException;
        // the tests read only rows that hold a number.
        return Double.parseDouble(((EditText) row(rows, position).findViewById(R.id.currencyEtv)).getText().toString());
    }

    private static boolean[] checkedFlags() {
        // Takes each country's checked flag in list order, for comparing before and after.
        boolean[] flags = new boolean[Constants.COUNTRIES.size()];
        for (int i = 0; i < flags.length; i++) flags[i] = Constants.COUNTRIES.get(i).isChecked();
        return flags;
    }
}
