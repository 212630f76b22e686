/*
 * Robolectric tests of the account flows: email login from the personal tab, registration with a
 * mailed code and its countdown, password reset, WeChat and LINE login, logout, and log off. Each
 * test drives real activities by typing into fields and clicking buttons. It then checks toasts,
 * started activities and what ACache stores under keys such as TOKEN, USER_ID and nick_name.
 * Addresses built from nanoTime keep every registration distinct, and register calls AuthVm
 * directly to create a user without the screens. The WeChat and LINE helpers build the answers
 * those SDKs would deliver, so the app's result handling runs without either app being installed.
 */
package com.r2224779752.jbe.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.LogOffActivity;
import com.r2224779752.jbe.view.activity.LoginActivity;
import com.r2224779752.jbe.view.activity.PswdForgetActivity;
import com.r2224779752.jbe.view.activity.PswdSetActivity;
import com.r2224779752.jbe.view.activity.RegisterActivity;
import com.r2224779752.jbe.view.activity.SettingActivity;
import com.r2224779752.jbe.vm.AuthVm;
import com.r2224779752.jbe.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Issue 13: email login, registration with a mailed code, password reset, WeChat and LINE login, logout, log off. */
public class AccountTest extends AppTestBase {

    @Test
    public void emailLoginFromThePersonalTabStoresTheUserAndShowsTheNickname() {
        // A fresh account is registered first so the login has known credentials. Before any user
        // is stored, the personal tab must show the login prompt.
        String email = freshEmail();
        register(email, "Ann", "pw1");
        ActivityController<HomeActivity> home = personalTab();
        TextView name = home.get().findViewById(R.id.loginOrRegisterTv);
        assertEquals(str(R.string.login_or_register), name.getText().toString());
        name.performClick();
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.accountEdt, email);
        type(login, R.id.pswdEdt, "pw1");
        login.findViewById(R.id.loginTv).performClick();
        // The cache is read only after the login screen finishes, so the test waits for that.
        waitUntil(login::isFinishing);
        assertFalse(cache("TOKEN").isEmpty());
        assertFalse(cache("USER_ID").isEmpty());
        assertEquals(email, cache("user_name"));
        assertEquals("Ann", cache("nick_name"));
        // A user registered without an avatar stores an empty header_image, not null.
        assertEquals("", cache("header_image"));
        // Each of the four collection keys is expected to become an empty JSON array after login,
        // and each is awaited on its own.
        for (String k : new String[]{"Product_colllection", "Group_colllection", "Article_colllection", "Shop_colllection"}) {
            waitUntil(() -> "[]".equals(cache(k)));
        }
        // Pausing and resuming the home controller makes the personal tab show the stored nickname
        // in place of the login prompt.
        home.pause().resume();
        assertEquals("Ann", name.getText().toString());
    }

    @Test
    public void emailLoginNeedsBothFieldsAndAKnownPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.accountEdt, "nobody@mail.example");
        // With only the account typed, the empty password is rejected by its own toast. A wrong
        // password then gives login_failed, the screen stays open and no TOKEN is stored.
        login.findViewById(R.id.loginTv).performClick();
        assertToast(R.string.mail_password_can_not_be_empty);
        type(login, R.id.pswdEdt, "wrong");
        login.findViewById(R.id.loginTv).performClick();
        assertToast(R.string.login_failed);
        assertFalse(login.isFinishing());
        assertNull(cache("TOKEN"));
    }

    @Test
    public void theLoginGateFollowsTheStoredToken() {
        ActivityController<HomeActivity> home = personalTab();
        // With no token stored, every collection row and the wish list row shows pls_login and
        // starts nothing.
        for (int row : new int[]{R.id.goodsCollectionLay, R.id.shopCollectionLay, R.id.recommendCollectionLay,
                R.id.newsCollectionLay, R.id.wishListLay}) {
            home.get().findViewById(row).performClick();
            assertToast(R.string.pls_login);
            assertNull(shadowOf(home.get()).getNextStartedActivity());
        }
        // The avatar opens LoginActivity while logged out and SettingActivity once logIn has
        // stored a user.
        home.get().findViewById(R.id.loginOrRegisterImv).performClick();
        follow(LoginActivity.class);

        logIn();
        home.get().findViewById(R.id.loginOrRegisterImv).performClick();
        follow(SettingActivity.class);
        home.get().findViewById(R.id.wishListLay).performClick();
        // This only checks that the wish list row now starts some activity, without naming which
        // one.
        assertNotEquals(null, shadowOf(home.get()).getNextStartedActivity());
        // an open login screen closes itself once a user is stored
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void registerWithTheMailedCodeAfterTheCountdownThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.toRegisterTv).performClick();
        RegisterActivity reg = follow(RegisterActivity.class);
        String email = freshEmail();
        type(reg, R.id.accountEdt, email);
        TextView getCode = reg.findViewById(R.id.getVCodeTv);
        getCode.performClick();
        // Once the code is sent, the label starts at 60S and the button stays unclickable while
        // the countdown runs.
        waitUntil(() -> getCode.getText().toString().equals("60S"));
        assertFalse(getCode.isClickable());
        // Idling the main looper for 30 seconds takes the label from 60S to 30S. Another 30
        // seconds ends the countdown, which restores re_get_code and makes the button clickable
        // again.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("30S", getCode.getText().toString());
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(str(R.string.re_get_code), getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // The code typed is the latest one lastCode gives for this address. The next button then
        // finishes RegisterActivity and hands the address to PswdSetActivity as the email extra.
        type(reg, R.id.vcodeEdt, lastCode(email));
        reg.findViewById(R.id.nextBtn).performClick();
        waitUntil(reg::isFinishing);
        PswdSetActivity set = follow(PswdSetActivity.class);
        assertEquals(email, set.getIntent().getStringExtra("email"));
        type(set, R.id.accountEdt, "Bob");
        type(set, R.id.pswdSetEdt, "secret");
        type(set, R.id.pswdVerifyEdt, "secret");
        // A nickname and two matching passwords complete registration, toast register_succeed and
        // lead back to LoginActivity. There the new password logs in and stores the chosen
        // nickname.
        set.findViewById(R.id.loginTv).performClick();
        waitUntil(set::isFinishing);
        assertToast(R.string.register_succeed);
        LoginActivity again = follow(LoginActivity.class);
        type(again, R.id.accountEdt, email);
        type(again, R.id.pswdEdt, "secret");
        again.findViewById(R.id.loginTv).performClick();
        waitUntil(again::isFinishing);
        assertEquals("Bob", cache("nick_name"));
    }

    @Test
    public void registrationChecksEachInput() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertNull(reg.getCurrentFocus());
        reg.findViewById(R.id.regsiterScreenLay).performClick(); // a tap beside the fields, none in focus
        type(reg, R.id.accountEdt, "not-a-mail");
        // A malformed address is refused both when asking for a code and when pressing next.
        reg.findViewById(R.id.getVCodeTv).performClick();
        assertToast(R.string.invald_mail_addres);
        type(reg, R.id.vcodeEdt, "123456");
        reg.findViewById(R.id.nextBtn).performClick();
        assertToast(R.string.invald_mail_addres_or_code);

        String taken = freshEmail();
        // An address that is already registered is refused when asking for a code. No countdown
        // starts, so the button keeps its lbl_get_vcode label.
        register(taken, "Cy", "pw");
        type(reg, R.id.accountEdt, taken);
        reg.findViewById(R.id.getVCodeTv).performClick();
        assertToast(R.string.email_has_registered);
        assertEquals(str(R.string.lbl_get_vcode), ((TextView) reg.findViewById(R.id.getVCodeTv)).getText().toString());

        // With a valid new address and 123456 still in the code field, the code check fails with
        // check_failed. Clearing the field brings back the invalid mail or code toast.
        type(reg, R.id.accountEdt, freshEmail());
        reg.findViewById(R.id.nextBtn).performClick();
        assertToast(R.string.check_failed);
        type(reg, R.id.vcodeEdt, "");
        reg.findViewById(R.id.nextBtn).performClick();
        assertToast(R.string.invald_mail_addres_or_code);
        assertFalse(reg.isFinishing());

        // The email extra is the one RegisterActivity would pass. The checks run in order:
        // nickname, then password, then matching passwords, and a failure starts nothing.
        PswdSetActivity set = Robolectric.buildActivity(PswdSetActivity.class,
                new Intent().putExtra("email", freshEmail())).setup().get();
        set.findViewById(R.id.loginTv).performClick();
        assertToast(R.string.nickname_can_not_be_empty);
        type(set, R.id.accountEdt, "Dee");
        set.findViewById(R.id.loginTv).performClick();
        assertToast(R.string.password_can_not_be_empty);
        type(set, R.id.pswdSetEdt, "a");
        type(set, R.id.pswdVerifyEdt, "b");
        set.findViewById(R.id.loginTv).performClick();
        assertToast(R.string.password_should_be_same);
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void passwordResetChecksTheMailAndTheMailedCodeThenCloses() {
        String email = freshEmail();
        register(email, "Eve", "pw");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.pswdForgetTv).performClick();
        PswdForgetActivity reset = follow(PswdForgetActivity.class);
        assertNull(reset.getCurrentFocus());
        reset.findViewById(R.id.pswdForgetScreenLay).performClick(); // a tap beside the fields, none in focus
        reset.findViewById(R.id.nextBtn).performClick();
        assertToast(R.string.invald_mail_addres);
        type(reset, R.id.accountEdt, freshEmail());
        reset.findViewById(R.id.getVCodeTv).performClick();
        assertToast(R.string.email_has_not_registered);

        // The registration code is kept before a reset code is requested. The test can then show
        // that a different code was sent and that the older one is refused.
        String registerCode = lastCode(email);
        type(reset, R.id.accountEdt, email);
        TextView getCode = reset.findViewById(R.id.getVCodeTv);
        getCode.performClick();
        waitUntil(() -> getCode.getText().toString().equals("60S"));
        assertNotEquals(registerCode, lastCode(email));
        type(reset, R.id.vcodeEdt, registerCode);
        reset.findViewById(R.id.nextBtn).performClick();
        assertToast(R.string.invald_mail_addres_or_code);
        type(reset, R.id.vcodeEdt, lastCode(email));
        reset.findViewById(R.id.nextBtn).performClick();
        waitUntil(reset::isFinishing);
    }

    @Test
    public void weChatLoginStoresTheUserThatWeChatsCodeNames() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechatLoginTv).performClick();
        assertToast(R.string.pls_install_wx); // no WeChat app on this device: the SDK is not asked
        assertTrue(login.isFinishing());

        // An error code of -2 finishes WXEntryActivity without storing a token. An error code of 0
        // with a nanoTime-based code logs in, and the stored user is named WeChat.
        assertTrue(weChatAnswers(-2, "refused").isFinishing());
        assertNull(cache("TOKEN"));
        WXEntryActivity entry = weChatAnswers(0, "wx" + System.nanoTime());
        waitUntil(entry::isFinishing);
        assertFalse(cache("TOKEN").isEmpty());
        assertEquals("WeChat", cache("nick_name"));
    }

    @Test
    public void lineLoginStoresTheUserOnSuccessOnly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.lineLoginLay).performClick();
        // The LINE button starts a login for a result with the action LineLoginApi.ACTION_LOGIN.
        // The same request intent is reused to deliver each answer back.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LineLoginApi.ACTION_LOGIN, request.getAction());
        // Neither a cancel nor an internal error logs in or closes the screen. idle lets any work
        // posted by those results run before the checks.
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, lineResult(LineApiResponseCode.CANCEL, null));
        shadowOf(login).receiveResult(request, Activity.RESULT_CANCELED, lineResult(LineApiResponseCode.INTERNAL_ERROR, null));
        idle();
        assertFalse(login.isFinishing());
        assertNull(cache("TOKEN"));

        // On success, the profile's display name and picture URL become nick_name and
        // header_image. The user ID differs on every run.
        LineProfile profile = new LineProfile("U" + System.nanoTime(), "Lin", Uri.parse("http://img.example/lin.png"));
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, lineResult(LineApiResponseCode.SUCCESS, profile));
        waitUntil(login::isFinishing);
        assertFalse(cache("TOKEN").isEmpty());
        assertEquals("Lin", cache("nick_name"));
        assertEquals("http://img.example/lin.png", cache("header_image"));
    }

    @Test
    public void logOutBlanksTheUserAndLogOffShowsOnlyWhenLoggedIn() {
        logIn();
        // The test waits for Shop_colllection to be filled after logIn, then seeds SCANED_PRODUCT
        // so the check below also covers a scan key.
        waitUntil(() -> "[]".equals(cache("Shop_colllection")));
        ACache.get(JbeApp.getInstence()).put("SCANED_PRODUCT", "[1]");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logoff = setting.findViewById(R.id.logoff);
        // The log off row is visible while a user is stored. It opens LogOffActivity, whose back
        // button closes it.
        assertEquals(View.VISIBLE, logoff.getVisibility());
        logoff.performClick();
        LogOffActivity off = follow(LogOffActivity.class);
        assertEquals(str(R.string.important_reminder), ((Toolbar) off.findViewById(R.id.toolbar)).getTitle().toString());
        off.findViewById(R.id.backTv).performClick();
        assertTrue(off.isFinishing());

        // Logout finishes SettingActivity, and every user, collection and scan key then reads back
        // as an empty string, not null.
        setting.findViewById(R.id.logoutTv).performClick();
        assertTrue(setting.isFinishing());
        for (String k : new String[]{"USER_ID", "TOKEN", "user_name", "nick_name", "header_image", "Product_colllection",
                "Group_colllection", "Article_colllection", "Shop_colllection", "SCANED_PRODUCT", "SCANED_SHELF"}) {
            assertEquals(k, "", cache(k));
        }
        // A new SettingActivity hides the log off row once the user is blanked.
        View gone = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.logoff);
        assertEquals(View.GONE, gone.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static String freshEmail() {
        // nanoTime gives each call a different local part, so a new address does not match an
        // account registered earlier in the run.
        return "u" + System.nanoTime() + "@mail.example";
    }

    /** Registers through the app's AuthVm with the code the mail stand-in sent. */
    private static void register(String email, String nickName, String password) {
        // Each step waits for its LiveData to hold a value before the next starts, because
        // checking the code needs a sent code and registering needs a checked one. The waits only
        // confirm that an answer arrived, not that it succeeded.
        AuthVm vm = new AuthVm();
        vm.sendEmailCode(email);
        waitUntil(() -> vm.sendEmailCodeRespData.getValue() != null);
        vm.checkCode(email, lastCode(email));
        waitUntil(() -> vm.checkCodeRespData.getValue() != null);
        vm.emailRegister(email, nickName, password); // the app's own argument order (PswdSetActivity)
        waitUntil(() -> vm.userData.getValue() != null);
    }

    /**
     * A null profile builds a failed result with an error and no credential. A profile builds a
     * result with an access token and no error.
     */
    private static Intent lineResult(LineApiResponseCode code, LineProfile profile) {
        return new Intent().putExtra(LineLoginResult.EXTRA_RESULT,
                new LineLoginResult(code, profile == null ? null : new LineCredential(new LineAccessToken("t")), profile, profile == null ? new LineApiError("no") : null));
    }

    /** Plays WeChat's part: starts WXEntryActivity with a SendAuth answer as the 6.8.0 SDK's handleIntent reads it. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        // The response is written into the extras with toBundle. The _mmessage_ fields and the
        // token key are then added, so the SDK's intent handling accepts the answer as coming from
        // the com.tencent.mm package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        Intent intent = new Intent(JbeApp.getInstence(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, pkg));
        // Setting up the activity runs its handling of the answer. Callers read the outcome from
        // isFinishing and the cache.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static ActivityController<HomeActivity> personalTab() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Selecting nav_personal and idling lets the personal tab attach before tests look up its
        // views. The controller is returned so a test can pause and resume the activity.
        home.get().<BottomNavigationView>findViewById(R.id.bottomNav).setSelectedItemId(R.id.nav_personal);
        idle();
        return home;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A key that was never written reads as null, while a key blanked by logout reads as an empty
     * string.
     */
    private static String cache(String key) {
        return ACache.get(JbeApp.getInstence()).getAsString(key);
    }
}
