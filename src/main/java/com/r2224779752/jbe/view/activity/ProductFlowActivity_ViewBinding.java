/*
 * Finds seven views of a ProductFlowActivity by id, from the window's decor view by default, and
 * stores each in the activity field of the same name. unbind nulls the same seven fields and
 * throws if called again on the same instance. A missing id, or a view of another class, makes
 * construction throw with the field named in the message.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductFlowActivity_ViewBinding implements Unbinder {
    private ProductFlowActivity target;

    public ProductFlowActivity_ViewBinding(ProductFlowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductFlowActivity_ViewBinding(ProductFlowActivity target, View view) {
        this.target = target;

        target.goBackImv = Utils.findRequiredViewAsType(view, R.id.goBackImv, "field 'goBackImv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(view, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.titleLay = Utils.findRequiredViewAsType(view, R.id.titleLay, "field 'titleLay'", LinearLayout.class);
        target.tabLay = Utils.findRequiredViewAsType(view, R.id.tabLay, "field 'tabLay'", TabLayout.class);
        target.dataRcv = Utils.findRequiredViewAsType(view, R.id.dataRcv, "field 'dataRcv'", RecyclerView.class);
        // Must be a SmartRefreshLayout at this id, since the activity registers its refresh
        // listener on this view.
        target.refreshLay = Utils.findRequiredViewAsType(view, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
        target.toTopImv = Utils.findRequiredViewAsType(view, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductFlowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the null check above.
        this.target = null;

        target.goBackImv = null;
        target.titleTv = null;
        target.titleLay = null;
        target.tabLay = null;
        target.dataRcv = null;
        target.refreshLay = null;
        target.toTopImv = null;
    }
}
