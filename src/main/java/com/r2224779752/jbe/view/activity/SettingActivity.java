/*
 * Shows the settings screen: a toolbar whose back arrow closes the activity, and a set of rows
 * that each open another screen, show a dialog or sign out. init wires every row to the single
 * onClick handler, which switches on the view id. init also hides the logoff row and its divider
 * when CommUtil reports the user is not authorized.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.util.CommUtil;

import java.util.Objects;

/**
 * The activity is itself the click listener for every row, so adding a clickable row needs both a
 * setOnClickListener call in init and a matching case in onClick.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aboutUsLay)
    LinearLayout aboutUsLay;
    @BindView(R.id.declarationLay)
    LinearLayout declarationLay;
    @BindView(R.id.rateForUsLay)
    LinearLayout rateForUsLay;
    @BindView(R.id.versionInfoLay)
    LinearLayout versionInfoLay;
    @BindView(R.id.logoutTv)
    TextView logoutTv;
    @BindView(R.id.appBarLay)
    AppBarLayout appBarLay;
    @BindView(R.id.feedbackLay)
    LinearLayout feedbackLay;
    @BindView(R.id.infoSharingList)
    LinearLayout infoSharingList;
    @BindView(R.id.systemPermissionList)
    LinearLayout systemPermissionList;
    @BindView(R.id.logoff)
    LinearLayout logoff;
    @BindView(R.id.line)
    View line;


    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        // setSupportActionBar has to run before getSupportActionBar below. Without an action bar
        // that call returns null, and Objects.requireNonNull would then throw.
        setSupportActionBar(toolbar);
        SpannableString title = new SpannableString(getString(R.string.setting));
        // AbsoluteSizeSpan with a bare int sizes text in pixels, here 12 px over the whole title.
        // The INCLUSIVE flags also cover text inserted at either end.
        title.setSpan(new AbsoluteSizeSpan(12), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        toolbar.setTitle(getString(R.string.setting));
        toolbar.setNavigationOnClickListener(v -> finish());

        aboutUsLay.setOnClickListener(this);
        declarationLay.setOnClickListener(this);
        rateForUsLay.setOnClickListener(this);
        versionInfoLay.setOnClickListener(this);
        feedbackLay.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
        infoSharingList.setOnClickListener(this);
        systemPermissionList.setOnClickListener(this);
        logoff.setOnClickListener(this);

        // The logoff row and its divider view are shown only while CommUtil.isAuthorized() is
        // true, and both are removed from layout otherwise.
        if (!CommUtil.isAuthorized()) {
            logoff.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            logoff.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front and given a target class per case. Cases that do not start
        // an activity leave it unused, and ids with no case do nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.aboutUsLay:
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.declarationLay:
                intent.setClass(this, DeclarationLayActivity.class);
                startActivity(intent);
                break;
            case R.id.rateForUsLay:
                showRateDialog();
                break;
            case R.id.versionInfoLay:
                intent.setClass(this, VersionInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.feedbackLay:
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            // Logging out clears the stored token through CommUtil and closes this screen without
            // opening another one.
            case R.id.logoutTv:
                CommUtil.clearToken();
                finish();
                break;
            case R.id.infoSharingList:
                // The shared-SDK list is a web page opened through WebActivity's static helper
                // rather than through the shared intent.
                WebActivity.startActivity(this, "http://app.example/PrivateWebSite/sdkshares.html");
                break;
            case R.id.systemPermissionList:
                intent.setClass(this, SystemLimitsListActivity.class);
                startActivity(intent);
                break;
            case R.id.logoff:
                intent.setClass(this, LogOffActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 评价我们
     */
    private void showRateDialog() {
        // The dialog only asks the user to rate the app in the store. Its single confirm button
        // just dismisses it, and nothing else is opened.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.pls_rate_for_us_on_app_store));
        builder.setPositiveButton(getString(R.string.common_confirm), (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
