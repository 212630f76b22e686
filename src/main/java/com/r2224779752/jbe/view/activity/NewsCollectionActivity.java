/*
 * Shows the user's saved news articles in tabs by article type, with a manage mode for selecting
 * and deleting several at once. Each resume queries the collection. Its observer refills allList,
 * remembers the selected tab and queries the type list, whose observer rebuilds the tabs and
 * reselects that position; tab selection then filters allList into list. list is the adapter's own
 * backing list, so it is only changed in place and followed by a notify. A successful delete
 * re-queries the collection, which runs the whole chain again.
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
import com.r2224779752.jbe.adapter.NewsCollectionAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.ArticleType;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.RoundCheckBox;
import com.r2224779752.jbe.vm.ArticleVm;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.ArrayList;
import java.util.List;

public class NewsCollectionActivity extends BaseActivity {

    @BindView(R.id.backLay)
    LinearLayout backLay;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.rightLay)
    LinearLayout rightLay;

    @BindView(R.id.rightTv)
    TextView rightTv;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tabLay)
    TabLayout tabLayout;

    //全部数据
    private List<CollectionArticle> allList = new ArrayList<>();

    //当前分类的数据
    private List<CollectionArticle> list = new ArrayList<>();

    /**
     * Created in init() around list itself, so the filtering below changes what it shows only by
     * editing list in place.
     */
    private NewsCollectionAdapter mAdapter;

    //是否在管理模式
    private boolean isManageMode = false;

    //当前选中的文章类型标签位置
    private int currTabIndex = 0;

    @BindView(R.id.blankLay)
    LinearLayout blankLay;

    @BindView(R.id.manageLay)
    LinearLayout manageLay;

    @BindView(R.id.checkbox)
    RoundCheckBox checkbox;

    @BindView(R.id.deleteTv)
    TextView deleteTv;

    private ArticleVm articleVm;
    private PersonalVm personalVm;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection_news;
    }

    @Override
    protected void init() {
        backLay.setOnClickListener(v -> finish());

        titleTv.setText(R.string.my_favorite_news);

        rightLay.setOnClickListener(v -> setManageLay());

        // Both view models are scoped to this activity, so the same instances survive a
        // configuration change.
        articleVm = ViewModelProviders.of(this).get(ArticleVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);

        //全选
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Select all only flags articles in the current tab's list; articles of other types
            // keep their flags.
            if (isChecked) {
                for (CollectionArticle article : list) {
                    article.setChecked(true);
                }
            } else {
                for (CollectionArticle article : list) {
                    article.setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        //删除
        deleteTv.setOnClickListener(v -> {
            // Only checked articles of the current tab are gathered; with none checked, an empty
            // list is still passed on.
            List<CollectionArticle> articles = new ArrayList<>();
            for (CollectionArticle article : list) {
                if (article.isChecked()) {
                    articles.add(article);
                }
            }
            personalVm.removeMultiArticle(articles);
        });

        //删除多个文章收藏结果
        personalVm.removeMultiArticleResp.observe(this, resp -> {
            // The re-query refills the screen. setManageLay() toggles, and the delete button sits
            // in manageLay, which is visible only in manage mode, so this toggle leaves manage
            // mode.
            if (resp.isStatus()) {
                personalVm.queryArticleCollection();
                personalVm.updateLocalArticleCollection();
                setManageLay();
                showToast(getString(R.string.delete_succeed));
            } else {
                showToast(getString(R.string.delete_failed));
            }
        });

        //设置文章类型
        articleVm.articleTypeListData.observe(this, articleTypeList -> {
            // TabLayout selects the first tab added to an empty layout, which already filters
            // list. savedTab.select() then moves to the remembered position, or reaches the empty
            // onTabReselected when that position is 0.
            tabLayout.removeAllTabs();
            for (ArticleType articleType : articleTypeList) {
                //过滤掉 id 为 1 的类型
                if (articleType.getArticleTypeId() == 1) {
                    continue;
                }
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(articleType.getArticleTypeName());
                //存储文章类型
                tab.setTag(articleType);
                tabLayout.addTab(tab);
            }
            // currTabIndex is a tab position counted after the id 1 filter, not an index into
            // articleTypeList. A position the new tabs lack leaves the first tab selected.
            TabLayout.Tab savedTab = tabLayout.getTabAt(currTabIndex);
            if (savedTab != null) {
                savedTab.select();
            }
        });

        //根据文章类型显示相应的 文章收藏
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ArticleType currArticleType = (ArticleType) tab.getTag();
                list.clear();
                for (CollectionArticle article : allList) {
                    // intValue() unboxes the article's type id, so an article with a null type id
                    // throws here.
                    if (article.getArticleTypeId().intValue() == currArticleType.getArticleTypeId()) {
                        // Articles shown take the current mode here, since setManageLay() only
                        // flagged or cleared the tab that was open then.
                        article.setManageMode(isManageMode);
                        list.add(article);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // A type with no saved articles hides the list and shows blankLay instead.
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
        // Removing one row goes straight to the view model; the screen updates only when
        // removeArticleResp reports success.
        mAdapter = new NewsCollectionAdapter(this, list);
        //移除  新闻文章收藏
        mAdapter.onRemove(id -> personalVm.removeArticle(id));
        //选择  新闻文章收藏
        mAdapter.onChangeSelection(article -> {
            // Every row whose id matches the tapped article is set to the opposite of its flag, so
            // tapping a checked row unchecks it.
            for (CollectionArticle item : list) {
                if (item.getArticleId() == article.getArticleId()) {
                    item.setChecked(!article.isChecked());
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //根据所有存储的文章收藏 过滤 显示相应分类的文章收藏
        personalVm.articleCollection.observe(this, articles -> {
            // Both lists are emptied first, and the screen shows no row until the type list arrives
            // and a tab is selected. A null or empty result leaves allList empty.
            list.clear();
            allList.clear();
            mAdapter.notifyDataSetChanged();
            if (CommUtil.isListNotEmpty(articles)) {
                allList.addAll(articles);
            }
            // The position is read before the type list is re-queried and the tabs rebuilt, so a
            // refresh stays on the same type.
            currTabIndex = tabLayout.getSelectedTabPosition();
            //没有选中的标签时，默认指向第一个
            if (currTabIndex < 0) {
                currTabIndex = 0;
            }
            // Rebuilding the tabs is what refills list, so each collection result also fetches the
            // type list again.
            articleVm.queryArticleTypeList();
        });


        //移除  新闻文章收藏结果
        personalVm.removeArticleResp.observe(this, resp -> {
            // On failure nothing is shown and the list stays as it was.
            if (resp.isStatus()) {
                personalVm.queryArticleCollection();
                personalVm.updateLocalArticleCollection();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Querying on every resume refreshes the screen after returning from another activity.
        initData();
    }

    private void initData() {
        personalVm.queryArticleCollection();
    }


    /**
     * The mode is read from rightTv's text, not from isManageMode, and only articles in list are
     * flagged; other types pick up the mode in onTabSelected.
     */
    private void setManageLay() {
        if (rightTv.getText().equals("管理")) {
            isManageMode = true;
            rightTv.setText("完成");
            manageLay.setVisibility(View.VISIBLE);
            for (CollectionArticle article : list) {
                article.setManageMode(true);
            }
        } else {
            isManageMode = false;
            rightTv.setText("管理");
            manageLay.setVisibility(View.GONE);
            for (CollectionArticle article : list) {
                article.setManageMode(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
