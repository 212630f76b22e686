/*
 * A bottom popup that offers to route to a fixed destination in one of three map apps. The
 * destination comes from the constructor. The start point is parsed from DataUtils.getLngAndLat,
 * both in init and again on each app choice in onViewClick. The Baidu choice opens a transit route
 * through the Baidu SDK, the Gaode choice sends an androidamap route URI, and the Google choice
 * opens a maps web URL, the last two through ACTION_VIEW intents. Baidu and Gaode first check that
 * their package is installed and show a toast if it is not. Each of the four buttons closes the
 * popup.
 */
package com.r2224779752.jbe.view.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.blankj.utilcode.util.ToastUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BasePopupWindow;
import com.r2224779752.jbe.bean.Distance;
import com.r2224779752.jbe.util.DataUtils;

import java.util.List;

public class MapItemsWindow extends BasePopupWindow<Distance> {


    private double endLat; // 纬度
    private double endLng;// 经度

    private double startLat; // 纬度
    private double startLng;// 经度

    /**
     * Only BAIDU and GAODE are passed to isInstall; toGoogle launches without any package check.
     */
    private String BAIDU =  "com.baidu.BaiduMap";//百度地图包名
    private String GAODE = "com.autonavi.minimap";//高德地图
    private String GOOGLE = "com.google.android.apps.maps";//谷歌地图

    /**
     * Both points are rebuilt from the double fields on each toBaiDu call.
     */
    private LatLng endPoint;
    private LatLng startPoint;


    /**
     * lat and lng are the destination; the start point is read in init(), again when an app is
     * picked.
     */
    public MapItemsWindow(Context context, double lat, double lng) {
        super(context);
        endLat = lat;
        endLng = lng;
    }

    @Override
    protected void init() {

        // If the read or parse fails, a toast is shown and the previous start values stay, which
        // are 0.0 until a read succeeds.
        try {
            //获取定位地址
            String[] BaiduLocation = DataUtils.getLngAndLat();
            // Index 0 holds longitude and index 1 latitude, the reverse of the lat,lng order used
            // in the route URLs.
            startLng = Double.parseDouble(BaiduLocation[0]);
            startLat= Double.parseDouble(BaiduLocation[1]);
        } catch (Exception e) {
            ToastUtils.showLong(R.string.locate_failed);
        }



    }

    public MapItemsWindow showDropDown(View anchor) {
        // The popup is placed at the bottom of the anchor's window, not directly below the anchor.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }

    @OnClick({R.id.mapGgTv, R.id.mapBdTv, R.id.mapGdTv, R.id.cancelTv})
    public void onViewClick(View view) {
        // Each app choice dismisses the popup after trying to launch; cancel only dismisses. The
        // start point is read again for an app choice, so a fix that came after the popup opened
        // is used.
        if (view.getId() != R.id.cancelTv) {
            // Re-reading the start point here means a location fix that arrives after the popup
            // opens is still used.
            init();
        }
        switch (view.getId()) {
            case R.id.mapGgTv:
                toGoogle();
                dismiss();
                break;
            case R.id.mapBdTv:
                toBaiDu();
                dismiss();
                break;
            case R.id.mapGdTv:
                toGoDe();
                dismiss();
                break;
            case R.id.cancelTv:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 检查手机上是否安装了指定软件
     */
    private boolean isInstall(String packageName) {
        // Searches the full installed-package list for an exact name match. A null list counts as
        // not installed.
        List<PackageInfo> packs = mContext.getPackageManager().getInstalledPackages(0);
        if (packs != null) {
            for (PackageInfo info : packs) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * 打开百度地图导航
     */
    private void toBaiDu() {
        if(!isInstall(BAIDU)){
            ToastUtils.showLong(mContext.getString(R.string.baidu_map_install));
            return;
        }

        //设置开始地点
        startPoint = new LatLng(startLat, startLng);
        //设置结束地点
        endPoint = new LatLng(endLat, endLng);
        RouteParaOption mRouteParaOption = new RouteParaOption()
                .startPoint(startPoint)
                .endPoint(endPoint)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        // A launch failure is only logged. BaiduMapRoutePlan.finish still runs afterwards either
        // way.
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(mRouteParaOption, mContext);
        } catch (Exception e) {
            e.printStackTrace();

        }
        BaiduMapRoutePlan.finish(mContext);
    }

    /**
     * 打开高德地图导航
     */
    public void toGoDe() {
        if(!isInstall(GAODE)){
            ToastUtils.showLong(mContext.getString(R.string.gaode_map_install));
            return;
        }
        // Example: start 10.5, 20.25 and end 30.5, 40.75 give
        // ...&slat=10.5&slon=20.25&dlat=30.5&dlon=40.75&t=1. The app name from R.string.menu_jiang
        // is placed after sourceApplication.
        StringBuffer stringBuffer = new StringBuffer("androidamap://route/plan?sourceApplication=")
                .append(mContext.getString(R.string.menu_jiang)).append("&slat=")
                .append(startLat) //起始点纬度
                .append("&slon=")
                .append(startLng) //起始点经度
                .append("&dlat=")
                .append(endLat)   //终点纬度
                .append("&dlon=")
                .append(endLng)   //终点经度
                .append("&t=")
                .append(1); //0 ：速度最快 1 ：费用最少 2 ：距离最短  3 ：不走高速
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(stringBuffer.toString()));
        mContext.startActivity(intent);
    }

    /**
     * 打开谷歌地图导航
     */
    private void toGoogle() {
        // Doubles use Java's default string form, for example saddr=10.5,20.25&daddr=30.5,40.75.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?"
                        + "saddr=" + startLat+"," + startLng+ //自身坐标
                        "&daddr="+endLat+","+endLng+//导航目的地坐标
                        "&avoid=highway&language=zh-CN")); //去除高速 显示中文
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_map_items;
    }
}
