package com.r2224779752.jbe.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.User;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.view.activity.LoginActivity;
import com.r2224779752.jbe.vm.AuthVm;
import com.r2224779752.jbe.vm.PersonalVm;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls back here after the login authorization that LoginActivity starts. A granted
 * authorization's code is exchanged for the user through AuthVm.weChatLogin; any other result just
 * closes the screen.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AuthVm authVm = ViewModelProviders.of(this).get(AuthVm.class);
            authVm.weChatLogin(((SendAuth.Resp) resp).code, this::onWeChatLogin);
        } else {
            finish();
        }
    }

    /**
     * Stores the user as LoginActivity does after an email login.
     */
    private void onWeChatLogin(User user) {
        if (user != null) {
            LoginActivity.storeUser(this, user, ViewModelProviders.of(this).get(PersonalVm.class));
        } else {
            ToastUtils.showShort(getString(R.string.login_failed));
        }
        finish();
    }

    public interface WeChatLoginCallback {
        void onSucceed(User user);
    }
}
