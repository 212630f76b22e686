/*
 * Main screen with a bottom navigation bar that swaps five lazily created tab fragments inside
 * containerLay, hiding the previous one rather than removing it. init registers for EventBus
 * events and a WeChat refresh broadcast, both undone in onDestroy, shows the home tab, registers
 * the app with the WeChat SDK and, for an authorized user, asks PersonalVm to refresh the four
 * local collections. Other screens post a HomeFragmentSwitchEvent to jump to the scan or category
 * tab; the jump goes through bottomNav so the normal selection path runs. When AuthVm reports an
 * app download, the returned user id is cached.
 */
package com.r2224779752.jbe.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.HomeFragmentSwitchEvent;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.view.fragment.BrandFragment;
import com.r2224779752.jbe.view.fragment.CategoryFragment;
import com.r2224779752.jbe.view.fragment.HomeFragment;
import com.r2224779752.jbe.view.fragment.PersonalFragment;
import com.r2224779752.jbe.view.fragment.ScanFragment;
import com.r2224779752.jbe.vm.AuthVm;
import com.r2224779752.jbe.vm.PersonalVm;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.containerLay)
    FrameLayout containerLay;
    @BindView(R.id.bottomNav)
    BottomNavigationView bottomNav;

    private HomeFragment homeFragment;
    private BrandFragment brandFragment;
    private CategoryFragment categoryFragment;
    private ScanFragment scanFragment;
    private PersonalFragment personalFragment;

    /**
     * Tab now shown; null until the first switchFragment, which then only adds without hiding
     * anything.
     */
    private BaseFragment currentFragment;

    private AuthVm authVm;
    private PersonalVm personalVm;

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        bottomNav.setOnNavigationItemSelectedListener(this);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        // The home tab is shown by calling switchFragment directly, not through the navigation
        // listener.
        switchFragment(homeFragment);
        authVm = ViewModelProviders.of(this).get(AuthVm.class);
        regToWx();

        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        // The four collection refreshes run only when CommUtil.isAuthorized() is true; otherwise
        // no request is made.
        if (CommUtil.isAuthorized()) {
            personalVm.updateLocalProductCollection();
            personalVm.updateLocalGroupCollection();
            personalVm.updateLocalArticleCollection();
            personalVm.updateLocalShopCollection();
        }

        // Each download response overwrites the cached UNAUTHORIZED_USER_ID value; the observer
        // stops when this activity is destroyed.
        authVm.appDownloadData.observe(this, downloadResp -> {
            ACache.get(this).put("UNAUTHORIZED_USER_ID", downloadResp.getUserId());
        });
    }

    /**
     * Asks for fine location and phone state with request code 98 when either is missing; only
     * when both are already granted does it report the download through authVm.postAppDownload.
     */
    private void requestPermissions() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        if (!EasyPermissions.hasPermissions(JbeApp.getInstence(), perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.app_need_location), 98, perms);
        } else {
            authVm.postAppDownload();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each branch creates its fragment on first use and reuses it afterwards. Returning true
        // lets the bar mark the tapped item as selected; an unknown id switches nothing but still
        // returns true.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                switchFragment(homeFragment);
                break;
            case R.id.nav_classify:
                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                }
                switchFragment(categoryFragment);
                break;
            case R.id.nav_scan:
                if (scanFragment == null) {
                    scanFragment = new ScanFragment();
                }
                switchFragment(scanFragment);
                break;
            case R.id.nav_personal:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                }
                switchFragment(personalFragment);
                break;
            case R.id.nav_brand:
                if (brandFragment == null) {
                    brandFragment = new BrandFragment();
                }
                switchFragment(brandFragment);
                break;
        }
        return true;
    }

    /**
     * Uses one transaction: a fragment not yet added is added with its class name as tag after
     * hiding the current one; an added fragment is shown after hiding the current one. Reselecting
     * the current fragment returns before commit, so nothing changes.
     */
    private void switchFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }

            ft.add(R.id.containerLay, fragment, fragment.getClass().getName());
        } else {
            // 已是当前fragment时不做处理
            if (fragment.equals(currentFragment)) {
                return;
            }
            // 隐藏当前的fragment，显示下一个
            ft.hide(currentFragment).show(fragment);
        }
        // Recorded before commit so the next switch hides this fragment.
        currentFragment = fragment;
        ft.commit();
    }

    private IWXAPI api;
    private BroadcastReceiver wxRefreshReceiver;

    /**
     * Creates the WeChat API client with the app id and registers the app, then registers the app
     * again each time WeChat's refresh broadcast arrives. The receiver is kept in
     * wxRefreshReceiver so onDestroy can unregister the same instance.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(Constants.WX_APP_ID);
        // 动态监听微信启动广播进行注册到微信 (unregistered in onDestroy)
        registerReceiver(wxRefreshReceiver = new BroadcastReceiver() {

            // Uses the api field, which is assigned before this receiver is registered.
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(Constants.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Delivered on the main thread, so bottomNav can be changed directly. setSelectedItemId runs
     * onNavigationItemSelected, which does the actual switch. Names other than the two strings are
     * ignored, and a null name throws in the string switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentSwitch(HomeFragmentSwitchEvent event) {
        switch (event.getFragmentName()) {
            case "ScanFragment":
                if (scanFragment == null) {
                    scanFragment = new ScanFragment();
                }
                bottomNav.setSelectedItemId(R.id.nav_scan);
                break;
            case "CategoryFragment":
                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                }
                bottomNav.setSelectedItemId(R.id.nav_classify);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver was never registered, so this relies on init
        // having run.
        super.onDestroy();
        // Pairs with the register calls in init.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxRefreshReceiver);
    }
}
