/*
 * Binds the five FeedbackActivity view fields by id from a view tree and nulls them on unbind.
 * Binding with only the activity looks the views up in its window decor view.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so the layout must hold all five ids.
    target.goBackImv = Utils.findRequiredViewAsType(source, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.titleLay, "field 'titleLay'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remarkTv, "field 'remarkTv'", EditText.class);
    target.contactEdt = Utils.findRequiredViewAsType(source, R.id.contactEdt, "field 'contactEdt'", EditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before the fields are nulled, so a second unbind finds null and
    // throws instead of running again.
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackImv = null;
    target.titleLay = null;
    target.remarkTv = null;
    target.contactEdt = null;
    target.submitTv = null;
  }
}
