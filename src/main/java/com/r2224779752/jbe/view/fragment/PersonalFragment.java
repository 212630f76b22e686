/*
 * Builds the personal-center tab: it shows the signed-in user's nickname and avatar, or a login
 * prompt, and sends taps on its rows to other screens. init only wires one shared click listener.
 * onResume rereads the cached login data and the current language on every resume. onClick checks
 * CommUtil.isAuthorized before opening account-bound lists and shows a login toast otherwise. The
 * wish list is opened for a result, and onActivityResult turns the returned code into a
 * HomeFragmentSwitchEvent on the default EventBus.
 */
package com.r2224779752.jbe.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.bean.HomeFragmentSwitchEvent;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DataUtils;
import com.r2224779752.jbe.view.activity.CurrencyExchangeActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.LoginActivity;
import com.r2224779752.jbe.view.activity.NewsCollectionActivity;
import com.r2224779752.jbe.view.activity.ProductCollectionActivity;
import com.r2224779752.jbe.view.activity.RecommendCollectionActivity;
import com.r2224779752.jbe.view.activity.ScanHistoryActivity;
import com.r2224779752.jbe.view.activity.SettingActivity;
import com.r2224779752.jbe.view.activity.ShopCollectionActivity;
import com.r2224779752.jbe.view.activity.SwitchCurrencyActivity;
import com.r2224779752.jbe.view.activity.WXShareActivity;
import com.r2224779752.jbe.view.activity.WishListActivity;
import com.r2224779752.jbe.view.activity.WishListDetailActivity;
import com.r2224779752.jbe.view.widget.RoundImageView;
import com.sq.languagelib.MultiLanguageUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment itself is the listener for every row, so all taps reach onClick and are told apart
 * there by view id.
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.loginOrRegisterImv)
    RoundImageView loginOrRegisterImv;
    @BindView(R.id.loginOrRegisterTv)
    TextView loginOrRegisterTv;
    @BindView(R.id.headerBGImv)
    ImageView headerBGImv;
    @BindView(R.id.goodsCollectionLay)
    LinearLayout goodsCollectionLay;
    @BindView(R.id.shopCollectionLay)
    LinearLayout shopCollectionLay;
    @BindView(R.id.newsCollectionLay)
    LinearLayout newsCollectionLay;
    @BindView(R.id.scanHistoryLay)
    LinearLayout scanHistoryLay;
    @BindView(R.id.shareAppLay)
    LinearLayout shareAppLay;
    @BindView(R.id.followServiceLay)
    LinearLayout followServiceLay;
    @BindView(R.id.currencyExchangeLay)
    LinearLayout currencyExchangeLay;
    @BindView(R.id.settingLay)
    LinearLayout settingLay;
    @BindView(R.id.simpleTraditionalLay)
    LinearLayout simpleTraditionalLay;
    @BindView(R.id.recommendCollectionLay)
    LinearLayout recommendCollectionLay;
    /**
     * switchLangImv and switchLangTv always offer the language other than the current one. Both
     * initData and the confirmed switch dialog update them.
     */
    @BindView(R.id.switchLangImv)
    ImageView switchLangImv;
    @BindView(R.id.switchLangTv)
    TextView switchLangTv;
    @BindView(R.id.wishListLay)
    LinearLayout wishListLay;
    @BindView(R.id.switchCurrencyLay)
    LinearLayout switchCurrencyLay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void onShow() {

    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so the header is refreshed after returning
        // from LoginActivity or SettingActivity.
        super.onResume();
        initData();
    }

    private void initView(){
        // The header background is the bundled blue image, loaded as a bitmap and passed through a
        // BlurTransformation built with argument 33.
        Glide.with(mContext)
                .asBitmap()
                .load(R.mipmap.blue)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(33)))
                .into(headerBGImv);
        //单击事件
        loginOrRegisterImv.setOnClickListener(this);
        // Together with the call above, fourteen views share this listener. A new clickable row
        // needs both a call here and a case in onClick.
        loginOrRegisterTv.setOnClickListener(this);
        goodsCollectionLay.setOnClickListener(this);
        shopCollectionLay.setOnClickListener(this);
        newsCollectionLay.setOnClickListener(this);
        shareAppLay.setOnClickListener(this);
        scanHistoryLay.setOnClickListener(this);
        followServiceLay.setOnClickListener(this);
        currencyExchangeLay.setOnClickListener(this);
        settingLay.setOnClickListener(this);
        simpleTraditionalLay.setOnClickListener(this);
        recommendCollectionLay.setOnClickListener(this);
        wishListLay.setOnClickListener(this);
        switchCurrencyLay.setOnClickListener(this);
    }

    private void initData(){

        // When signed in, the nickname and avatar URL come from ACache under the keys nick_name
        // and header_image. An empty or null avatar value falls back to the bundled logo. When
        // signed out, the header shows the logo and the login_or_register text.
        if (CommUtil.isAuthorized()){
            String userNickName = ACache.get(mContext).getAsString("nick_name");
            String headerImage = ACache.get(mContext).getAsString("header_image");
            if (StringUtils.isEmpty(headerImage)){
                Glide.with(mContext).asBitmap()
                        .load(R.mipmap.logo_blue)
                        .into(loginOrRegisterImv);
            }else {
                Glide.with(mContext).asBitmap()
                        .load(headerImage)
                        .into(loginOrRegisterImv);
            }
            loginOrRegisterTv.setText(userNickName);
        }else {
            Glide.with(mContext).asBitmap()
                    .load(R.mipmap.logo_blue)
                    .into(loginOrRegisterImv);
            loginOrRegisterTv.setText(getString(R.string.login_or_register));
        }

        //切换语言
        if (DataUtils.getCurLanguage().equals("zh-cn")) {
            // Under zh-cn the row shows the jian icon with simple_to_trad. Any other language
            // value takes the else branch and shows the fan icon with trad_to_simple.
            switchLangImv.setImageResource(R.mipmap.jian_icon);
            switchLangTv.setText(getString(R.string.simple_to_trad));
        }else {
            switchLangImv.setImageResource(R.mipmap.fan_icon);
            switchLangTv.setText(getString(R.string.trad_to_simple));
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is created per tap. It gets a target class only in branches that start an
        // activity; the other branches leave it unused.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.loginOrRegisterImv:
            case R.id.loginOrRegisterTv:
                // When signed in, tapping the avatar or name opens SettingActivity, the same
                // screen as the setting row. When signed out, it opens login rather than showing
                // the toast.
                if (CommUtil.isAuthorized()){
                    intent.setClass(mContext, SettingActivity.class);
                    startActivity(intent);
                }else {
                    intent.setClass(mContext, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // The product, shop, recommend and news collection rows and the wish list share this
            // guard. Without authorization nothing starts and the pls_login toast appears.
            case R.id.goodsCollectionLay:
                if(CommUtil.isAuthorized()){
                    intent.setClass(mContext, ProductCollectionActivity.class);
                    startActivity(intent);
                }else {
                    showAuthWarningToast();
                }
                break;
            case R.id.shopCollectionLay:
                if(CommUtil.isAuthorized()){
                    intent.setClass(mContext, ShopCollectionActivity.class);
                    startActivity(intent);
                }else {
                    showAuthWarningToast();
                }
                break;
            case R.id.recommendCollectionLay:
                if(CommUtil.isAuthorized()){
                    intent.setClass(mContext, RecommendCollectionActivity.class);
                    startActivity(intent);
                }else {
                    showAuthWarningToast();
                }
                break;
            case R.id.newsCollectionLay:
                if(CommUtil.isAuthorized()){
                    intent.setClass(mContext, NewsCollectionActivity.class);
                    startActivity(intent);
                }else {
                    showAuthWarningToast();
                }
                break;
            case R.id.scanHistoryLay:
                intent.setClass(mContext, ScanHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.wishListLay:
                if (CommUtil.isAuthorized()){
                    intent.setClass(mContext, WishListActivity.class);
                    // The request code 0 is never checked on return, because onActivityResult
                    // switches only on the result code.
                    startActivityForResult(intent, 0);
                }else {
                    showAuthWarningToast();
                }
                break;
            case R.id.shareAppLay:
                intent.setClass(mContext, WXShareActivity.class);
                startActivity(intent);
                break;
            case R.id.followServiceLay:
                //关注公众号(复制公众号名称到剪切板)
                handleFollowSerive();
                break;
            case R.id.simpleTraditionalLay:
                switchLanguage();
                break;
            case R.id.currencyExchangeLay:
                intent.setClass(mContext, SwitchCurrencyActivity.class);
                startActivity(intent);
                break;
            case R.id.settingLay:
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.switchCurrencyLay:
                // This is the last case, so it needs no break. Ids with no case fall out of the
                // switch with the Intent unused.
                intent.setClass(mContext, CurrencyExchangeActivity.class);
                startActivity(intent);
        }
    }

    private void showAuthWarningToast(){
        showToast(getString(R.string.pls_login));
    }

    /**
     * Asks for confirmation, then changes the app language through MultiLanguageUtil and starts
     * HomeActivity. Both the message and the new value depend on the language read at the time.
     * For example, zh-cn gives switch_to_trad and updateLanguage(3); anything else gives
     * switch_to_simple and updateLanguage(2).
     */
    private void switchLanguage(){
        //切换语言
        String message;
        if (DataUtils.getCurLanguage().equals("zh-cn")) {
            message = getString(R.string.switch_to_trad);
        }else {
            message = getString(R.string.switch_to_simple);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.common_tip));
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.common_confirm), (dialog, which) -> {
            dialog.dismiss();
            // The language is read before updateLanguage runs. So the zh-cn branch sets the fan
            // icon and trad_to_simple, which are the labels initData shows for a language other
            // than zh-cn. This keeps the row in step with the new setting.
            if (DataUtils.getCurLanguage().equals("zh-cn")) {
                MultiLanguageUtil.getInstance().updateLanguage(3);
                switchLangImv.setImageResource(R.mipmap.fan_icon);
                switchLangTv.setText(getString(R.string.trad_to_simple));
            }else {
                MultiLanguageUtil.getInstance().updateLanguage(2);
                switchLangImv.setImageResource(R.mipmap.jian_icon);
                switchLangTv.setText(getString(R.string.simple_to_trad));
            }
            // After the language is updated, HomeActivity is started again with the CLEAR_TOP and
            // CLEAR_TASK flags, rather than only this fragment being refreshed.
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        // Cancelling only closes the dialog, so the language and labels stay as they were.
        builder.setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Copies a fixed account name to the clipboard as soon as the row is tapped, before the dialog
     * shows, so the text stays copied even if the user cancels. Confirming opens WeChat's launcher
     * activity in a new task when CommUtil.isWeixinAvilible reports it available. Otherwise it
     * shows the pls_install_wx toast.
     */
    private void handleFollowSerive(){
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", "示例服务号");
        cmb.setPrimaryClip(clipData);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.common_tip));
        builder.setMessage(getString(R.string.go_to_follow_wx));
        builder.setPositiveButton(getString(R.string.common_confirm), (dialog, which) -> {
            dialog.dismiss();
            if (CommUtil.isWeixinAvilible(mContext)) {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            }else {
                showToast(getString(R.string.pls_install_wx));
            }
        });
        builder.setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Only the result code is examined. SCAN_CODE posts a HomeFragmentSwitchEvent named
     * ScanFragment, and CATEGORY_CODE posts one named CategoryFragment. Any other result code
     * posts nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case WishListDetailActivity.SCAN_CODE:
                EventBus.getDefault().post(new HomeFragmentSwitchEvent("ScanFragment"));
                break;
            case WishListDetailActivity.CATEGORY_CODE:
                EventBus.getDefault().post(new HomeFragmentSwitchEvent("CategoryFragment"));
                break;
            default:
                break;
        }
    }


}
