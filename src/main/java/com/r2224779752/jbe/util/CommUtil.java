/*
 * Static helpers shared across the app, all running against the application instance from
 * JbeApp.getInstence() instead of a caller's context, except dip2px, isWeixinAvilible and
 * loadImage, which take a Context. They cover input checks by regular expression, lookups of the
 * app's own version, dp-to-pixel conversion, and session state kept in ACache under string keys:
 * isAuthorized reads the "TOKEN" key and clearToken blanks it. The four press methods turn a
 * tapped item's numeric link type and string link value into an explicit Intent for a detail, web,
 * video or image screen. Date reformatting, Glide image loading and permission rationale texts and
 * flags kept in PreferenceManager complete the set.
 */
package com.r2224779752.jbe.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.ArticleData;
import com.r2224779752.jbe.bean.BannerContent;
import com.r2224779752.jbe.bean.ProductCombination;
import com.r2224779752.jbe.bean.Top2Banner;
import com.r2224779752.jbe.view.activity.ArticleDetailActivity;
import com.r2224779752.jbe.view.activity.BannerActivity;
import com.r2224779752.jbe.view.activity.BrandCollectionDetailActivity;
import com.r2224779752.jbe.view.activity.BrandDetailActivity;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.ProductFlowActivity;
import com.r2224779752.jbe.view.activity.SbqRankingActivity;
import com.r2224779752.jbe.view.activity.VideoActivity;
import com.r2224779752.jbe.view.activity.WebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommUtil {

    /**
     * Uses matches(), so the whole string must be ASCII digits: "123" gives true, while "12a",
     * "-5", "1.5" and "" give false, because the "+" needs at least one digit.
     */
    public static boolean isPureNumber(String number){
        Pattern pattern = Pattern.compile("[0-9]+"); // 正则表达式
        Matcher isNum = pattern.matcher(number);
        if (isNum.matches()){
            return true;
        }
        return false;
    }

    /**
     * Treats a null list the same as an empty one, so callers can pass a list that was never
     * loaded without checking it first.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    /**
     * Asks the PackageManager about the app's own package; if that lookup throws
     * NameNotFoundException, the stack trace is printed and "" is returned.
     */
    public static String getVersionName() {
        String appVersionName = "";

        PackageManager pm = JbeApp.getInstence().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(JbeApp.getInstence().getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersionName;
    }

    //得到版本号
    public static int getVersionCode() {
        // Starts at 0 and keeps it when the lookup fails, so a result of 0 means the code could
        // not be read.
        int version_code=0;

        PackageManager pm = JbeApp.getInstence().getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(JbeApp.getInstence().getPackageName(), 0);
            version_code = packageInfo.versionCode;  //  版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version_code;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Density is the display's pixels-per-dp factor, for example 1.5 or 3.0.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at
        // density 1.5 is 4.5 + 0.5 = 5.0, giving 5, while 10dp gives 15.5, truncated to 15. For
        // negative input the cast truncates toward zero, so -3dp gives -4.
        return (int) (dpValue * scale + 0.5f);
    }

    //简单验证邮箱
    public static boolean isMailAddress(String mailAddress) {
        if (mailAddress.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            return true;
        }else {
            return false;
        }
    }

    public static boolean isAuthorized(){
        // Logged-in state depends only on whether a token string is cached. StringUtils.isEmpty
        // counts both null and "" as empty, so a key that was never written and a key blanked by
        // clearToken both read as logged out.
        String accessToken = ACache.get(JbeApp.getInstence()).getAsString("TOKEN");
        return !StringUtils.isEmpty(accessToken);
    }

    /**
     * Logs out by writing "" over each key rather than removing it, which isAuthorized reads as no
     * token. The keys must match, character for character, the strings other code uses to store
     * these values. A key spelled differently elsewhere would not be cleared.
     */
    public static void clearToken(){
        ACache.get(JbeApp.getInstence()).put("USER_ID", "");
        ACache.get(JbeApp.getInstence()).put("TOKEN", "");
        ACache.get(JbeApp.getInstence()).put("user_name", "");
        ACache.get(JbeApp.getInstence()).put("nick_name", "");
        ACache.get(JbeApp.getInstence()).put("header_image", "");

        // Along with the identity fields, the cached collection lists and the scanned product and
        // shelf lists are blanked, so the next user does not see them.
        ACache.get(JbeApp.getInstence()).put("Product_colllection", "");
        ACache.get(JbeApp.getInstence()).put("Group_colllection", "");
        ACache.get(JbeApp.getInstence()).put("Article_colllection", "");
        ACache.get(JbeApp.getInstence()).put("Shop_colllection", "");

        ACache.get(JbeApp.getInstence()).put("SCANED_PRODUCT", "");
        ACache.get(JbeApp.getInstence()).put("SCANED_SHELF", "");
    }

    //判断微信是否安装
    public static boolean isWeixinAvilible(Context context) {
        // Scans the whole installed-package list for an exact match on one fixed package name. It
        // stops at the first hit and returns false when the list is null or holds no match.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * linkType is unboxed by the switch, so a null link type throws NullPointerException. Types
     * that match no case open nothing, because there is no default branch. Every ID case parses
     * getLinkValue() with Integer.valueOf, so a non-numeric value throws NumberFormatException
     * before any screen starts.
     */
    public static void bannerPress(BannerContent bannerContent){
        Integer linkType = bannerContent.getBannerLinkType();
        Intent bannerIntent = new Intent();
        switch(linkType){
            case Constants.BannerLinkType.TO_PRODUCT_DETAIL:
                // The product screen takes a list of IDs plus a current position, so a single
                // product is sent as a one-element list at index 0.
                Integer productId = Integer.valueOf(bannerContent.getLinkValue());
                ArrayList<Integer> productIdsList = new ArrayList<>();
                productIdsList.add(productId);
                bannerIntent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
                bannerIntent.putIntegerArrayListExtra("product_ids", productIdsList);
                bannerIntent.putExtra("product_ids_curr_position", 0);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_COMBIANTION_DETAIL:
                Integer comboId = Integer.valueOf(bannerContent.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), CombinationDetailActivity.class);
                bannerIntent.putExtra("product_group_id", comboId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            // The link value is passed through as the page URL without any change or check.
            case Constants.BannerLinkType.TO_WEB:
                String url = bannerContent.getLinkValue();
                bannerIntent.setClass(JbeApp.getInstence(), WebActivity.class);
                bannerIntent.putExtra("website_url", url);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_BRAND_OWNER:
                Integer brandId = Integer.valueOf(bannerContent.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), BrandDetailActivity.class);
                bannerIntent.putExtra("brand_id", brandId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_BRAND_DETAIL:
                Integer collectionId = Integer.valueOf(bannerContent.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), BrandCollectionDetailActivity.class);
                bannerIntent.putExtra("brand_collection_id", collectionId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_NEWS_DETAIL:
                Integer articleId = Integer.valueOf(bannerContent.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), ArticleDetailActivity.class);
                bannerIntent.putExtra("article_id", articleId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_VEDIO:
                String videoRelativeUrl = bannerContent.getLinkValue();
                bannerIntent.setClass(JbeApp.getInstence(), VideoActivity.class);
                // The link value is a relative path; a fixed media prefix is put in front of it to
                // make the full video URL, and the banner title becomes the player title.
                bannerIntent.putExtra("video_url", "https://media-cdn.example/videos-container/"+videoRelativeUrl);
                bannerIntent.putExtra("video_title",bannerContent.getBannerTitle());

                ActivityUtils.startActivity(bannerIntent);
                break;

            case Constants.BannerLinkType.TO_GROUP_DETAIL_WITH_FILTER://流量资讯
                // For this type the raw link value string is passed on with the banner title, not
                // parsed to an ID, so the receiving screen does the interpreting.
                bannerIntent.setClass(JbeApp.getInstence(), ProductFlowActivity.class);
                bannerIntent.putExtra("link_value", bannerContent.getLinkValue());
                bannerIntent.putExtra("banner_title", bannerContent.getBannerTitle());
                ActivityUtils.startActivity(bannerIntent);
                break;

            case Constants.BannerLinkType.TO_SBQ_RANKING://流量排行
                // Only the banner title is sent; the link value is ignored for this type.
                bannerIntent.setClass(JbeApp.getInstence(), SbqRankingActivity.class);
                bannerIntent.putExtra("banner_title", bannerContent.getBannerTitle());
                ActivityUtils.startActivity(bannerIntent);
                break;

        }
    }

    /**
     * Uses the same BannerLinkType constants and the same Intent extras as bannerPress for its
     * seven cases. It has no case for the filtered-group or ranking types, so taps with those
     * types do nothing here.
     */
    public static void top2BannerPress(Top2Banner top2Banner){
        Integer linkType = top2Banner.getBannerLinkType();
        Intent bannerIntent = new Intent();
        switch(linkType){
            case Constants.BannerLinkType.TO_PRODUCT_DETAIL:
                Integer productId = Integer.valueOf(top2Banner.getLinkValue());
                ArrayList<Integer> productIdsList = new ArrayList<>();
                productIdsList.add(productId);
                bannerIntent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
                bannerIntent.putIntegerArrayListExtra("product_ids", productIdsList);
                bannerIntent.putExtra("product_ids_curr_position", 0);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_COMBIANTION_DETAIL:
                Integer comboId = Integer.valueOf(top2Banner.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), CombinationDetailActivity.class);
                bannerIntent.putExtra("product_group_id", comboId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_WEB:
                String url = top2Banner.getLinkValue();
                bannerIntent.setClass(JbeApp.getInstence(), WebActivity.class);
                bannerIntent.putExtra("website_url", url);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_BRAND_OWNER:
                Integer brandId = Integer.valueOf(top2Banner.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), BrandDetailActivity.class);
                bannerIntent.putExtra("brand_id", brandId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_BRAND_DETAIL:
                Integer collectionId = Integer.valueOf(top2Banner.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), BrandCollectionDetailActivity.class);
                bannerIntent.putExtra("brand_collection_id", collectionId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_NEWS_DETAIL:
                Integer articleId = Integer.valueOf(top2Banner.getLinkValue());
                bannerIntent.setClass(JbeApp.getInstence(), ArticleDetailActivity.class);
                bannerIntent.putExtra("article_id", articleId);
                ActivityUtils.startActivity(bannerIntent);

                break;

            case Constants.BannerLinkType.TO_VEDIO:
                String videoRelativeUrl = top2Banner.getLinkValue();
                bannerIntent.setClass(JbeApp.getInstence(), VideoActivity.class);
                bannerIntent.putExtra("video_url", "https://media-cdn.example/videos-container/"+videoRelativeUrl);
                bannerIntent.putExtra("video_title",top2Banner.getBannerTitle());

                ActivityUtils.startActivity(bannerIntent);
                break;
        }
    }

    /**
     * Keyed by CombinationContentLinkType rather than BannerLinkType, so its numbers are matched
     * against that set of constants. Unlike the banner methods, it has a default branch, so every
     * unmatched type, a plain image for example, still opens a screen.
     */
    public static void combinationImagePress(ProductCombination productCombination){
        Integer linkType = productCombination.getContentLinkType();
        Intent imageIntent = new Intent();
        switch(linkType){
            case Constants.CombinationContentLinkType.TO_PRODUCT_DETAIL:
                Integer productId = Integer.valueOf(productCombination.getLinkValue());
                ArrayList<Integer> productIdsList = new ArrayList<>();
                productIdsList.add(productId);
                imageIntent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
                imageIntent.putIntegerArrayListExtra("product_ids", productIdsList);
                imageIntent.putExtra("product_ids_curr_position", 0);
                ActivityUtils.startActivity(imageIntent);

                break;

            case Constants.CombinationContentLinkType.TO_COMBIANTION_DETAIL:
                Integer comboId = Integer.valueOf(productCombination.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), CombinationDetailActivity.class);
                imageIntent.putExtra("product_group_id", comboId);
                ActivityUtils.startActivity(imageIntent);

                break;

            case Constants.CombinationContentLinkType.TO_WEB:
                String url = productCombination.getLinkValue();
                imageIntent.setClass(JbeApp.getInstence(), WebActivity.class);
                imageIntent.putExtra("website_url", url);
                ActivityUtils.startActivity(imageIntent);

                break;

            case Constants.CombinationContentLinkType.TO_BRAND_OWNER:
                Integer brandId = Integer.valueOf(productCombination.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), BrandDetailActivity.class);
                imageIntent.putExtra("brand_id", brandId);
                ActivityUtils.startActivity(imageIntent);

                break;

            case Constants.CombinationContentLinkType.TO_BRAND_DETAIL:
                Integer collectionId = Integer.valueOf(productCombination.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), BrandCollectionDetailActivity.class);
                imageIntent.putExtra("brand_collection_id", collectionId);
                ActivityUtils.startActivity(imageIntent);

                break;

            case Constants.CombinationContentLinkType.TO_NEWS_DETAIL:
                Integer articleId = Integer.valueOf(productCombination.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), ArticleDetailActivity.class);
                imageIntent.putExtra("article_id", articleId);
                ActivityUtils.startActivity(imageIntent);

                break;

            case Constants.CombinationContentLinkType.TO_VEDIO:
                String videoRelativeUrl = productCombination.getLinkValue();
                imageIntent.setClass(JbeApp.getInstence(), VideoActivity.class);
                imageIntent.putExtra("video_url", "https://media-cdn.example/videos-container/"+videoRelativeUrl);
                // The video title comes from the content body here, not from a banner title field.
                imageIntent.putExtra("video_title",productCombination.getContentBody());
                ActivityUtils.startActivity(imageIntent);
                break;

            default:
                // In the default case the content body holds a relative image path. A fixed image
                // prefix is added, and the single URL is opened in BannerActivity as a one-element
                // gallery at position 0.
                String imageUrl = productCombination.getContentBody();
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add("https://media-cdn.example/images-container/"+imageUrl);
                imageIntent.setClass(JbeApp.getInstence(), BannerActivity.class);
                imageIntent.putStringArrayListExtra("banner_images", imageList);
                imageIntent.putExtra("banner_images_position", 0);
                ActivityUtils.startActivity(imageIntent);
                break;

        }
    }

    /**
     * Dispatches on the literal codes 1 to 7 instead of named constants. In order they open
     * product, combination, web, brand owner, brand collection, article and video, the same order
     * of screens and extras as the named cases in combinationImagePress. Any other code, or a null
     * one, behaves as in that method: null throws, and other codes fall to the image viewer.
     */
    public static void articleImagePress(ArticleData articleData){
        Integer linkType = articleData.getContentLinkType();
        Intent imageIntent = new Intent();
        switch(linkType){
            case 1:
                Integer productId = Integer.valueOf(articleData.getLinkValue());
                ArrayList<Integer> productIdsList = new ArrayList<>();
                productIdsList.add(productId);
                imageIntent.setClass(JbeApp.getInstence(), ProductDetailActivity.class);
                imageIntent.putIntegerArrayListExtra("product_ids", productIdsList);
                imageIntent.putExtra("product_ids_curr_position", 0);
                ActivityUtils.startActivity(imageIntent);

                break;

            case 2:
                Integer comboId = Integer.valueOf(articleData.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), CombinationDetailActivity.class);
                imageIntent.putExtra("product_group_id", comboId);
                ActivityUtils.startActivity(imageIntent);

                break;

            case 3:
                String url = articleData.getLinkValue();
                imageIntent.setClass(JbeApp.getInstence(), WebActivity.class);
                imageIntent.putExtra("website_url", url);
                ActivityUtils.startActivity(imageIntent);

                break;

            case 4:
                Integer brandId = Integer.valueOf(articleData.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), BrandDetailActivity.class);
                imageIntent.putExtra("brand_id", brandId);
                ActivityUtils.startActivity(imageIntent);

                break;

            case 5:
                Integer collectionId = Integer.valueOf(articleData.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), BrandCollectionDetailActivity.class);
                imageIntent.putExtra("brand_collection_id", collectionId);
                ActivityUtils.startActivity(imageIntent);

                break;

            case 6:
                Integer articleId = Integer.valueOf(articleData.getLinkValue());
                imageIntent.setClass(JbeApp.getInstence(), ArticleDetailActivity.class);
                imageIntent.putExtra("article_id", articleId);
                ActivityUtils.startActivity(imageIntent);

                break;


            case 7:
                String videoRelativeUrl = articleData.getLinkValue();
                imageIntent.setClass(JbeApp.getInstence(), VideoActivity.class);
                imageIntent.putExtra("video_url", "https://media-cdn.example/videos-container/"+videoRelativeUrl);
                imageIntent.putExtra("video_title",articleData.getContentBody());
                ActivityUtils.startActivity(imageIntent);
                break;


            default:
                String imageUrl = articleData.getContentBody();
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add("https://media-cdn.example/images-container/"+imageUrl);
                imageIntent.setClass(JbeApp.getInstence(), BannerActivity.class);
                imageIntent.putStringArrayListExtra("banner_images", imageList);
                imageIntent.putExtra("banner_images_position", 0);
                ActivityUtils.startActivity(imageIntent);
                break;

        }
    }

    /**
     * Parses and then formats with the same "yyyy/MM/dd" pattern, so the output is a normalised
     * form of the input. "2020/1/5" comes back as "2020/01/05". The formatter is lenient by
     * default, so "2020/13/01" rolls over to "2021/01/01". parse(String) also ignores trailing
     * text, so "2020/01/05 10:00" gives "2020/01/05".
     */
    public static String formatDate(String dateString){
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");
            Date dt1 = format1.parse(dateString);
            String newDate = format1.format(dt1);

            return newDate;
        }catch (Exception e){
            e.printStackTrace();
            return dateString;
        }
    }

    /**
     * Same parse-then-format round trip, using a pattern the caller supplies. An invalid pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException. That is caught like a
     * parse failure, and the original string is returned.
     */
    public static String formatDate(String dateString,String timeFormat){
        try {
            // A new formatter is built on every call. SimpleDateFormat keeps mutable state, so
            // nothing is shared between calls.
            SimpleDateFormat format1 = new SimpleDateFormat(timeFormat);
            Date dt1 = format1.parse(dateString);
            String newDate = format1.format(dt1);

            return newDate;
        }catch (Exception e){
            e.printStackTrace();
            return dateString;
        }
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView){
        // imageUrl must be relative: a fixed image prefix is always put in front of it.
        // thumbnail(0.3f) first shows a copy at 30% of the requested size, and dontAnimate removes
        // the fade-in. The override size is the view's width and height at call time, so it
        // depends on whether the view has already been laid out.
        Glide.with(context).asBitmap()
                .load("https://media-cdn.example/images-container/"+imageUrl)
                .dontAnimate()
                .thumbnail(0.3f)
                .override(imageView.getWidth(), imageView.getHeight()).into(imageView);
    }

    public static String getPermTips(String permission){
        // Uses exact string comparison against three permission names; any other permission gives
        // "". A null permission throws, because equals is called on it.
        if (permission.equals("android.permission.CAMERA")){
            return "扫码等功能需要相机权限, 请手动前往设置界面为应用进行授权";
        }else if (permission.equals("android.permission.ACCESS_FINE_LOCATION")){
            return "推荐商品和查找店铺等功能需要打开定位权限,请手动前往设置界面为应用进行授权";
        }else if (permission.equals("android.permission.READ_PHONE_STATE")){
            return "上报bugly和app和服务端通信等功能需要打开设备信息权限,请手动前往设置界面为应用进行授权";
        }
        return "";
    }

    /**
     * Shorter rationale texts for the same three permissions as getPermTips, giving "" for any
     * other. Switching on a null string throws NullPointerException.
     */
    public static String getPerm2Tips(String permission){
        String permTip = "";
        switch (permission){
            case "android.permission.CAMERA":
                permTip = "扫码功能需要您打开相机权限";
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                permTip = "需要您的位置信息推荐不同的商品";
                break;
            case "android.permission.READ_PHONE_STATE":
                permTip = "需要设备信息权限上报bugly和app和服务端通信等功能";
                break;
        }
        return permTip;
    }

    /**
     * Dialog titles for the same three permissions. Adding a permission means adding it to this
     * method, getPermTips and getPerm2Tips, or the new one gets empty text.
     */
    public static String getPermTitle(String permission){
        String title = "";
        switch (permission){
            case "android.permission.CAMERA":
                title = "相机权限使用说明";
                break;
            case "android.permission.ACCESS_FINE_LOCATION":
                title = "位置权限使用说明";
                break;
            case "android.permission.READ_PHONE_STATE":
                title = "设备信息权限使用说明";
                break;
        }
        return title;
    }

    /**
     * The flag stores the opposite of "first time", so this method negates what it reads back. It
     * works only as a pair with setFirstTimeRequestingPermission, which negates on write.
     */
    public static boolean isFirstTimeRequestingPermission(String permission){
        PreferenceManager permManager = PreferenceManager.INSTANCE;
        return !permManager.getField(permission);
    }

    /**
     * Stores !permReq under the permission name. Calling it with false stores true, so
     * isFirstTimeRequestingPermission then returns false. Calling it with true stores false,
     * marking the permission as first-time again.
     */
    public static void setFirstTimeRequestingPermission(String permission,boolean permReq){
        PreferenceManager permManager = PreferenceManager.INSTANCE;
        permManager.saveField(permission,!permReq);
    }

}
