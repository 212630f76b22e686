/*
 * Shows one shop's details: name, logo, hours, phone and address, a map centered on the shop with
 * a marker, and a toolbar star that adds the shop to the user's collection or removes it. The shop
 * id comes from the intent. ShopVm loads the detail and PersonalVm handles collection changes, and
 * each answers through live data this activity observes. Whether the shop starts as collected is
 * read from a locally cached JSON list, not from the server. The embedded MapView gets resume,
 * pause and destroy forwarded from the activity.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.ShopDetail;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.MapItemsWindow;
import com.r2224779752.jbe.vm.PersonalVm;
import com.r2224779752.jbe.vm.ShopVm;

import java.lang.reflect.Type;
import java.util.List;

public class ShopDetailActivity extends BaseActivity {

  @BindView(R.id.appBarLay)
  AppBarLayout appBarLay;
  @BindView(R.id.logoImv)
  ImageView logoImv;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.businessHoursTv)
  TextView businessHoursTv;
  @BindView(R.id.phoneTv)
  TextView phoneTv;
  @BindView(R.id.addressTv)
  TextView addressTv;
  @BindView(R.id.toNavigationTv)
  TextView toNavigationTv;
  @BindView(R.id.bmapView)
  MapView bmapView;
  @BindView(R.id.shopNameTv)
  TextView shopNameTv;
  @BindView(R.id.rootLay)
  LinearLayout rootLay;

  /**
   * Set from the intent extra; -1 means the extra was missing, and then no detail is loaded.
   */
  private int shopId;
  private ShopVm shopVm;
  private PersonalVm personalVm;
  private ShopDetail mData;

  /**
   * Tracks the star's state: it is set from the cache at start, flipped on each tap, and restored
   * by the response observers when the server reports failure.
   */
  private boolean isCollected = false;

  @Override
  protected int getLayout() {
    return R.layout.activity_shop_detail;
  }

  @Override
  protected void init() {
    shopVm = ViewModelProviders.of(this).get(ShopVm.class);
    personalVm = ViewModelProviders.of(this).get(PersonalVm.class);

    toolbar.inflateMenu(R.menu.menu_shop_detail);
    toolbar.setNavigationOnClickListener(view -> finish());
    // The icon and flag change before the server answers; the response observers below roll both
    // back on failure. The shop is named by the id this screen was opened with, so a tap before
    // the detail arrives works too.
    toolbar.setOnMenuItemClickListener(item -> {

      if (item.getItemId() == R.id.collectMenu) {

        // A tap while not logged in only shows a prompt; the icon and flag stay as they are.
        if (CommUtil.isAuthorized()) {
          if (!isCollected) {
            item.setIcon(R.mipmap.black_star);
            personalVm.addShop(shopId);
            isCollected = true;
          }else {
            item.setIcon(R.mipmap.ic_collection);
            personalVm.removeShop(shopId);
            isCollected = false;
          }
        }else {
          showToast(getString(R.string.pls_login));
        }
      }

      // Returning false reports the click as not consumed.
      return false;
    });


    shopId = getIntent().getIntExtra("shop_id", -1);

    if (shopId != -1) {
      initDetail(shopId);
    }else {
      showToast(getString(R.string.data_error));
    }
  }

  private void initDetail(int shopId) {

    if (CommUtil.isAuthorized()) {
      //如果是已登陆的 查看缓存 判断是否收藏，设置标志位
      String result = ACache.get(this).getAsString("Shop_colllection");
      if (!StringUtils.isEmpty(result)) {
        Type listType = new TypeToken<List<ShopDetail>>(){}.getType();
        List<ShopDetail> list = new Gson().fromJson(result, listType);

        // The icon is reset to unstarred before the search, so a shop absent from the cache shows
        // as not collected; with no cached list, the menu's own icon stays.
        toolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_collection);
        for (int i=0;i<list.size();i++) {
          // Items without an id are skipped, and equals boxes shopId, so the match is by value.
          if (list.get(i).getRetailShopId() != null
              && list.get(i).getRetailShopId().equals(shopId)) {
            isCollected = true;
            toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
            break;
          }
        }
      }
    }

    personalVm.addShopResp.observe(this, statusOnlyResp -> {
      if (statusOnlyResp.isStatus()) {
        showToast(getString(R.string.collecte_succeed));//收藏成功
        // On success the local copy is refreshed, so the cache read in initDetail reflects the
        // change the next time a detail screen opens.
        personalVm.updateLocalShopCollection();
      }else {
        isCollected = false;
        toolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_collection);
      }
    });

    personalVm.removeShopResp.observe(this, statusOnlyResp -> {
      if (statusOnlyResp.isStatus()) {
        showToast(getString(R.string.canceled));//取消收藏
        personalVm.updateLocalShopCollection();
      }else {
        isCollected = true;
        toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
      }
    });

    shopVm.shopDetailData.observe(this, new Observer<ShopDetail>() {
      @Override
      public void onChanged(ShopDetail shopDetail) {

        // Kept for the navigation button, which can only offer routes once a detail has arrived.
        mData = shopDetail;
        shopNameTv.setText(shopDetail.getShopName());
        CommUtil.loadImage(ShopDetailActivity.this, shopDetail.getLogoUrl(), logoImv);
        businessHoursTv.setText(shopDetail.getOpenTime());
        phoneTv.setText(shopDetail.getShopPhone());
        addressTv.setText(shopDetail.getShopAddress());

        // The map is set up only when a detail arrives, using its coordinates.
        initMap(shopDetail.getLat(), shopDetail.getLon());
      }
    });

    shopVm.queryShopDetail(shopId);
  }

  private void initMap(double lat, double lon) {
    BaiduMap mBaiduMap = bmapView.getMap();
    //设置地图初始缩放比例
    MapStatus.Builder builder = new MapStatus.Builder();
    builder.zoom(18.0f);
    // Zoom 18 is applied as its own update, and a second update then moves the center to the shop.
    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    //设置地图中心位置
    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lon)));
    //设置marker点
    LatLng point =new LatLng(lat, lon);
    BitmapDescriptor bitmap = BitmapDescriptorFactory
        .fromResource(R.mipmap.ic_location);//标志出该点的图标
    OverlayOptions option = new MarkerOptions()
        .position(point)
        .icon(bitmap);

    //在地图上添加Marker，并显示
    mBaiduMap.addOverlay(option);
  }

  public void onViewClick(View view) {
    // Only the navigation text is handled here; before the detail loads, mData is null and the
    // user sees the data error message.
    if (view.getId() == R.id.toNavigationTv) {
      if (mData != null) {
        // The drop-down is anchored to the root layout and given the shop's coordinates.
        new MapItemsWindow(this, mData.getLat(), mData.getLon()).showDropDown(rootLay);
      }else {
        showToast(R.string.data_error);
      }
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // The map view needs these lifecycle calls from the activity; the null check skips the call
    // when the field holds no view.
    if (bmapView != null) {
      bmapView.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (bmapView != null) {
      bmapView.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (bmapView != null) {
      bmapView.onDestroy();
    }
  }
}
