/*
 * Central set of constant keys, codes and fixed values shared across the app, grouped into nested
 * interfaces; as interface members they are all implicitly public static final. String values name
 * entries in ACache and keys for intent data, and int codes pick content types, link targets and
 * recommendation groups. DataUtils reads the ACache keys and the CNY defaults from here, and its
 * season helper returns SEASON_INDEX values.
 */
package com.r2224779752.jbe.util;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.Country;

import java.util.ArrayList;
import java.util.List;

public interface Constants {

    String PRODUCT_COLLLECTION = "Product_colllection";
    String SHOP_COLLLECTION = "Shop_colllection";
    String ARTICLE_COLLLECTION = "Article_colllection";
    String GROUP_COLLLECTION = "Group_colllection";

    String APK_DOWNLOAD_URL = "http://www.shop.example/webshare/apk/ShopAndroid.apk";
    String SCANED_SHELF = "SCANED_SHELF";
    String SCANED_PRODUCT = "SCANED_PRODUCT";

    String WX_APP_ID = "YOUR_WX_APP_ID";
    String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    String WX_SERVICE_ACCOUNT = "示例服务号";

    /**
     * TOKEN, USER_ID and UNAUTHORIZED_USER_ID double as ACache keys that DataUtils.getToken and
     * getUserId read. Changing one of these string values makes values already cached under the
     * old string unreachable.
     */
    String TOKEN = "TOKEN";
    String USER_ID = "USER_ID";
    String UNAUTHORIZED_USER_ID = "UNAUTHORIZED_USER_ID";//未授权用户userId


    //用户个人信息
    String NICK_NAME = "nick_name";
    String HEADER_IMAGE = "header_image";
    String USER_NAME = "user_name";

    int CATEGORY_ID_ALL = 9999;

    interface PRIVATEURL {

        String USER_URL = "http://shop.example/PrivateWebSite/userprotocol.html";
        String PERSON_SDK_URL = "http://shop.example/PrivateWebSite/persondatadesc.html";
        String PRIVATE_URL = "http://shop.example/PrivateWebSite/private.html";
        String SHARE_SDK_URL = "http://shop.example/PrivateWebSite/sdkshares.html";
    }


    interface FRAGMENT_NAME {

        String SCAN_FRAGMENT = "ScanFragment";
        String CATEGORY_FRAGMENT = "CategoryFragment";

    }


    /**
     * This CNY and the one in CURRENCY_NAME are the fallbacks DataUtils returns when ACache holds
     * no currency. They match the code and name of the CNY entry in COUNTRIES.
     */
    interface CURRENCY_NO {
        String CNY = "CNY";
    }

    interface CURRENCY_NAME {
        String CNY = "人民币";
    }


    /**
     * Built once, when the interface is first initialized, through an anonymous ArrayList subclass
     * whose instance initializer adds 14 entries in the order shown. Each entry takes a code, a
     * name and an R.mipmap id. The list itself stays mutable, so any add or remove by a caller
     * changes it for everyone who reads COUNTRIES.
     */
    List<Country> COUNTRIES = new ArrayList<Country>() {
        {
            add(new Country("JPY", "日元", R.mipmap.japan_jpy));
            add(new Country("CNY", "人民币", R.mipmap.china_cny));
            add(new Country("HKD", "港币", R.mipmap.hk_hkd));
            add(new Country("TWD", "新台币", R.mipmap.china_cny));
            add(new Country("MOP", "澳门币", R.mipmap.makao_mop));
            add(new Country("USD", "美元", R.mipmap.usa_usd));
            add(new Country("AUD", "澳元", R.mipmap.ao_aud));
            add(new Country("EUR", "欧元", R.mipmap.europe_eur));
            add(new Country("CAD", "加拿大元", R.mipmap.canada_cad));
            add(new Country("GBP", "英镑", R.mipmap.britain_gbp));
            add(new Country("IDR", "印尼卢比", R.mipmap.indonesian_idr));
            add(new Country("THB", "泰铢", R.mipmap.thailand_thb));
            add(new Country("MYR", "马来西亚林吉特", R.mipmap.malaysia_myr));
            add(new Country("SGD", "新加坡元", R.mipmap.singapore_sgd));

        }
    };


    /**
     * Keys for ACache entries. DataUtils reads LONGITUDE and LATITUDE in getLngAndLat, and
     * CURRENCY_NO and CURRENCY_NAME in its currency getters. Changing a string value here leaves
     * data cached under the old key unread.
     */
    interface AcacheKey {

        String LONGITUDE = "longitude";
        String LATITUDE = "latitude";

        String IS_FORMAL_VERSION = "is_formal_version";

        String CURRENCY_NO = "currency_no";
        String CURRENCY_NAME = "currency_name";

        String SEARCH_HISTORY_PRODUCTS = "search_history_products";
        String SEARCH_HISTORY_BRANDS = "search_history_brands";

        String SBQ_RANK_CATEGORY_CHECKED = "sbq_rank_category_checked";

    }


