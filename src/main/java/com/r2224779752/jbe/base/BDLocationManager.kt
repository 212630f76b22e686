/*
 * Wraps one process-wide Baidu LocationClient. init must run first: it accepts the SDK privacy
 * terms, initializes the map SDK and creates the client. After that, initLocationOption configures
 * and starts location updates, and stopLocation halts them. Both act only when the stored
 * is_formal_version flag is true, and they do nothing if init never ran, because the client is
 * still null. Each fix goes to the inner listener, which caches the coordinates through ACache
 * using the context saved by init.
 */
package com.r2224779752.jbe.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.r2224779752.jbe.util.ACache
import com.r2224779752.jbe.util.PreferenceManager

class BDLocationManager {
    var mLocationClient: LocationClient? = null
    /**
     * Kept so the listener can reach ACache; null until init runs.
     */
    var mContext: Context? = null

    companion object {

        @Volatile
        private var instance: BDLocationManager? = null

        fun getInstance(): BDLocationManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: BDLocationManager().also { instance = it }
            }
        }
    }

    fun init(context: Context) {
        mContext = context
        SDKInitializer.setAgreePrivacy(context, true)
        LocationClient.setAgreePrivacy(true)
        //百度地图初始化
        SDKInitializer.initialize(context)
        mLocationClient = LocationClient(context)
        //国测局经纬度坐标系：gcj02 百度墨卡托坐标系:bd09 百度经纬度坐标系：bd09ll
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }

    @SuppressLint("MissingPermission")
    fun initLocationOption() {
        //是否是正式服
        val isFormalVersion = PreferenceManager.getField("is_formal_version")
        if (isFormalVersion) {
            //声明LocationClient类实例并配置定位参数
            val locOption = LocationClientOption()
            val myLocationListener = MyLocationListener()
            //注册监听函数
            mLocationClient?.registerLocationListener(myLocationListener)
            locOption.run {
                //设置定位模式：高精度
                setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                //设置返回经纬度坐标类型：gcj02 国测局坐标
                setCoorType("gcj02")
                //设置发起定位请求的间隔，单位ms
                scanSpan = 2000
                //需要地址信息
                setIsNeedAddress(true)
                setIsNeedLocationDescribe(true)
                setNeedDeviceDirect(false)
                setLocationNotify(true)
                //stop的时候不杀死定位进程
                setIgnoreKillProcess(true)
                setIsNeedLocationDescribe(true)
                setIsNeedLocationPoiList(true)
                SetIgnoreCacheException(false)
                //使用gps
                setOpenGps(true)
                setIsNeedAltitude(false)
                setOpenAutoNotifyMode()
                setOpenAutoNotifyMode(3000, 1, 1)
            }
            mLocationClient?.locOption = locOption
            mLocationClient?.start()
        }
    }

    fun stopLocation() {
        //是否是正式服
        val isFormalVersion = PreferenceManager.getField("is_formal_version")
        if (isFormalVersion) mLocationClient?.stop()
    }

    /**
     * 实现定位回调
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        /**
         * Runs for every fix the client delivers; coordinates and locType are logged before the
         * type check, so failed fixes are logged too.
         */
        override fun onReceiveLocation(location: BDLocation) {
            //获取纬度信息
            val latitude: Double = location.latitude
            //获取经度信息
            val longitude: Double = location.longitude
            //获取定位类型、定位错误返回码
            val errorCode: Int = location.locType

            Log.v("dev", "latitude:$latitude longitude:$longitude")
            Log.v("dev", "loc:$errorCode")
            // A GPS, network or offline fix overwrites the previous one, stored as strings; an
            // error locType keeps the previous fix.
            if (errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation
                || errorCode == BDLocation.TypeOffLineLocation) {
                ACache.get(mContext).put("latitude", latitude.toString())
                ACache.get(mContext).put("longitude", longitude.toString())
            }
        }
    }
}
