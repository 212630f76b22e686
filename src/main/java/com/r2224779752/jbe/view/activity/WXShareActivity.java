/*
 * Offers two buttons that send the app_qrcode bitmap through WxShareAndLoginUtils.WxBitmapShare,
 * one to WECHAT_FRIEND and one to WECHAT_MOMENT. Each click decodes the bitmap from resources and
 * passes it, along with the application instance and a target constant, to the share helper. It
 * then calls shareApp on the ShareVm. The two handlers differ only in the target constant.
 */
package com.r2224779752.jbe.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.util.WxShareAndLoginUtils;
import com.r2224779752.jbe.vm.ShareVm;

/**
 * 微信分享App
 */
public class WXShareActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.share2FriendLay)
    LinearLayout share2FriendLay;
    @BindView(R.id.share2MomentLay)
    LinearLayout share2MomentLay;

    @Override
    protected void init() {
        // A single ShareVm is fetched here and captured by both click lambdas.
        ShareVm shareVm = ViewModelProviders.of(this).get(ShareVm.class);
        toolbar.setTitle(getString(R.string.share_app));
        toolbar.setNavigationOnClickListener(v->finish());
        share2FriendLay.setOnClickListener(v->{
            //微信分享
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_qrcode);
            // The application instance from JbeApp, not this activity, is the context given to the
            // share helper, and the bitmap is decoded anew on every click.
            WxShareAndLoginUtils.WxBitmapShare(JbeApp.getInstence() , bitmap , WxShareAndLoginUtils.WECHAT_FRIEND);
            // shareApp is called after every share request is handed off, each time the button is
            // tapped.
            shareVm.shareApp();
        });
        share2MomentLay.setOnClickListener(v->{
            //微信分享
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_qrcode);
            // Same steps as the friend handler; only WECHAT_MOMENT changes where the image is
            // shared.
            WxShareAndLoginUtils.WxBitmapShare(JbeApp.getInstence() , bitmap , WxShareAndLoginUtils.WECHAT_MOMENT);
            shareVm.shareApp();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wxshare;
    }
}
