/*
 * Binds ArticleDetailActivity's toolbar, title and content list fields to the views with matching
 * ids, and nulls them again on unbind.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    /**
     * Uses the activity window's decor view as the root for the view lookups.
     */
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception if the id is missing from the layout or has a
        // different view type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.articleDataRcv = Utils.findRequiredViewAsType(source, R.id.articleDataRcv, "field 'articleDataRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // Unbinding twice throws; target is cleared first, so the binder no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTv = null;
        target.articleDataRcv = null;
    }
}
