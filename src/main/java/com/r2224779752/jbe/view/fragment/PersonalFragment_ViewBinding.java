/*
 * Connects PersonalFragment's fields to the views of its inflated layout and later releases them.
 * Construction fills seventeen fields by id from the source view, and unbind sets the same
 * seventeen fields back to null. The binding holds the fragment reference only between these two
 * calls. unbind must therefore follow construction and may run only once.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.RoundImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private PersonalFragment target;

  /**
   * Lookups run in field order. Each one throws if its id is not found under source or if the view
   * is not of the requested class. A layout missing any of these ids therefore fails here, before
   * PersonalFragment wires its click listeners. The quoted string names the field in that error.
   */
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    // The avatar is requested as RoundImageView, so the view with this id must be that widget or a
    // subclass of it.
    target.loginOrRegisterImv = Utils.findRequiredViewAsType(source, R.id.loginOrRegisterImv, "field 'loginOrRegisterImv'", RoundImageView.class);
    target.loginOrRegisterTv = Utils.findRequiredViewAsType(source, R.id.loginOrRegisterTv, "field 'loginOrRegisterTv'", TextView.class);
    target.headerBGImv = Utils.findRequiredViewAsType(source, R.id.headerBGImv, "field 'headerBGImv'", ImageView.class);
    target.goodsCollectionLay = Utils.findRequiredViewAsType(source, R.id.goodsCollectionLay, "field 'goodsCollectionLay'", LinearLayout.class);
    target.shopCollectionLay = Utils.findRequiredViewAsType(source, R.id.shopCollectionLay, "field 'shopCollectionLay'", LinearLayout.class);
    target.newsCollectionLay = Utils.findRequiredViewAsType(source, R.id.newsCollectionLay, "field 'newsCollectionLay'", LinearLayout.class);
    target.scanHistoryLay = Utils.findRequiredViewAsType(source, R.id.scanHistoryLay, "field 'scanHistoryLay'", LinearLayout.class);
    target.shareAppLay = Utils.findRequiredViewAsType(source, R.id.shareAppLay, "field 'shareAppLay'", LinearLayout.class);
    target.followServiceLay = Utils.findRequiredViewAsType(source, R.id.followServiceLay, "field 'followServiceLay'", LinearLayout.class);
    target.currencyExchangeLay = Utils.findRequiredViewAsType(source, R.id.currencyExchangeLay, "field 'currencyExchangeLay'", LinearLayout.class);
    target.settingLay = Utils.findRequiredViewAsType(source, R.id.settingLay, "field 'settingLay'", LinearLayout.class);
    target.simpleTraditionalLay = Utils.findRequiredViewAsType(source, R.id.simpleTraditionalLay, "field 'simpleTraditionalLay'", LinearLayout.class);
    target.recommendCollectionLay = Utils.findRequiredViewAsType(source, R.id.recommendCollectionLay, "field 'recommendCollectionLay'", LinearLayout.class);
    target.switchLangImv = Utils.findRequiredViewAsType(source, R.id.switchLangImv, "field 'switchLangImv'", ImageView.class);
    target.switchLangTv = Utils.findRequiredViewAsType(source, R.id.switchLangTv, "field 'switchLangTv'", TextView.class);
    target.wishListLay = Utils.findRequiredViewAsType(source, R.id.wishListLay, "field 'wishListLay'", LinearLayout.class);
    target.switchCurrencyLay = Utils.findRequiredViewAsType(source, R.id.switchCurrencyLay, "field 'switchCurrencyLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A null target means unbind already ran; throwing makes a double release visible instead of
    // ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no views. Its click wiring or data refresh would
    // meet null fields until a new binding is created.
    target.loginOrRegisterImv = null;
    target.loginOrRegisterTv = null;
    target.headerBGImv = null;
    target.goodsCollectionLay = null;
    target.shopCollectionLay = null;
    target.newsCollectionLay = null;
    target.scanHistoryLay = null;
    target.shareAppLay = null;
    target.followServiceLay = null;
    target.currencyExchangeLay = null;
    target.settingLay = null;
    target.simpleTraditionalLay = null;
    target.recommendCollectionLay = null;
    target.switchLangImv = null;
    target.switchLangTv = null;
    target.wishListLay = null;
    target.switchCurrencyLay = null;
  }
}
