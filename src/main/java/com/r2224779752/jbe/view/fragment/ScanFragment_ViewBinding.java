/*
 * Binds ScanFragment's scanner view and flash switch from its layout and clears both on unbind;
 * construction throws if either view is missing or of another type.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.r2224779752.jbe.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarView, "field 'mZBarView'", ZBarView.class);
    target.switchFlashImv = Utils.findRequiredViewAsType(source, R.id.switchFlashImv, "field 'switchFlashImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw.
    this.target = null;

    target.mZBarView = null;
    target.switchFlashImv = null;
  }
}
