/*
 * Runs the reset-code step of a forgotten-password screen. A get-code tap validates the typed
 * email and asks AuthVm whether it is registered; a positive answer makes the observer request a
 * reset code, and a sent code starts a countdown on the get-code view. The next button then sends
 * the stored email with the typed code, and a passing check closes the screen. Requests go out
 * through AuthVm methods and results come back through its LiveData fields, which initData()
 * observes once from init().
 */
package com.r2224779752.jbe.view.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.CountDownTimerUtils;
import com.r2224779752.jbe.vm.AuthVm;


public class PswdForgetActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pswdForgetScreenLay)
    LinearLayout pswdForgetScreenLay;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.accountEdt)
    EditText accountEdt;
    @BindView(R.id.getVCodeTv)
    TextView getVCodeTv;
    @BindView(R.id.vcodeEdt)
    EditText vcodeEdt;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    private AuthVm authVm;
    /**
     * Address from the most recent get-code tap. checkCode() sends this value, not the current
     * text of accountEdt, and it stays null until get-code is tapped once.
     */
    private String email;

    @Override
    protected int getLayout() {
        return R.layout.activity_pswd_forget;
    }

    @Override
    protected void init() {
        toolbar.setNavigationOnClickListener(view -> finish());
        // The ViewModel must exist before initData() registers observers on its LiveData fields.
        authVm = ViewModelProviders.of(this).get(AuthVm.class);
        initData();
    }

    public void onViewClick(View view) {
        // A tap on the screen layout hides the soft keyboard, while the other two ids start the
        // two request steps.
        switch (view.getId()) {
            case R.id.pswdForgetScreenLay:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no view in focus there is no keyboard to hide.
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                break;
            case R.id.getVCodeTv:
                getCode();
                break;
            case R.id.nextBtn:
                checkCode();
                break;
        }
    }

    private void checkCode() {
        String code = String.valueOf(vcodeEdt.getText());
        // Null means get-code was never tapped, so there is no address to check the code against.
        if (null == this.email) {
            showToast(getString(R.string.invald_mail_addres));
            return;
        }
        authVm.checkPassWordCode(this.email, code);
    }

    private void getCode() {
        // Stored before validation, so checkCode() and the observers use the address typed at this
        // tap.
        email = String.valueOf(accountEdt.getText());
        if (!CommUtil.isMailAddress(email)) {
            showToast(getString(R.string.invald_mail_addres));
            return;
        }
        authVm.checkEmailIsRegistered(email);
    }

    private void initData() {
        authVm.emailIsRegisteredRespData.observe(this, emailIsRegisteredResp -> {
            // Only a registered address gets a code, and the send request uses the stored email
            // field.
            if (emailIsRegisteredResp.isStatus()) {
                authVm.sendResetPasswordCode(this.email);
            } else {
                showToast(getString(R.string.email_has_not_registered));
            }
        });
        authVm.sendResetPasswordCodeRespData.observe(this, sendResetPasswordCodeResp -> {
            if (sendResetPasswordCodeResp.isStatus()) {
                // Started only after the code was sent, so a rejected or unregistered address
                // leaves getVCodeTv as it is.
                new CountDownTimerUtils(getVCodeTv, 60000, 1000, getString(R.string.re_get_code)).start();
            }
        });
        authVm.checkPasswordCodeRespData.observe(this, checkPasswordCodeResp -> {
            // A failed check keeps the screen open and shows a toast about the address or code.
            if (checkPasswordCodeResp.isStatus()) {
                finish();
            } else {
                showToast(getString(R.string.invald_mail_addres_or_code));
            }
        });
    }
}
