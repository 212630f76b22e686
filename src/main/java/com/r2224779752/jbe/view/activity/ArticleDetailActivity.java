/*
 * Shows one article: its title and a list of content blocks fetched through ArticleVm, plus a
 * toolbar with collect and share actions. Collecting is gated on login and updates the star icon
 * and isCollected at once, before the server answers. PersonalVm response observers then refresh
 * the local collection on success or roll the icon back on failure. The initial star state comes
 * from a JSON list of collected articles cached in ACache. Product collect toggles raised inside
 * the list rows go through the same PersonalVm.
 */
package com.r2224779752.jbe.view.activity;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ArticleDataAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Article;
import com.r2224779752.jbe.bean.ArticleData;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.ShareUtil;
import com.r2224779752.jbe.vm.ArticleVm;
import com.r2224779752.jbe.vm.PersonalVm;
import com.r2224779752.jbe.vm.ShareVm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.articleDataRcv)
    RecyclerView articleDataRcv;

    /**
     * Read from the "article_id" extra in initData; -1 means the extra was absent.
     */
    private int articleId;
    private List<ArticleData> articleDataList;
    private ArticleDataAdapter articleDataAdapter;
    private ArticleVm articleVm;
    private PersonalVm personalVm;
    private ShareVm shareVm;
    private Article mData;
    /**
     * Mirrors the star icon; flipped on each tap and reset by the response observers when a
     * request fails.
     */
    private boolean isCollected = false;
    /**
     * Passed to the row adapter so product collect taps in the content list reach PersonalVm;
     * their results arrive on addProductResp and removeProductResp.
     */
    private OnHandleProductListItemCollectionListener listItemCollectionListener = new OnHandleProductListItemCollectionListener() {
        @Override
        public void onAdd(Integer productId) {
            personalVm.addProduct(productId);
        }

        @Override
        public void onRemove(Integer productId) {
            personalVm.removeProduct(productId);
        }
    };

    @Override
    protected void init() {
        articleVm = ViewModelProviders.of(this).get(ArticleVm.class);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        shareVm = ViewModelProviders.of(this).get(ShareVm.class);
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_common_detail, menu);
        return true;
    }

    private void initView() {
        toolbar.inflateMenu(R.menu.menu_common_detail);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The collect action first updates the icon and flag, then sends the request; the
        // observers in initData undo this if the server reports failure.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.collectMenu:
                    if (CommUtil.isAuthorized()) {
                        if (!isCollected) {
                            menuItem.setIcon(R.mipmap.black_star);
                            personalVm.addArticle(articleId);
                            isCollected = true;
                        } else {
                            menuItem.setIcon(R.mipmap.ic_collection);
                            personalVm.removeArticle(articleId);
                            isCollected = false;
                        }
                    } else {
                        showToast(getString(R.string.pls_login));
                    }
                    break;
                case R.id.shareMenu:
                    // Falls back to a fixed share title while the article is still loading or has
                    // an empty title.
                    ShareUtil.showShareDialog(this, shareVm, 1, articleId,"", mData != null && !StringUtils.isEmpty(mData.getTitle()) ? mData.getTitle() : "GBmono Share Page", getString(R.string.app_name));
                    break;
                default:
                    break;

            }
            // Returning false reports the click as not consumed.
            return false;
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        articleDataRcv.setLayoutManager(linearLayoutManager);
        articleDataList = new ArrayList<>();
        // The adapter is given this list instance, which the article observer later clears and
        // refills in place rather than replacing.
        articleDataAdapter = new ArticleDataAdapter(this, articleDataList, listItemCollectionListener);
        articleDataRcv.setAdapter(articleDataAdapter);
        articleDataRcv.setNestedScrollingEnabled(false);
    }

    private void initData() {
        articleId = getIntent().getIntExtra("article_id", -1);

        // A missing id stops here with a toast, so no observers are registered and no query is
        // sent.
        if (articleId == -1) {
            showToast(getString(R.string.data_error));
            return;
        }

        // The star state is restored only for logged-in users, by finding this article's id in the
        // cached collection list; entries with a null id are skipped.
        if (CommUtil.isAuthorized()) {
            ACache aCache = ACache.get(this);
            String articleColllections = aCache.getAsString("Article_colllection");
            if (!StringUtils.isEmpty(articleColllections)) {
                Type listType = new TypeToken<List<CollectionArticle>>() {
                }.getType();
                List<CollectionArticle> collectionArticles = new Gson().fromJson(articleColllections, listType);
                for (int i = 0; i < collectionArticles.size(); i++) {
                    CollectionArticle collectionArticle = collectionArticles.get(i);
                    if (collectionArticle.getArticleId() != null && collectionArticle.getArticleId().equals(articleId)) {
                        isCollected = true;
                        // The first menu item is the one whose icon is switched here and in the
                        // observers, so the collect item must stay first in menu_common_detail.
                        toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
                        break;
                    }
                }
            }
        }
        personalVm.addProductResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                showToast(getString(R.string.collecte_succeed));
                personalVm.updateLocalProductCollection();
            }
        });
        personalVm.removeProductResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                showToast(getString(R.string.canceled));
                personalVm.updateLocalProductCollection();
            }
        });
        // On failure the flag and icon go back to "not collected", undoing the change made on tap.
        personalVm.addArticleResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                showToast(getString(R.string.collecte_succeed));
                personalVm.updateLocalArticleCollection();
            } else {
                isCollected = false;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.ic_collection);
            }
        });
        // On failure the flag and icon go back to "collected", undoing the change made on tap.
        personalVm.removeArticleResp.observe(this, statusOnlyResp -> {
            if (statusOnlyResp.isStatus()) {
                showToast(getString(R.string.canceled));
                personalVm.updateLocalArticleCollection();
            } else {
                isCollected = true;
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.black_star);
            }
        });
        articleVm.articleData.observe(this, article -> {
            mData = article;
            if (mData == null) {
                showToast(getString(R.string.data_error));
            } else {
                // An empty title hides the title view, but the text is still set.
                if (mData.getTitle().equals("")) {
                    titleTv.setVisibility(View.GONE);
                }
                titleTv.setText(mData.getTitle());
                List<ArticleData> articleDatas = article.getData();
                // The list is cleared before refilling, so a response with no blocks leaves the
                // list empty instead of showing stale ones.
                articleDataList.clear();
                if (CommUtil.isListNotEmpty(articleDatas)) {
                    articleDataList.addAll(articleDatas);
                }
                articleDataAdapter.notifyDataSetChanged();
            }
        });

        // The query is issued only after every observer above is registered.
        articleVm.queryArticleDetail(articleId);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_article_detail;
    }
}
