/*
 * Lists the user's collected recommendation groups across five fixed tabs, with a manage mode for
 * selecting and deleting several groups. Each resume queries PersonalVm. The groupCollection
 * observer then refills allList, rebuilds the tabs and reselects the last open one, and selecting
 * a tab copies the matching groups into list, which the adapter shows. Single and multiple deletes
 * both go through PersonalVm, and a successful response queries again, so the screen refreshes
 * through the same observer. Manage mode and selection are stored as flags on the CollectionGroup
 * objects, which allList, list and the adapter share.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.RecommendCollectionAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.CollectionGroup;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.RoundCheckBox;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.ArrayList;
import java.util.List;

public class RecommendCollectionActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RecommendCollectionAdapter mAdapter;

    @BindView(R.id.backLay)
    LinearLayout backLay;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightLay)
    LinearLayout rightLay;
    @BindView(R.id.rightTv)
    TextView rightTv;
    /**
     * Groups of the selected tab only. It is the same list object the adapter displays.
     */
    private List<CollectionGroup> list = new ArrayList<>();
    /**
     * Every group from the last query, across all tabs. list is filtered from it on each tab
     * selection.
     */
    private List<CollectionGroup> allList = new ArrayList<>();
    @BindView(R.id.tabLay)
    TabLayout tabLayout;
    @BindView(R.id.blankLay)
    LinearLayout blankLay;
    @BindView(R.id.manageLay)
    LinearLayout manageLay;
    private PersonalVm personalVm;
    @BindView(R.id.checkbox)
    RoundCheckBox checkbox;
    @BindView(R.id.deleteTv)
    TextView deleteTv;
    /**
     * Activity-wide manage state, applied to each group as it enters list on a tab switch.
     */
    private boolean isManageMode = false;
    /**
     * Tab position to restore after the tabs are rebuilt, or 0 when nothing was selected.
     */
    private int currTabIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_common;
    }

    @Override
    protected void init() {
        backLay.setOnClickListener(view -> finish());
        titleTv.setText(R.string.my_favorite_recommend);
        rightLay.setOnClickListener(view -> setManageLay());
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);

        // Applies the select-all box to the visible tab only. Only a tap on the box does this, not
        // the box following the item selections.
        checkbox.setOnClickListener(view -> {
            boolean checked = checkbox.isChecked();
            if (checked) {
                for (CollectionGroup item : list) {
                    item.setChecked(true);
                }
            } else {
                for (CollectionGroup item : list) {
                    item.setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        // Deletes the checked groups of the visible tab only, and an empty selection is still
        // passed on.
        deleteTv.setOnClickListener(view -> {
            List<CollectionGroup> selectedList = new ArrayList<>();
            for (CollectionGroup item : list) {
                if (item.isChecked()) {
                    selectedList.add(item);
                }
            }
            personalVm.removeMultiGroup(selectedList);
        });

        // On success the collection is queried again and the local copy updated. setManageLay()
        // then leaves manage mode, because the delete button sits in manageLay, which is shown
        // only in manage mode.
        personalVm.removeMultiGroupResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                personalVm.queryGroupCollection();
                personalVm.updateLocalGroupCollection();
                setManageLay();
                showToast(getString(R.string.delete_succeed));
            } else {
                showToast(getString(R.string.delete_failed));
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A group is matched by comparing getRecommendName() of its type id with this tag.
                // For example, type id 3 gives "品类" and lands under the third tab.
                String theme = (String) tab.getTag();
                list.clear();
                for (CollectionGroup item : allList) {
                    if (getRecommendName(item.getGroupTypeId()).equals(theme)) {
                        // Items entering the list take the current mode, since setManageLay() only
                        // flagged or cleared the tab that was open then.
                        item.setManageMode(isManageMode);
                        list.add(item);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // An empty tab swaps the recycler view for the blank layout.
                if (list.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    blankLay.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    blankLay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
        
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
        
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on list itself, so each clear and refill of list followed by
        // notifyDataSetChanged() is what it shows.
        mAdapter = new RecommendCollectionAdapter(this, list);
        mAdapter.onRemove(id -> {
            personalVm.removeGroup(id);
        });
        // Flips the tapped group, then syncs the select-all box, which is checked only when every
        // group in list is checked.
        mAdapter.onChangeSelection(item -> {
            for (CollectionGroup model : list) {
                // Groups are matched by id, and the new state is the negation of the tapped item's
                // state.
                if (model.getProductGroupId() == item.getProductGroupId()) {
                    model.setChecked(!item.isChecked());
                }
            }
            int count = 0;
            for (CollectionGroup model : list) {
                if (model.isChecked()) {
                    count++;
                }
            }
            if (count == list.size()) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Both lists are rebuilt from scratch, and a null or empty result leaves every tab blank.
        personalVm.groupCollection.observe(this, groups -> {
            this.list.clear();
            allList.clear();
            if (CommUtil.isListNotEmpty(groups)) {
                allList.addAll(groups);
            }
            // Read before the tabs are torn down. Before the first build no tab is selected and
            // the position is -1, which is clamped to 0.
            this.currTabIndex = tabLayout.getSelectedTabPosition();
            if (this.currTabIndex < 0) this.currTabIndex = 0;
            initTabLayOut();
        });

        personalVm.removeGroupResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                personalVm.queryGroupCollection();
                personalVm.updateLocalGroupCollection();
            }
        });
    }

    private void initTabLayOut() {
        // TabLayout selects the first tab added to an empty layout, which already fills list for
        // tab 0. The final select() then moves to the saved tab.
        tabLayout.removeAllTabs();
        TabLayout.Tab _tab1 = tabLayout.newTab();
        // Each tag must equal a value returned by getRecommendName(), or its tab stays empty.
        _tab1.setTag("主题");
        _tab1.setText("主题");
        tabLayout.addTab(_tab1);
        TabLayout.Tab _tab2 = tabLayout.newTab();
        _tab2.setTag("季节");
        _tab2.setText("季节");
        tabLayout.addTab(_tab2);
        TabLayout.Tab _tab3 = tabLayout.newTab();
        _tab3.setTag("品类");
        _tab3.setText("品类");
        tabLayout.addTab(_tab3);
        TabLayout.Tab _tab4 = tabLayout.newTab();
        _tab4.setTag("新品");
        _tab4.setText("新品");
        tabLayout.addTab(_tab4);
        TabLayout.Tab _tab5 = tabLayout.newTab();
        _tab5.setTag("专柜");
        _tab5.setText("专柜");
        tabLayout.addTab(_tab5);
        // currTabIndex must lie within 0 to 4, matching the five tabs added above.
        tabLayout.getTabAt(currTabIndex).select();
    }

    private void initData() {
        personalVm.queryGroupCollection();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Queries on every resume, so returning to the screen refreshes the groups, and the
        // observer registered in init() handles the result.
        initData();
    }

    private void setManageLay() {
        // The button text doubles as the mode state: "管理" enters manage mode and shows the bottom
        // bar, and "完成" leaves it.
        if (rightTv.getText().equals("管理")) {
            isManageMode = true;
            rightTv.setText("完成");
            manageLay.setVisibility(View.VISIBLE);
            // Only groups of the visible tab are flagged here. Other groups get the mode when
            // their tab is opened.
            for (CollectionGroup model : list) {
                model.setManageMode(true);
            }
        } else {
            isManageMode = false;
            rightTv.setText("管理");
            manageLay.setVisibility(View.GONE);
            for (CollectionGroup model : list) {
                model.setManageMode(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    // Maps a group type id to the tag of the tab it is listed under
    private String getRecommendName(Integer id) {
        // Ids 1, 3, 4 and 5 each have their own tab, and any other id, such as 2, falls to "季节".
        switch (id) {
            case 1:
                return "主题";
            case 3:
                return "品类";
            case 4:
                return "新品";
            case 5:
                return "专柜";
            default:
                return "季节";
        }
    }
}
