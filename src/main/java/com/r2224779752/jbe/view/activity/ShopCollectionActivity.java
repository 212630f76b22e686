/*
 * Shows the saved shops in a list. The user can remove one at a time, or switch into a manage mode
 * to select several and delete them together. PersonalVm does the loading and deleting; this
 * activity observes its live data and, after any successful removal, asks it to reload the
 * collection and update the local copy. list is the one backing store shared with the adapter:
 * observers replace its contents, and the selection and mode handlers change its items before
 * notifying the adapter.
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
import com.r2224779752.jbe.adapter.ShopCollectionAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.ShopDetail;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.widget.RoundCheckBox;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.ArrayList;
import java.util.List;

public class ShopCollectionActivity extends BaseActivity{

  @BindView(R.id.backLay)
  LinearLayout backLay;
  @BindView(R.id.titleTv)
  TextView titleTv;
  @BindView(R.id.rightLay)
  LinearLayout rightLay;
  @BindView(R.id.rightTv)
  TextView rightTv;
  @BindView(R.id.tabLay)
  TabLayout tabLay;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.blankLay)
  LinearLayout blankLay;
  @BindView(R.id.manageLay)
  LinearLayout manageLay;
  @BindView(R.id.checkbox)
  RoundCheckBox checkbox;
  @BindView(R.id.deleteTv)
  TextView deleteTv;

  private List<ShopDetail> list = new ArrayList<>();
  private ShopCollectionAdapter mAdapter;
  private PersonalVm personalVm;
  /**
   * Remembered so that items arriving in a later reload get the manage-mode flag the screen is
   * currently in.
   */
  private boolean isManageMode = false;

  @Override
  protected int getLayout() {
    return R.layout.activity_collection_common;
  }

  @Override
  protected void init() {

    backLay.setOnClickListener(view -> finish());
    titleTv.setText(R.string.my_favorite_store);
    // The right-hand button toggles manage mode; it is hidden while the list is empty.
    rightLay.setOnClickListener(view -> setManageLay());

    // The shared layout has a tab bar that this screen does not use.
    tabLay.setVisibility(View.GONE);

    personalVm = ViewModelProviders.of(this).get(PersonalVm.class);

    // Select-all applies the box's state to every loaded item, so unchecking it also clears single
    // selections made earlier.
    checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        for (ShopDetail item : list) {
          item.setChecked(true);
        }
      }else {
        for (ShopDetail item : list) {
          item.setChecked(false);
        }
      }
      mAdapter.notifyDataSetChanged();
    });

    deleteTv.setOnClickListener(view -> {
      // Collects the checked items at tap time; with nothing checked, the view model is still
      // called with an empty list.
      List<ShopDetail> selectedList = new ArrayList<>();
      for (ShopDetail item : list) {
        if (item.isChecked()) {
          selectedList.add(item);
        }
      }
      personalVm.removeMultiShop(selectedList);
    });

    personalVm.removeMultiShopResp.observe(this, resp -> {
      if (resp.isStatus()) {
        personalVm.queryShopCollection();
        personalVm.updateLocalShopCollection();

        // Toggles manage mode, which returns the screen to normal mode after a delete made from
        // manage mode.
        setManageLay();
        showToast(getString(R.string.delete_succeed));
      } else {
        showToast(getString(R.string.delete_failed));
      }
    });

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new ShopCollectionAdapter(this, list);
    // Single-item removal passes only the id; the removeShopResp observer below does the refresh.
    mAdapter.onRemove(id -> personalVm.removeShop(id));
    mAdapter.onChangeSelection(bean -> {
      for (ShopDetail item : list) {
        // Flips the checked flag of the item whose shop id matches the tapped one, taking the new
        // value from the tapped bean's current flag.
        if (item.getRetailShopId() == bean.getRetailShopId()) {
          item.setChecked(!bean.isChecked());
        }
      }
      mAdapter.notifyDataSetChanged();
    });
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    personalVm.shopCollection.observe(this, shops -> {
      // The list is cleared first, so an empty or null result leaves nothing stale on screen.
      list.clear();

      if (CommUtil.isListNotEmpty(shops)) {
        blankLay.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        rightLay.setVisibility(View.VISIBLE);
        if (isManageMode) {
          for (ShopDetail item : shops) {
            item.setManageMode(true);
          }
        }
        list.addAll(shops);
      }else {
        mRecyclerView.setVisibility(View.GONE);
        blankLay.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the button but keeps its space in the title bar.
        rightLay.setVisibility(View.INVISIBLE);
      }
      mAdapter.notifyDataSetChanged();
    });

    personalVm.removeShopResp.observe(this, resp -> {
      if (resp.isStatus()) {
        //删除成功，重新拉取一次店铺收藏列表 刷新
        personalVm.queryShopCollection();
        personalVm.updateLocalShopCollection();
      }
    });
  }

  private void initData() {
    personalVm.queryShopCollection();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // Reloading here means the current collection appears on every return to the screen, not just
    // on first open.
    initData();
  }

  private void setManageLay() {
    // The mode is read from the button's current label, not from isManageMode: a label of "管理"
    // enters manage mode and changes the label to "完成", and any other label leaves manage mode.
    if (rightTv.getText().equals("管理")) {
      isManageMode = true;
      rightTv.setText("完成");
      manageLay.setVisibility(View.VISIBLE);
      for (ShopDetail item : list) {
        item.setManageMode(true);
      }
    }else {
      isManageMode = false;
      rightTv.setText("管理");
      manageLay.setVisibility(View.GONE);
      for (ShopDetail item : list) {
        item.setManageMode(false);
      }
    }
    mAdapter.notifyDataSetChanged();
  }
}
