/*
 * Login screen offering email/password, WeChat and LINE sign-in. Email results arrive on
 * authVm.userData and LINE results on authVm.linLoginData. Both observers feed initData, which
 * stores a non-null user through storeUser and closes the screen, or shows a failure toast when
 * the user is null. LINE sign-in runs in two steps: lineLogin starts the SDK's login screen with
 * request code 0, and onActivityResult turns a successful result into a LineLoginParam for
 * authVm.lineLogin. onPostResume also closes the screen whenever it resumes while
 * CommUtil.isAuthorized reports true.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.User;
import com.r2224779752.jbe.bean.auth.LineLoginParam;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.WxShareAndLoginUtils;
import com.r2224779752.jbe.vm.AuthVm;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.Arrays;

public class LoginActivity extends BaseActivity {

  /**
   * The same channel id is passed to both LINE login intent builders in lineLogin.
   */
  private static final String LINE_CHANNEL_ID = "YOUR_LINE_CHANNEL_ID";

  @BindView(R.id.backLay) LinearLayout backLay;
  @BindView(R.id.loginScreenLay) LinearLayout loginScreenLay;
  @BindView(R.id.accountEdt) EditText accountEdt;
  @BindView(R.id.pswdEdt) EditText pswdEdt;
  @BindView(R.id.loginTv) TextView loginTv;
  @BindView(R.id.toRegisterTv) TextView toRegisterTv;
  @BindView(R.id.pswdForgetTv) TextView pswdForgetTv;
  @BindView(R.id.wechatLoginTv) LinearLayout wechatLoginTv;
  private AuthVm authVm;
  private PersonalVm personalVm;

  @Override
  protected void init() {
    authVm = ViewModelProviders.of(this).get(AuthVm.class);
    personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
    initEmailLogin();
    initLineLogin();
  }

  /**
   * 响应
   */
  @Override protected void onPostResume() {
    // The authorization check runs on every resume, including the return from the register,
    // password-reset and LINE screens.
    super.onPostResume();
    ///判断一下是否已经授权了
    if(CommUtil.isAuthorized()){ finish(); }
  }

  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.backLay:
        finish();
        break;
      case R.id.loginScreenLay: {
        //隐藏软键盘
        InputMethodManager imm =
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and the keyboard is hidden only when some view
        // currently holds focus.
        if (imm != null) {
          View focusView = getCurrentFocus();
          if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
          }
        }
        break;
      }
      case R.id.loginTv:
        emailLogin();
        break;
      case R.id.toRegisterTv:
        startActivity(new Intent(this, RegisterActivity.class));
        break;
      case R.id.pswdForgetTv:
        startActivity(new Intent(this, PswdForgetActivity.class));
        break;
      case R.id.wechatLoginTv: {
        WxShareAndLoginUtils.WxLogin(this);//微信登录授权，授权成功后会回调WXEntryActivity
        // The screen closes right after the WeChat request is sent, so the WeChat result is
        // handled outside this activity.
        finish();
        break;
      }
      case R.id.lineLoginLay:
        lineLogin();
        break;
    }
  }

  /**
   * 邮箱登录监听
   */
  private void initEmailLogin() {
    authVm.userData.observe(this, user -> {
      initData(user);
    });
  }

  private void initLineLogin() {
    authVm.linLoginData.observe(this, user -> {
      initData(user);
    });
  }

  /**
   * The email and LINE observers both call this, so both paths store the user and close the screen
   * in the same way.
   */
  private void initData(User user) {
    if (user != null) {
      storeUser(this, user, personalVm);
      //关闭activity
      finish();
    } else {
      showToast(getString(R.string.login_failed));
    }
  }

  /**
   * Stores a logged-in user and syncs the local collections; WXEntryActivity stores a WeChat user the same way.
   */
  public static void storeUser(Context context, User user, PersonalVm personalVm) {
    String userName = user.getUserName();
    String nickName = user.getNickName();
    // Null or empty names and head image are stored as "". The user id and token are stored
    // exactly as returned.
    userName = StringUtils.isEmpty(userName) ? "" : userName;
    nickName = StringUtils.isEmpty(nickName) ? "" : nickName;
    String headImage = user.getHeadImage();
    headImage = StringUtils.isEmpty(headImage) ? "" : headImage;
    ACache.get(context).put("USER_ID", user.getUserId());
    ACache.get(context).put("TOKEN", user.getToken());
    ACache.get(context).put("user_name", userName);
    ACache.get(context).put("nick_name", nickName);
    ACache.get(context).put("header_image", headImage);
    //登录成功后同步本地收藏
    personalVm.updateLocalProductCollection();//同步本地产品收藏到云端
    personalVm.updateLocalGroupCollection();//同步本地拼团收藏到云端
    personalVm.updateLocalArticleCollection();//同步本地知识收藏到云端
    personalVm.updateLocalShopCollection();//同步本地店铺收藏到云端
  }

  /**
   * 邮箱登录
   */
  private void emailLogin() {
    String account = String.valueOf(accountEdt.getText());
    String password = String.valueOf(pswdEdt.getText());
    // No trimming is done, so a value made only of spaces still counts as filled.
    if (account.length() > 0 && password.length() > 0) {
      authVm.emailLogin(account, password);
    } else {
      showToast(getString(R.string.mail_password_can_not_be_empty));
    }
  }

  /**
   * LINE登录
   */
  private void lineLogin() {
    LineAuthenticationParams params = new LineAuthenticationParams.Builder()
        .scopes(Arrays.asList(Scope.PROFILE))
        .build();
    // Uses the LINE app's own sign-in when its package is installed, and otherwise the SDK flow
    // that does not rely on the app.
    Intent loginIntent = checkApkExist(this,"jp.naver.line.android") ?
        LineLoginApi.getLoginIntent(this, LINE_CHANNEL_ID, params) :
        LineLoginApi.getLoginIntentWithoutLineAppAuth(this,LINE_CHANNEL_ID,params);
    // Request code 0 is the value onActivityResult checks for a LINE result.
    startActivityForResult(loginIntent, 0);
  }

  public boolean checkApkExist(Context context, String packageName) {
    if (packageName == null)
      return false;

    // getApplicationInfo throws for an unknown package, which becomes false.
    // GET_UNINSTALLED_PACKAGES also counts packages that were uninstalled but kept their data.
    try {
      context.getPackageManager()
          .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
// Handle case of LINE Login.
      case 0:
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        switch (result.getResponseCode()) {
// Handle Successful Login.
          case SUCCESS: {
            result.getLineCredential().getAccessToken().getTokenString();
            LineProfile profile = result.getLineProfile();
            String userId = profile.getUserId();
            String name = profile.getDisplayName();
            Uri headImg = profile.getPictureUrl();

            LineLoginParam param = new LineLoginParam();
            // A missing profile picture is sent as "". The LINE user id becomes the third-party
            // uid, and the server's answer comes back through linLoginData.
            param.setHeadImage(headImg == null ? "" : headImg.toString());
            param.setNickName(name);
            param.setThirdAppUId(userId);
            authVm.lineLogin(param);

            break;
          }

// Handle cancellation of Login.
          case CANCEL:
            // On cancel the attempt is only logged, and the screen stays open for another try.
            Log.e("ERROR", "LINE Login Canceled by user.");
            break;

// Handle error.
          default: {
            Log.e("ERROR", "Login FAILED!");
            Log.e("ERROR", result.getErrorData().toString());
            break;
          }
        }
        break;
      default: {
        // Results for any request code other than 0 are only logged.
        Log.e("ERROR", "Unsupported Request");
      }
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_login;
  }
}
