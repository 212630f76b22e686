/*
 * Fills SettingActivity's view fields by looking up each id under a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so the content layout must already be set. The fields must be filled before
 * SettingActivity.init reads them.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.r2224779752.jbe.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given type. A layout change that drops one of these ids therefore breaks binding at
    // once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aboutUsLay = Utils.findRequiredViewAsType(source, R.id.aboutUsLay, "field 'aboutUsLay'", LinearLayout.class);
    target.declarationLay = Utils.findRequiredViewAsType(source, R.id.declarationLay, "field 'declarationLay'", LinearLayout.class);
    target.rateForUsLay = Utils.findRequiredViewAsType(source, R.id.rateForUsLay, "field 'rateForUsLay'", LinearLayout.class);
    target.versionInfoLay = Utils.findRequiredViewAsType(source, R.id.versionInfoLay, "field 'versionInfoLay'", LinearLayout.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logoutTv, "field 'logoutTv'", TextView.class);
    target.appBarLay = Utils.findRequiredViewAsType(source, R.id.appBarLay, "field 'appBarLay'", AppBarLayout.class);
    target.feedbackLay = Utils.findRequiredViewAsType(source, R.id.feedbackLay, "field 'feedbackLay'", LinearLayout.class);
    target.infoSharingList = Utils.findRequiredViewAsType(source, R.id.infoSharingList, "field 'infoSharingList'", LinearLayout.class);
    target.systemPermissionList = Utils.findRequiredViewAsType(source, R.id.systemPermissionList, "field 'systemPermissionList'", LinearLayout.class);
    target.logoff = Utils.findRequiredViewAsType(source, R.id.logoff, "field 'logoff'", LinearLayout.class);
    // line is a plain View field, so it uses findRequiredView with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.toolbar = null;
    target.aboutUsLay = null;
    target.declarationLay = null;
    target.rateForUsLay = null;
    target.versionInfoLay = null;
    target.logoutTv = null;
    target.appBarLay = null;
    target.feedbackLay = null;
    target.infoSharingList = null;
    target.systemPermissionList = null;
    target.logoff = null;
    target.line = null;
  }
}
