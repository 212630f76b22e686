/*
 * Collects a nickname and a password, entered twice, for the email handed in through the intent.
 * It checks them locally and then calls AuthVm.emailRegister(). Any value posted on
 * authVm.userData closes the screen, opens LoginActivity and shows a success toast. The observer
 * is registered in init(), before any tap can send a request.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.vm.AuthVm;

public class PswdSetActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.accountEdt)
    EditText accountEdt;
    @BindView(R.id.pswdSetEdt)
    EditText pswdSetEdt;
    @BindView(R.id.pswdVerifyEdt)
    EditText pswdVerifyEdt;
    @BindView(R.id.loginTv)
    TextView loginTv;

    private AuthVm authVm;

    @Override
    protected int getLayout() {
        return R.layout.activity_pswd_set;
    }

    @Override
    protected void init() {
        toolbar.setNavigationOnClickListener(view -> finish());
        authVm = ViewModelProviders.of(this).get(AuthVm.class);
        initEmailRegister();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.loginTv:
                emailRegister();
                break;
        }
    }

    private void initEmailRegister() {
        // The user value itself is not read, so any emission counts as a finished registration.
        authVm.userData.observe(this, user -> {
            finish();
            startActivity(new Intent(PswdSetActivity.this, LoginActivity.class));
            showToast(getString(R.string.register_succeed));
        });
    }

    private void emailRegister() {
        // The address comes from the "email" extra of the starting intent, not from a field on
        // this screen, and accountEdt is read as the nickname.
        String email = getIntent().getStringExtra("email");
        String nickName = String.valueOf(accountEdt.getText());
        String pasd = String.valueOf(pswdSetEdt.getText());
        String pasdConfirm = String.valueOf(pswdVerifyEdt.getText());
        // Checks run in this order and stop at the first failure, each with its own toast.
        if (nickName.length() <= 0) {
            showToast(getString(R.string.nickname_can_not_be_empty));
            return;
        }
        if (pasd.length() <= 0) {
            showToast(getString(R.string.password_can_not_be_empty));
            return;
        }
        // An empty confirm field cannot pass here, since pasd is already non-empty. For example,
        // "abc" against "abd" shows password_should_be_same.
        if (!pasd.equals(pasdConfirm)) {
            showToast(getString(R.string.password_should_be_same));
            return;
        }
        authVm.emailRegister(email, nickName, pasd);
    }
}
