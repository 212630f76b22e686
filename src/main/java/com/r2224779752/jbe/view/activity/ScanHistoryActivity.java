/*
 * Shows the scan history as two swipeable tabs, one fragment for scanned products and one for
 * scanned shelves, under a toolbar whose back arrow closes the screen. Both fragments are added to
 * the adapter before it is attached to the pager, and the tabs are then built from that pager.
 */
package com.r2224779752.jbe.view.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.TabAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.view.fragment.ScanProductFragment;
import com.r2224779752.jbe.view.fragment.ScanShelfFragment;

public class ScanHistoryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private TabAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_history;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        toolbar.setTitle(getString(R.string.scan_history));
        toolbar.setNavigationOnClickListener(v -> finish());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment reaches the
        // resumed state.
        adapter = new TabAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new ScanProductFragment(), getString(R.string.scaned_product));
        adapter.addFragment(new ScanShelfFragment(), getString(R.string.scaned_shelf));
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, so the tabs are built from the two pages already added and stay
        // in step with swiping.
        tabLayout.setupWithViewPager(viewPager);
    }
}
