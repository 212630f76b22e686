/*
 * Wires a JiangFragment to its inflated layout. The constructor looks up each view the fragment
 * uses by resource id, casts it to the declared type and stores it in the fragment's fields.
 * Fifteen of those views also get a debounced click listener that forwards to target.onViewClick
 * with the clicked view. Views with a listener are kept in this object's own view7f… fields,
 * because unbind still needs them after it has cleared the fragment's fields. The constructor
 * needs the layout to exist already, and unbind may run only once; after it, the fragment's view
 * fields are null.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.widget.Banner;

public class JiangFragment_ViewBinding implements Unbinder {
    /**
     * Holds the only link from this binding to the fragment; unbind sets it to null, and a null
     * target is how a repeated unbind is detected.
     */
    private JiangFragment target;

    /**
     * Each view7f… field keeps one view that received a click listener in the constructor, so
     * unbind can detach it; there is one field per listener, fifteen in all.
     */
    private View view7f08030e;

    private View view7f08010c;

    private View view7f0803d2;

    private View view7f0803ad;

    private View view7f08031b;

    private View view7f08027a;

    private View view7f0802dc;

    private View view7f0801f8;

    private View view7f0803cd;

    private View view7f0803d4;

    private View view7f0803d8;

    private View view7f0803d9;

    private View view7f0803dd;

    private View view7f0803e1;

    private View view7f0803e2;

    /**
     * Lookups run in a fixed order and stop at the first failure. findRequiredView throws an
     * IllegalStateException naming the quoted description when the id is absent from source, and
     * castView throws when the view is not of the requested class. A layout edit that removes or
     * retypes any of these views therefore fails here instead of leaving a null or wrongly typed
     * field.
     */
    public JiangFragment_ViewBinding(final JiangFragment target, View source) {
        this.target = target;

        // Scratch reference, reused for each clickable view between its lookup and its listener
        // setup.
        View view;
        target.searchHintTv = Utils.findRequiredViewAsType(source, R.id.searchHintTv, "field 'searchHintTv'", TextView.class);
        // For clickable views the raw View is looked up first and then cast for the fragment
        // field; the same uncast reference goes into a view7f… field and receives the listener.
        view = Utils.findRequiredView(source, R.id.searchLay, "field 'searchLay' and method 'onViewClick'");
        target.searchLay = Utils.castView(view, R.id.searchLay, "field 'searchLay'", LinearLayout.class);
        view7f08030e = view;
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, then
        // clears the flag until a posted runnable resets it, so a burst of taps on this or any
        // other debounced view yields a single onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor forwards to the same onViewClick and passes
                // the tapped view itself, so the fragment has to tell the sources apart from that
                // view argument.
                target.onViewClick(p0);
            }
        });
        // Views without a click handler go through findRequiredViewAsType, which does the lookup
        // and cast in one call; they are not kept in a view7f… field because unbind has no
        // listener to detach from them.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.categoryLay, "field 'categoryLay' and method 'onViewClick'");
        target.categoryLay = Utils.castView(view, R.id.categoryLay, "field 'categoryLay'", LinearLayout.class);
        view7f08010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.categoryRcv = Utils.findRequiredViewAsType(source, R.id.categoryRcv, "field 'categoryRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.top2BannerImv, "field 'top2BannerImv' and method 'onViewClick'");
        target.top2BannerImv = Utils.castView(view, R.id.top2BannerImv, "field 'top2BannerImv'", ImageView.class);
        view7f0803d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.themeLay, "field 'themeLay' and method 'onViewClick'");
        target.themeLay = Utils.castView(view, R.id.themeLay, "field 'themeLay'", LinearLayout.class);
        view7f0803ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.themeRcv = Utils.findRequiredViewAsType(source, R.id.themeRcv, "field 'themeRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.seasonLay, "field 'seasonLay' and method 'onViewClick'");
        target.seasonLay = Utils.castView(view, R.id.seasonLay, "field 'seasonLay'", LinearLayout.class);
        view7f08031b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.seasonRcv = Utils.findRequiredViewAsType(source, R.id.seasonRcv, "field 'seasonRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.newProductLay, "field 'newProductLay' and method 'onViewClick'");
        target.newProductLay = Utils.castView(view, R.id.newProductLay, "field 'newProductLay'", LinearLayout.class);
        view7f08027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.newProductRcv = Utils.findRequiredViewAsType(source, R.id.newProductRcv, "field 'newProductRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.recentUpdatesLay, "field 'recentUpdatesLay' and method 'onViewClick'");
        target.recentUpdatesLay = Utils.castView(view, R.id.recentUpdatesLay, "field 'recentUpdatesLay'", LinearLayout.class);
        view7f0802dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.recentUpdatesRcv = Utils.findRequiredViewAsType(source, R.id.recentUpdatesRcv, "field 'recentUpdatesRcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.hotProductLay, "field 'hotProductLay' and method 'onViewClick'");
        target.hotProductLay = Utils.castView(view, R.id.hotProductLay, "field 'hotProductLay'", LinearLayout.class);
        view7f0801f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.hotProductsRcv = Utils.findRequiredViewAsType(source, R.id.hotProductsRcv, "field 'hotProductsRcv'", RecyclerView.class);
        // The scroll container and the refresh layout are bound like the other plain views;
        // neither gets a listener here.
        target.scrollNsv = Utils.findRequiredViewAsType(source, R.id.scrollNsv, "field 'scrollNsv'", NestedScrollView.class);
        target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SwipeRefreshLayout.class);
        target.categoryTitleTv = Utils.findRequiredViewAsType(source, R.id.categoryTitleTv, "field 'categoryTitleTv'", TextView.class);
        target.themeTitleTv = Utils.findRequiredViewAsType(source, R.id.themeTitleTv, "field 'themeTitleTv'", TextView.class);
        target.seasonTitleTv = Utils.findRequiredViewAsType(source, R.id.seasonTitleTv, "field 'seasonTitleTv'", TextView.class);
        target.newProductTitleTv = Utils.findRequiredViewAsType(source, R.id.newProductTitleTv, "field 'newProductTitleTv'", TextView.class);
        target.hotProductTitleTv = Utils.findRequiredViewAsType(source, R.id.hotProductTitleTv, "field 'hotProductTitleTv'", TextView.class);
        target.recentUpdatesTitleTv = Utils.findRequiredViewAsType(source, R.id.recentUpdatesTitleTv, "field 'recentUpdatesTitleTv'", TextView.class);
        // toTopImv comes after the title views; the order only decides which missing or mistyped
        // view is reported first.
        view = Utils.findRequiredView(source, R.id.toTopImv, "field 'toTopImv' and method 'onViewClick'");
        target.toTopImv = Utils.castView(view, R.id.toTopImv, "field 'toTopImv'", ImageView.class);
        view7f0803cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.hotRankingTitleTv = Utils.findRequiredViewAsType(source, R.id.hotRankingTitleTv, "field 'hotRankingTitleTv'", TextView.class);
        // hotRankingLay is bound as a plain LinearLayout with no listener, unlike the other
        // section layouts, so taps on it never reach onViewClick through this binding.
        target.hotRankingLay = Utils.findRequiredViewAsType(source, R.id.hotRankingLay, "field 'hotRankingLay'", LinearLayout.class);
        target.hotRankingRcv = Utils.findRequiredViewAsType(source, R.id.hotRankingRcv, "field 'hotRankingRcv'", RecyclerView.class);
        target.top3BannerTitle = Utils.findRequiredViewAsType(source, R.id.top3BannerTitle, "field 'top3BannerTitle'", TextView.class);
        // top3BannerOneImv gets no listener of its own; for that slot the listener is placed on
        // top3BannerOneLay, bound next.
        target.top3BannerOneImv = Utils.findRequiredViewAsType(source, R.id.top3BannerOneImv, "field 'top3BannerOneImv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.top3BannerOneLay, "field 'top3BannerOneLay' and method 'onViewClick'");
        target.top3BannerOneLay = Utils.castView(view, R.id.top3BannerOneLay, "field 'top3BannerOneLay'", LinearLayout.class);
        view7f0803d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // In the second top3 row each image carries its own listener, while top3BannerTwoLay,
        // bound after them, has none; left and right taps therefore reach onViewClick as different
        // views.
        view = Utils.findRequiredView(source, R.id.top3BannerTwoLeftImv, "field 'top3BannerTwoLeftImv' and method 'onViewClick'");
        target.top3BannerTwoLeftImv = Utils.castView(view, R.id.top3BannerTwoLeftImv, "field 'top3BannerTwoLeftImv'", ImageView.class);
        view7f0803d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top3BannerTwoRightImv, "field 'top3BannerTwoRightImv' and method 'onViewClick'");
        target.top3BannerTwoRightImv = Utils.castView(view, R.id.top3BannerTwoRightImv, "field 'top3BannerTwoRightImv'", ImageView.class);
        view7f0803d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.top3BannerTwoLay = Utils.findRequiredViewAsType(source, R.id.top3BannerTwoLay, "field 'top3BannerTwoLay'", LinearLayout.class);
        target.top4BannerTitle = Utils.findRequiredViewAsType(source, R.id.top4BannerTitle, "field 'top4BannerTitle'", TextView.class);
        // The top4 block repeats the top3 pattern: listeners on top4BannerOneLay and on the two
        // row images, and none on top4BannerOneImv, the titles or top4BannerTwoLay.
        target.top4BannerOneImv = Utils.findRequiredViewAsType(source, R.id.top4BannerOneImv, "field 'top4BannerOneImv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.top4BannerOneLay, "field 'top4BannerOneLay' and method 'onViewClick'");
        target.top4BannerOneLay = Utils.castView(view, R.id.top4BannerOneLay, "field 'top4BannerOneLay'", LinearLayout.class);
        view7f0803dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top4BannerTwoLeftImv, "field 'top4BannerTwoLeftImv' and method 'onViewClick'");
        target.top4BannerTwoLeftImv = Utils.castView(view, R.id.top4BannerTwoLeftImv, "field 'top4BannerTwoLeftImv'", ImageView.class);
        view7f0803e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top4BannerTwoRightImv, "field 'top4BannerTwoRightImv' and method 'onViewClick'");
        target.top4BannerTwoRightImv = Utils.castView(view, R.id.top4BannerTwoRightImv, "field 'top4BannerTwoRightImv'", ImageView.class);
        view7f0803e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.top4BannerTwoLay = Utils.findRequiredViewAsType(source, R.id.top4BannerTwoLay, "field 'top4BannerTwoLay'", LinearLayout.class);
        // The title texts and title-row layouts of both banner blocks are bound last and have no
        // listeners.
        target.top3BannerTwoTitle = Utils.findRequiredViewAsType(source, R.id.top3BannerTwoTitle, "field 'top3BannerTwoTitle'", TextView.class);
        target.top3BannerTwoTitleLay = Utils.findRequiredViewAsType(source, R.id.top3BannerTwoTitleLay, "field 'top3BannerTwoTitleLay'", LinearLayout.class);
        target.top3BannerTitleLay = Utils.findRequiredViewAsType(source, R.id.top3BannerTitleLay, "field 'top3BannerTitleLay'", LinearLayout.class);
        target.top4BannerTitleLay = Utils.findRequiredViewAsType(source, R.id.top4BannerTitleLay, "field 'top4BannerTitleLay'", LinearLayout.class);
        target.top4BannerTwoTitle = Utils.findRequiredViewAsType(source, R.id.top4BannerTwoTitle, "field 'top4BannerTwoTitle'", TextView.class);
        target.top4BannerTwoTitleLay = Utils.findRequiredViewAsType(source, R.id.top4BannerTwoTitleLay, "field 'top4BannerTwoTitleLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field before anything else makes a second
        // call fail fast with IllegalStateException instead of running the clearing steps again.
        JiangFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so a view added to the constructor
        // needs a matching line in this block; later access to these fields from the fragment then
        // throws NullPointerException instead of reaching views of the old layout.
        target.searchHintTv = null;
        target.searchLay = null;
        target.banner = null;
        target.categoryLay = null;
        target.categoryRcv = null;
        target.top2BannerImv = null;
        target.themeLay = null;
        target.themeRcv = null;
        target.seasonLay = null;
        target.seasonRcv = null;
        target.newProductLay = null;
        target.newProductRcv = null;
        target.recentUpdatesLay = null;
        target.recentUpdatesRcv = null;
        target.hotProductLay = null;
        target.hotProductsRcv = null;
        target.scrollNsv = null;
        target.refreshLay = null;
        target.categoryTitleTv = null;
        target.themeTitleTv = null;
        target.seasonTitleTv = null;
        target.newProductTitleTv = null;
        target.hotProductTitleTv = null;
        target.recentUpdatesTitleTv = null;
        target.toTopImv = null;
        target.hotRankingTitleTv = null;
        target.hotRankingLay = null;
        target.hotRankingRcv = null;
        target.top3BannerTitle = null;
        target.top3BannerOneImv = null;
        target.top3BannerOneLay = null;
        target.top3BannerTwoLeftImv = null;
        target.top3BannerTwoRightImv = null;
        target.top3BannerTwoLay = null;
        target.top4BannerTitle = null;
        target.top4BannerOneImv = null;
        target.top4BannerOneLay = null;
        target.top4BannerTwoLeftImv = null;
        target.top4BannerTwoRightImv = null;
        target.top4BannerTwoLay = null;
        target.top3BannerTwoTitle = null;
        target.top3BannerTwoTitleLay = null;
        target.top3BannerTitleLay = null;
        target.top4BannerTitleLay = null;
        target.top4BannerTwoTitle = null;
        target.top4BannerTwoTitleLay = null;

        // Listeners are removed through the view7f… fields because the fragment's own fields are
        // already null. Each anonymous listener captured target, so leaving it attached would keep
        // the fragment reachable from the view.
        view7f08030e.setOnClickListener(null);
        view7f08030e = null;
        view7f08010c.setOnClickListener(null);
        view7f08010c = null;
        view7f0803d2.setOnClickListener(null);
        view7f0803d2 = null;
        view7f0803ad.setOnClickListener(null);
        view7f0803ad = null;
        view7f08031b.setOnClickListener(null);
        view7f08031b = null;
        view7f08027a.setOnClickListener(null);
        view7f08027a = null;
        view7f0802dc.setOnClickListener(null);
        view7f0802dc = null;
        view7f0801f8.setOnClickListener(null);
        view7f0801f8 = null;
        view7f0803cd.setOnClickListener(null);
        view7f0803cd = null;
        view7f0803d4.setOnClickListener(null);
        view7f0803d4 = null;
        view7f0803d8.setOnClickListener(null);
        view7f0803d8 = null;
        view7f0803d9.setOnClickListener(null);
        view7f0803d9 = null;
        view7f0803dd.setOnClickListener(null);
        view7f0803dd = null;
        view7f0803e1.setOnClickListener(null);
        view7f0803e1 = null;
        view7f0803e2.setOnClickListener(null);
        view7f0803e2 = null;
    }
}
