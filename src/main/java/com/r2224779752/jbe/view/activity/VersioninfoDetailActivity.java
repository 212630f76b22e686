/*
 * Shows the summary and details of one version log entry. init sets up the toolbar and subscribes
 * to the view model's detail data. It then reads the entry id from the launching intent and asks
 * the view model to query it. When the result arrives, the observer writes the summary into
 * titleTv and the details into descTv.
 */
package com.r2224779752.jbe.view.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.VersionInfoDetail;
import com.r2224779752.jbe.vm.PersonalVm;

/**
 * 版本详细信息
 */
public class VersioninfoDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.descTv)
    TextView descTv;
    @Override
    protected void init() {
        toolbar.setTitle(getString(R.string.version_info));
        toolbar.setNavigationOnClickListener(v->finish());
        // ViewModelProviders.of(this) scopes the PersonalVm to this activity, so the same instance
        // survives configuration changes.
        PersonalVm personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        //获取版本信息
        personalVm.versionInfoDetailData.observe(this , new Observer<VersionInfoDetail>() {
            @Override
            public void onChanged(VersionInfoDetail versionInfoDetail) {
                titleTv.setText(versionInfoDetail.getSummary());
                descTv.setText(versionInfoDetail.getDetails());
            }
        });
        // -1 is returned when the "Version_log_id" extra is absent, and the branch below treats it
        // as no id. In that case it shows the data_error toast and skips the query.
        int versionLogId = getIntent().getIntExtra("Version_log_id" , -1);
        if (versionLogId == -1){
            showToast(getString(R.string.data_error));
        }else{
            personalVm.queryVersionInfo(versionLogId);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_versioninfo_detail;
    }
}