    /**
     * DataUtils.getSeason returns one of these, so SPRING through WINTER run from 0 to 3 in
     * calendar order.
     */
    interface SEASON_INDEX {
        //春-夏-秋-冬(对应1-4季)
        int SPRING = 0;
        int SUMMER = 1;
        int AUTUMN = 2;
        int WINTER = 3;
    }


    /**
     * Every value here is distinct. A new key must not reuse one of these strings, or it would
     * read the entry stored under another key.
     */
    interface IntentDataKey {
        String WEBSITE_URL = "website_url";

        String BRAND_ID = "brand_id";
        String PRODUCT_IDS = "product_ids";
        String PRODUCT_IDS_CURR_POSITION = "product_ids_curr_position";//在产品集中点进某个产品的位置
        String ARTICLE_ID = "article_id";

        String WISH_LIST_ID = "WISH_LIST_ID";
        String WISH_LIST_NAME = "WISH_LIST_NAME";

        String WISH_LIST_SHARE_CODE = "WISH_LIST_SHARE_CODE";

        String RETAILER_ID = "retailer_id";
        String SBQ_RANK_CATEGORY_DATA = "sbq_rank_category_data";
        String SBQ_RANKING_DATA = "sbq_ranking_data";
        String THIRD_CATEGORY_NAME = "third_category_name";
        String THIRD_CATEGORY_ID = "third_category_id";
        String SECOND_CATEGORY = "second_category";
        String SHOP_ID = "shop_id";
        String PRODUCT_GROUP_ID = "product_group_id";
        String BRAND_COLLECTION_ID = "brand_collection_id";//品牌系列id
        String RANK_NAME = "rank_name";
        String PRODUCT_RANK_ID = "product_rank_id";//产品排行id
        String LABEL_NAME = "label_name";
        String LABEL_ID = "label_id";

        String VERSION_LOG_ID = "Version_log_id";

        String SHELF_CODE = "shelf_code";

        String VIDEO_URL = "video_url";
        String VIDEO_TITLE = "video_title";

        String PRODUCT_BARCODE = "product_barcode";
        String IS_PRODUCT_BARCODE = "is_product_barcode";
        String IS_SHELF = "is_shelf";

        String BANNER_IMAGES = "banner_images";
        String BANNER_IMAGES_POSITION = "banner_images_position";

        String BANNER_TITLE = "banner_title";
        String LINK_VALUE = "link_value";

        String SEARCH_HINT_PRODUCTS = "search_hint_products";
        String SEARCH_HINT_BRANDS = "search_hint_brands";

        String SWITH_INIT_VALUE = "SWITH_INIT_VALUE";
    }


    //type ：1主题 3类目  4新品  5品牌特卖
    // 21 春季主题 22  夏季主题 23 秋季主题 24 冬季主题
    interface RECOMMEND_GROUP_TYPE {
        /**
         * The four season codes 21 to 24 keep the same spring-to-winter order as SEASON_INDEX's 0
         * to 3, offset by 21.
         */
        int THEME = 1;
        int BRAND_SPECIAL = 5;
        int CATEGORY = 3;
        int NEW_PRODUCT = 4;
        int SEASON_SPRING = 21;
        int SEASON_SUMMER = 22;
        int SEASON_AUTUMN = 23;
        int SEASON_WINTER = 24;

    }


    /**
     * Codes 0 to 7 match CombinationContentLinkType one for one; only this set defines 8 and 9.
     */
    interface BannerLinkType {
        int NOTHING = 0;
        int TO_PRODUCT_DETAIL = 1;
        int TO_COMBIANTION_DETAIL = 2;
        int TO_WEB = 3;
        int TO_BRAND_OWNER = 4;
        int TO_BRAND_DETAIL = 5;
        int TO_NEWS_DETAIL = 6;
        int TO_VEDIO = 7;
        int TO_GROUP_DETAIL_WITH_FILTER = 8;
        int TO_SBQ_RANKING = 9;

    }


    interface GRAVITY {
        String TOP = "top";
        String BOTTOM = "bottom";

    }


    /**
     * Same 0 to 7 codes as BannerLinkType, without 8 and 9.
     */
    interface CombinationContentLinkType {
        int NOTHING = 0;
        int TO_PRODUCT_DETAIL = 1;
        int TO_COMBIANTION_DETAIL = 2;
        int TO_WEB = 3;
        int TO_BRAND_OWNER = 4;
        int TO_BRAND_DETAIL = 5;
        int TO_NEWS_DETAIL = 6;
        int TO_VEDIO = 7;
    }


    interface CombinationContentType {

        int TEXT = 1;
        int IMAGE = 2;
    }

    /**
     * Shares TEXT 1 and IMAGE 2 with CombinationContentType and adds RICH_TEXT 3.
     */
    interface ArticleContentType {

        int TEXT = 1;
        int IMAGE = 2;
        int RICH_TEXT = 3;
    }


    interface PRODUCRT_DOCUMENT_CHILD_TYPE {

        int TOP = 11;
        int DETAIL_A = 12;
        int DETAIL_B = 13;

    }

}
