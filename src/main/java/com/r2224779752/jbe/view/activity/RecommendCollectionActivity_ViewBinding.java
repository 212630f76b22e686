/*
 * Binds the ten views that RecommendCollectionActivity declares with @BindView. Each is looked up
 * by id under a root view and assigned to the activity's package-visible field, and unbind()
 * clears the same fields. The layout must contain every id with a view of the stated type, such as
 * RoundCheckBox for checkbox, or the lookup fails.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.RoundCheckBox;

public class RecommendCollectionActivity_ViewBinding implements Unbinder {
    private RecommendCollectionActivity target;

    public RecommendCollectionActivity_ViewBinding(RecommendCollectionActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendCollectionActivity_ViewBinding(RecommendCollectionActivity target, View source) {
        this.target = target;

        // The quoted names are the activity's field names, used in failure messages. They differ
        // from the ids for mRecyclerView and tabLayout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.backLay = Utils.findRequiredViewAsType(source, R.id.backLay, "field 'backLay'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.rightLay = Utils.findRequiredViewAsType(source, R.id.rightLay, "field 'rightLay'", LinearLayout.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLay, "field 'tabLayout'", TabLayout.class);
        target.blankLay = Utils.findRequiredViewAsType(source, R.id.blankLay, "field 'blankLay'", LinearLayout.class);
        target.manageLay = Utils.findRequiredViewAsType(source, R.id.manageLay, "field 'manageLay'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", RoundCheckBox.class);
        target.deleteTv = Utils.findRequiredViewAsType(source, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendCollectionActivity target = this.target;
        // A second call finds target null and throws, since the first call clears it before
        // nulling the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.backLay = null;
        target.titleTv = null;
        target.rightLay = null;
        target.rightTv = null;
        target.tabLayout = null;
        target.blankLay = null;
        target.manageLay = null;
        target.checkbox = null;
        target.deleteTv = null;
    }
}
