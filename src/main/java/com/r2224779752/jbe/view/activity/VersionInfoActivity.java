/*
 * Shows the installed version name and a list of past versions fetched from PersonalVm. Tapping an
 * entry opens VersioninfoDetailActivity with that entry's version id. The check button sends the
 * installed version code; the versionInfoDetailData observer then offers a download dialog when an
 * upgrade is flagged, or toasts that this version is the latest.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.VersionAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.VersionInfo;
import com.r2224779752.jbe.bean.VersionInfoDetail;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前APP版本信息
 */
public class VersionInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.versionCodeTv)
    TextView versionCodeTv;
    @BindView(R.id.checkVersionTv)
    TextView checkVersionTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    PersonalVm personalVm;

    @Override
    protected int getLayout() {
        return R.layout.activity_version_info;
    }

    @Override
    protected void init() {
        toolbar.setTitle(getString(R.string.version_update_history));
        toolbar.setNavigationOnClickListener(v -> finish());
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        versionCodeTv.setText(String.format("%s%s", getString(R.string.version_code), CommUtil.getVersionName()));

        // Backing list created here and captured by both the adapter and the observer.
        List<VersionInfo> versionInfoList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        VersionAdapter mAdapter = new VersionAdapter(this, R.layout.item_verion_info, versionInfoList);
        mAdapter.setOnItemClickListener((versionInfo, position) -> {
            Intent intent = new Intent();
            intent.setClass(VersionInfoActivity.this, VersioninfoDetailActivity.class);
            intent.putExtra("Version_log_id", versionInfo.getVersionId());
            startActivity(intent);
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        personalVm.versionInfoListData.observe(this, new Observer<List<VersionInfo>>() {
            @Override
            public void onChanged(List<VersionInfo> versionInfos) {
                // Each answer replaces the list, and a null or empty answer leaves it empty.
                versionInfoList.clear();
                if (CommUtil.isListNotEmpty(versionInfos)) {
                    versionInfoList.addAll(versionInfos);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Requested after the observer is registered, so the answer fills the list above.
        personalVm.queryVersionInfoList();

        personalVm.versionInfoDetailData.observe(this, new Observer<VersionInfoDetail>() {
            @Override
            public void onChanged(VersionInfoDetail versionInfoDetail) {
                // When the upgrade flag is true, the dialog shows the detail text; otherwise a
                // toast is shown and nothing else happens.
                if (versionInfoDetail.isUpgradeStatus()) {
                    showUpdateDialog(versionInfoDetail.getDetails());
                } else {
                    showToast(getString(R.string.current_version_is_lastest));
                }
            }
        });

        checkVersionTv.setOnClickListener(v -> {
            // Sends the numeric version code, not the name. This screen only reads isUpgradeStatus
            // from the answer.
            personalVm.queryVersionInfo(CommUtil.getVersionCode());
        });
    }

    private void showUpdateDialog(String detail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.this_is_a_v_version));
        // The message has three parts on separate lines: the store text, the log heading, and then
        // the detail text exactly as received.
        builder.setMessage(getString(R.string.go_to_app_store) + "\n" + getString(R.string.this_is_version_log_below) + "\n" + detail);
        // Dismisses the dialog, then opens the package address with a VIEW intent.
        builder.setPositiveButton(getString(R.string.go_to_download), (dialog, which) -> {
            dialog.dismiss();
            Uri uri = Uri.parse("https://www.shop.example/webshare/apk/ShopAndroid.apk");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            startActivity(intent);
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton(getString(R.string.common_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }
}
