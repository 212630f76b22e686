/*
 * Static helpers that read app-wide settings and fall back to fixed defaults, so their string
 * results are never null. User id, token, coordinates and currency come from ACache on the JbeApp
 * instance, using keys from Constants; language comes from CommSharedUtil instead. The other two
 * helpers are pure lookups: the current season from the calendar month, and a mipmap id for a
 * top-level category id.
 */
package com.r2224779752.jbe.util;

import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.sq.languagelib.CommSharedUtil;

import java.util.Calendar;

public class DataUtils {


    public static String getCurLanguage() {
        String languageString = "";
        // Only the saved value 3 selects "zh-tw". Any other value, including the default 0 when
        // nothing is saved, yields "zh-cn".
        int language = CommSharedUtil.getInstance(JbeApp.getInstence()).getInt("save_language", 0);

        if (language == 3) {
            //台湾 繁体中文
            languageString = "zh-tw";
        } else {
            languageString = "zh-cn";
        }
        return languageString;
    }


    //    获取userId
    public static String getUserId() {

        String userId = "";
        try {
            //1.ACache中获取用户Id
            String unauthorized_user_id = ACache.get(JbeApp.getInstence()).getAsString(Constants.UNAUTHORIZED_USER_ID);

            String authorized_user_id = ACache.get(JbeApp.getInstence()).getAsString(Constants.USER_ID);
            // An authorized id wins over an unauthorized one, and with neither the result is "".
            // Any exception during the cache reads is printed and also returns "".
            if (StringUtils.isEmpty(authorized_user_id)) {
                if (StringUtils.isEmpty(unauthorized_user_id)) {
                    userId = "";
                } else {
                    userId = unauthorized_user_id;
                }
            } else {
                userId = authorized_user_id;
            }

            return userId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    //获取token
    public static String getToken() {
        String token = ACache.get(JbeApp.getInstence()).getAsString(Constants.TOKEN);

        // isEmpty covers both a missing entry (null) and an empty string, so callers always get a
        // non-null token.
        if (StringUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }


    public static String[] getLngAndLat() {
        String lngAndLatArray[];


        String lng = ACache.get(JbeApp.getInstence()).getAsString(Constants.AcacheKey.LONGITUDE);
        String lat = ACache.get(JbeApp.getInstence()).getAsString(Constants.AcacheKey.LATITUDE);

        // Index 0 holds the longitude and index 1 the latitude. A missing value becomes "" rather
        // than null.
        lngAndLatArray = new String[]{"", ""};
        if (lng == null) {
            lng = "";
        }
        if (lat == null) {
            lat = "";
        }
        lngAndLatArray[0] = lng;
        lngAndLatArray[1] = lat;

        return lngAndLatArray;
    }


    public static int getSeason() {

        int season = Constants.SEASON_INDEX.AUTUMN;

        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);//Calendar.MONTH返回的是现实中的月份值-1,所以一月份值是0
        // Month indices map Feb–Apr to spring, May–Jul to summer, Aug–Oct to autumn, and Nov, Dec
        // and Jan to winter. For example, in March c.get returns 2, which gives SPRING (0);
        // January's 0 falls through to the default, WINTER.
        switch (month) {
            case 1:
            case 2:
            case 3:
                season = Constants.SEASON_INDEX.SPRING;
                break;
            case 4:
            case 5:
            case 6:
                season = Constants.SEASON_INDEX.SUMMER;
                break;
            case 7:
            case 8:
            case 9:
                season = Constants.SEASON_INDEX.AUTUMN;
                break;
            default:
                season = Constants.SEASON_INDEX.WINTER;
                break;
        }
        return season;
    }


    public static String getCurrencyNo() {
        String currency_no;
        String cacheCurrencyNoString = ACache.get(JbeApp.getInstence()).getAsString(Constants.AcacheKey.CURRENCY_NO);
        // A missing or empty cached code falls back to CNY. getCurrencyName reads its own key and
        // falls back the same way, independently of this method.
        if (!StringUtils.isEmpty(cacheCurrencyNoString)) {
            currency_no = cacheCurrencyNoString;
        } else {
            currency_no = Constants.CURRENCY_NO.CNY;
        }
        return currency_no;
    }


    public static String getCurrencyName() {
        String currency_name;
        String cacheCurrencyNameString = ACache.get(JbeApp.getInstence()).getAsString(Constants.AcacheKey.CURRENCY_NAME);
        if (!StringUtils.isEmpty(cacheCurrencyNameString)) {
            currency_name = cacheCurrencyNameString;
        } else {
            currency_name = Constants.CURRENCY_NAME.CNY;
        }
        return currency_name;
    }


    /**
     * Only the listed ids have an image; 0 maps to ic_all. Any other id returns 0, which is not a
     * valid resource id, so callers must check the result before using it.
     */
    public static int getTopCategoryImg(int categoryId) {
        switch (categoryId) {
            case 0:
                return R.mipmap.ic_all;
            case 1000:
                return R.mipmap.ic_1000;
            case 1460:
                return R.mipmap.ic_1460;
            case 1472:
                return R.mipmap.ic_1472;

            case 1125:
                return R.mipmap.ic_1125;
            case 1156:
                return R.mipmap.ic_1156;
            case 1281:
                return R.mipmap.ic_1281;

            case 1301:
                return R.mipmap.ic_1301;
            case 1389:
                return R.mipmap.ic_1389;
            case 1443:
                return R.mipmap.ic_1443;

            case 1193:
                return R.mipmap.ic_1193;


            default:
                return 0;

        }
    }
}
