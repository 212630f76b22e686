/*
 * Runs the first registration step: the user enters an email, asks for a verification code, then
 * submits the code, and only an accepted code moves on to the password screen. Every request goes
 * through AuthVm. Each answer comes back through a LiveData observer registered once in init, so a
 * click only starts a request and the observer decides what follows. Asking for a code takes two
 * calls in order: a registered-address check first, and the send only when that check reports
 * false.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.CountDownTimerUtils;
import com.r2224779752.jbe.vm.AuthVm;


/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.regsiterScreenLay)
    LinearLayout regsiterScreenLay;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.accountEdt)
    EditText accountEdt;
    @BindView(R.id.vcodeEdt)
    EditText vcodeEdt;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    @BindView(R.id.getVCodeTv)
    TextView getVCodeTv;

    /**
     * Created in init before any observer is attached; the click handlers assume init has already
     * run.
     */
    private AuthVm authVm;
    /**
     * Last address read from accountEdt by getVCode or checkCode. The check observer sends the
     * code to this value, and gotoNext forwards it.
     */
    private String email;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // Binding must come first, because the toolbar call on the next line needs the bound
        // field.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(v -> finish());
        authVm = ViewModelProviders.of(this).get(AuthVm.class);
        initSendEmailCode();
        initRegister();
    }


    /**
     * Has the public View-parameter signature that android:onClick layout attributes require; this
     * class never registers it itself.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.nextBtn:
                checkCode();
                break;
            case R.id.getVCodeTv:
                getVCode();
                break;
            case R.id.regsiterScreenLay://非编辑区域-点击收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no view in focus there is no keyboard to hide.
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化发送邮箱验证码相关监听
     *
     */
    private void initSendEmailCode() {
        // A true status means the address is taken and no code is sent. Otherwise the code goes to
        // the address getVCode captured, even if the field has been edited since.
        authVm.emailIsRegisteredRespData.observe(this, emailIsRegisteredResp -> {
            if (emailIsRegisteredResp.isStatus()) {
                showToast(getString(R.string.email_has_registered));
            } else {
                authVm.sendEmailCode(email);
            }
        });
        authVm.sendEmailCodeRespData.observe(this, sendEmailCodeResp -> {

            if (sendEmailCodeResp.isStatus()) {
                // Hands getVCodeTv, 60000 ms in total, a 1000 ms step (60 ticks) and the
                // re_get_code text to CountDownTimerUtils; a failed send starts no timer.
                new CountDownTimerUtils(getVCodeTv, 60000, 1000, getString(R.string.re_get_code)).start();
            }
        });
    }

    /**
     * 初始化注册相关监听
     *
     */
    private void initRegister() {
        // Any status other than true shows check_failed and keeps the user here to retry.
        authVm.checkCodeRespData.observe(this, checkCodeResp -> {
            if (checkCodeResp.isStatus()) {
                gotoNext();
            } else {
                showToast(getString(R.string.check_failed));
            }
        });
    }

    /**
     * Stores the raw text in email before it is validated, so even an invalid entry replaces the
     * previous value.
     */
    private void getVCode() {
        email = String.valueOf(accountEdt.getText());
        if (CommUtil.isMailAddress(email)) {
            authVm.checkEmailIsRegistered(email);
        } else {
            showToast(getString(R.string.invald_mail_addres));
        }
    }

    /**
     * 验证验证码
     *
     */
    private void checkCode() {
        email = String.valueOf(accountEdt.getText());
        String code = String.valueOf(vcodeEdt.getText());
        // Both checks run locally: a valid address plus an empty code field (length 0) shows the
        // combined error and sends no request.
        if (CommUtil.isMailAddress(email) && code.length() > 0) {
            authVm.checkCode(email, code);
        } else {
            showToast(getString(R.string.invald_mail_addres_or_code));
        }

    }

    /**
     * 验证码校验成功后，进行下一步
     */
    private void gotoNext() {
        // email still holds the address that checkCode sent, whatever the field shows now.
        Intent intent = new Intent(this, PswdSetActivity.class);
        intent.putExtra("email", email);
        // Finishing before the launch takes this form off the back stack, so Back from
        // PswdSetActivity will not return here.
        finish();
        startActivity(intent);
    }
}
