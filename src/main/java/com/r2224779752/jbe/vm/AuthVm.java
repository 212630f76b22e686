/*
 * Drives the account flows: sending and checking email codes, email registration and login, WeChat
 * and LINE login, checking whether an email is registered, password-reset codes, and an
 * app-download report. Each method builds a request object where one is needed, enqueues the call
 * through RetrofitUtils, and hands the response to one LiveData field. weChatLogin is the
 * exception: it passes the result straight to a callback from WXEntryActivity. Email registration
 * and email login publish to the same field, and LINE login uses its own.
 */
package com.r2224779752.jbe.vm;

import androidx.lifecycle.MutableLiveData;

import com.r2224779752.jbe.api.AuthApi;
import com.r2224779752.jbe.base.BaseViewModel;
import com.r2224779752.jbe.bean.AppDownloadParam;
import com.r2224779752.jbe.bean.AppDownloadResp;
import com.r2224779752.jbe.bean.StatusOnlyResp;
import com.r2224779752.jbe.bean.User;
import com.r2224779752.jbe.bean.auth.CheckCodeResp;
import com.r2224779752.jbe.bean.auth.EmailLoginParam;
import com.r2224779752.jbe.bean.auth.EmailRegisterParam;
import com.r2224779752.jbe.bean.auth.LineLoginParam;
import com.r2224779752.jbe.bean.auth.SendEmailCodeResp;
import com.r2224779752.jbe.bean.auth.WeChatLoginParam;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.wxapi.WXEntryActivity;

public class AuthVm extends BaseViewModel {
    /**
     * Written by both emailRegister and emailLogin, so the value alone does not show which call
     * produced it.
     */
    public MutableLiveData<User> userData = new MutableLiveData<>();
    public MutableLiveData<SendEmailCodeResp> sendEmailCodeRespData = new MutableLiveData<>();
    public MutableLiveData<CheckCodeResp> checkCodeRespData = new MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> emailIsRegisteredRespData = new MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> sendResetPasswordCodeRespData = new MutableLiveData<>();
    public MutableLiveData<StatusOnlyResp> checkPasswordCodeRespData = new MutableLiveData<>();
    public MutableLiveData<AppDownloadResp> appDownloadData = new MutableLiveData<>();
    /**
     * Only lineLogin writes this field; email logins go to userData instead.
     */
    public MutableLiveData<User> linLoginData = new MutableLiveData<>();
    private AuthApi api = RetrofitUtils.api(AuthApi.class);

    public void sendEmailCode(String email) {
        RetrofitUtils.enqueue(api.sendEmailCode(email), (call, data) -> sendEmailCodeRespData.setValue(data));
    }

    public void checkCode(String email, String code) {
        RetrofitUtils.enqueue(api.checkCode(email, code), (call, data) -> checkCodeRespData.setValue(data));
    }

    public void emailRegister(String email, String password, String emailCode) {
        // The constructor arguments run email, code, password, email, so the email fills both the
        // first and the last slot. Swapping emailCode and password here would send each in the
        // other's place.
        EmailRegisterParam param = new EmailRegisterParam(email, emailCode, password, email);
        RetrofitUtils.enqueue(api.emailRegister(param), (call, data) -> userData.setValue(data));
    }

    public void emailLogin(String email, String password) {
        EmailLoginParam param = new EmailLoginParam(email, password);
        RetrofitUtils.enqueue(api.emailLogin(param), (call, data) -> userData.setValue(data));
    }

    /**
     * The result skips LiveData and goes to callback.onSucceed, so callback must be non-null when
     * the response arrives.
     */
    public void weChatLogin(String code, WXEntryActivity.WeChatLoginCallback callback) {
        WeChatLoginParam param = new WeChatLoginParam(code);
        RetrofitUtils.enqueue(api.weChatLogin(param), (call, data) -> callback.onSucceed(data));
    }

    /**
     * The caller builds the whole LineLoginParam, and it is sent unchanged.
     */
    public void lineLogin(LineLoginParam param) {
        RetrofitUtils.enqueue(api.lineLogin(param), (call, data) -> linLoginData.setValue(data));
    }

    public void checkEmailIsRegistered(String email) {
        RetrofitUtils.enqueue(api.checkEmailIsRegistered(email), (call, data) -> emailIsRegisteredRespData.setValue(data));
    }

    public void sendResetPasswordCode(String email) {
        RetrofitUtils.enqueue(api.sendResetPasswordCode(email), (call, data) -> sendResetPasswordCodeRespData.setValue(data));
    }

    /**
     * Verifies a password-reset code for the email, and the status goes to
     * checkPasswordCodeRespData.
     */
    public void checkPassWordCode(String email, String code) {
        RetrofitUtils.enqueue(api.checkPassWordCode(email, code), (call, data) -> checkPasswordCodeRespData.setValue(data));
    }

    public void postAppDownload() {
        // Built with the no-argument constructor, so whatever it carries is set inside
        // AppDownloadParam itself.
        AppDownloadParam param = new AppDownloadParam();
        RetrofitUtils.enqueue(api.postAppDownload(param), (call, data) -> appDownloadData.setValue(data));
    }

}
