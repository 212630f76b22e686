package com.r2224779752.jbe.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;
import com.r2224779752.jbe.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享，appId 取 Constants.WX_APP_ID
 */
public class WxShareAndLoginUtils {
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;

    /**
     * 注册到微信；未安装微信时提示并返回null
     */
    static IWXAPI getWxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constants.WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.pls_install_wx);
            return null;
        }
        api.registerApp(Constants.WX_APP_ID);
        return api;
    }

    /**
     * 微信授权登录，授权结果由 wxapi.WXEntryActivity 接收
     */
    public static void WxLogin(Context context) {
        IWXAPI api = getWxApi(context);
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * 分享图片到微信好友(WECHAT_FRIEND)或朋友圈(WECHAT_MOMENT)
     */
    public static void WxBitmapShare(Context context, Bitmap bitmap, int scene) {
        IWXAPI api = getWxApi(context);
        if (api == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // 缩略图不能超过32K
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
