package com.r2224779752.jbe.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.util.DataSharing;
import com.r2224779752.jbe.view.activity.ShopActivity;

/**
 * 首页: hosts JiangFragment (home feed), RecommendFragment and NewsFragment, switched by the top
 * tabs. Children are added once and then hidden or shown, like HomeActivity's bottom tabs.
 */
public class HomeFragment extends BaseFragment {

    private TabLayout homeTabLay;
    private BaseFragment[] fragments;
    private BaseFragment currentFragment;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        homeTabLay = mContentView.findViewById(R.id.homeTabLay);
        mContentView.findViewById(R.id.shopTv).setOnClickListener(
                v -> startActivity(new Intent(mContext, ShopActivity.class)));

        JiangFragment jiangFragment = new JiangFragment();
        RecommendFragment recommendFragment = new RecommendFragment();
        fragments = new BaseFragment[]{jiangFragment, recommendFragment, new NewsFragment()};
        // A section header in the feed opens the recommend tab on the matching sub tab.
        jiangFragment.setCallback(enterText -> {
            recommendFragment.setCurrRecommentTab(enterText);
            homeTabLay.getTabAt(1).select();
        });

        int[] titles = {R.string.home_top_home, R.string.home_top_recommend, R.string.home_top_news};
        for (int title : titles) {
            homeTabLay.addTab(homeTabLay.newTab().setText(title));
        }
        homeTabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchFragment(fragments[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        switchFragment(jiangFragment);

        // The feed's scroll position fades the top bar background in (0 = transparent, 1 = opaque).
        Drawable topBg = mContentView.findViewById(R.id.topBarLay).getBackground().mutate();
        topBg.setAlpha(0);
        DataSharing.getInstence().homeTopBgAlphaData.observe(this, alpha -> topBg.setAlpha((int) (alpha * 255)));
    }

    private void switchFragment(BaseFragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.homeContainerLay, fragment, fragment.getClass().getName());
        }
        currentFragment = fragment;
        ft.commit();
    }

    @Override
    protected void onShow() {

    }
}
