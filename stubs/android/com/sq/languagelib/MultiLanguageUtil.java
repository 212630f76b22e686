package com.sq.languagelib;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for the language library's switcher (no registry serves it). The choice is kept under
 * "save_language" in CommSharedUtil: 2 simplified Chinese (zh-CN), 3 traditional Chinese (zh-TW),
 * 0 or anything else the system's language.
 */
public class MultiLanguageUtil {
    public static final String SAVE_LANGUAGE = "save_language";

    private static MultiLanguageUtil sInstance;

    private final Context mContext;

    private MultiLanguageUtil(Context context) {
        mContext = context;
    }

    /** Called from Application.onCreate: the app's resources take the saved language. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sInstance = new MultiLanguageUtil(app == null ? context : app);
        applyTo(sInstance.mContext.getResources(), savedLocale(sInstance.mContext));
    }

    public static MultiLanguageUtil getInstance() {
        return sInstance;
    }

    /** A context whose locale follows the saved language, for Activity.attachBaseContext. */
    public static Context attachBaseContext(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(savedLocale(context));
        return context.createConfigurationContext(config);
    }

    /** Saves the language and switches the app's current resources to it. */
    public void updateLanguage(int language) {
        CommSharedUtil.getInstance(mContext).putInt(SAVE_LANGUAGE, language);
        applyTo(mContext.getResources(), localeOf(language));
    }

    private static Locale savedLocale(Context context) {
        return localeOf(CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, 0));
    }

    private static Locale localeOf(int language) {
        if (language == 2) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (language == 3) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    private static void applyTo(Resources res, Locale locale) {
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
