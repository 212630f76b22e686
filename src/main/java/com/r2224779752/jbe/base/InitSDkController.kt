/*
 * Holds one shared instance whose initSdk stores the context, sets up the Baidu location manager
 * and starts Bugly crash reporting with the given app id.
 */
package com.r2224779752.jbe.base

import android.content.Context

import com.tencent.bugly.crashreport.CrashReport

class InitSDkController {
    var mContext: Context? = null

    companion object {
        @Volatile
        private var instance: InitSDkController? = null

        fun getInstance(): InitSDkController {
            return instance ?: synchronized(this) {
                instance ?: InitSDkController().also { instance = it }
            }
        }
    }

    fun initSdk(context: Context) {
        mContext = context
        //初始化百度定位SDK
        BDLocationManager.getInstance().init(context)
        //集成腾讯的bugly实时报错上传
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true)
    }
}
