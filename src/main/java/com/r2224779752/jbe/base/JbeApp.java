/*
 * Application class that keeps a static instance and, at start, sets up preferences, Retrofit, the
 * utility library and language support. SDK setup runs only when the is_formal_version preference
 * is true. As a process lifecycle observer, it starts location when the app comes to the
 * foreground and stops it when the app goes to the background. setTypeface replaces the platform
 * default Typeface through reflection.
 */
package com.r2224779752.jbe.base;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.util.PreferenceManager;
import com.sq.languagelib.MultiLanguageUtil;

import java.lang.reflect.Field;

public class JbeApp extends Application implements LifecycleObserver {

    public static JbeApp sInstence;
    public boolean coutryFilterDialogIsShow = false;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        super.onCreate();
        // Set in onCreate, so getInstence returns null to any code that runs before this point.
        sInstence = JbeApp.this;

        //初始化SharePreferences
        PreferenceManager.INSTANCE.initialize(this);

        //Retrofit
        RetrofitUtils.init();

        Utils.init(this);
        MultiLanguageUtil.init(this);

        // Reads PreferenceManager, so this check must stay after its initialize call above.
        if (PreferenceManager.INSTANCE.getField("is_formal_version")) { //正式版
            //SDK初始化
            InitSDkController.Companion.getInstance().initSdk(this);
        }
    }

    /**
     * The process lifecycle sends ON_START when the first activity starts and ON_STOP shortly
     * after the last one stops, so these handlers follow the whole app, not single screens.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        Log.v("zwb", "onAppForegrounded");
        // App in foreground
        BDLocationManager.Companion.getInstance().initLocationOption();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.v("zwb", "onAppBackgrounded");
        // App in background
        BDLocationManager.Companion.getInstance().stopLocation();
    }
    public static JbeApp getInstence() {
        return sInstence;
    }

    public void setTypeface() {
        try {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ShenYunSuXingTi-2.ttf");
            // Overwrites the static Typeface.DEFAULT, so only views created afterward that fall
            // back to DEFAULT get the font.
            Field field = Typeface.class.getDeclaredField("DEFAULT");
            field.setAccessible(true);
            field.set(null, typeface);
            LogUtils.dTag("setTypeface", "setTypeface: ");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
