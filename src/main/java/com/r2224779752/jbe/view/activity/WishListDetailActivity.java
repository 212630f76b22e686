/*
 * Shows the items of one wish list, passed in by id, name and share code through the launching
 * intent, and lets the user remove, move or share them. PersonalVm carries the server calls:
 * initView registers observers on its LiveData, and initData then fires the first queries, so the
 * observers fill the shared `list` that the adapter draws. Each delete or move that succeeds is
 * followed by a new detail query, which refreshes the screen through the same observer. Manage
 * mode, toggled by the title bar's right button, shows the bottom bar with select-all, move and
 * delete, and is copied onto each item so the adapter can draw selection controls.
 */
package com.r2224779752.jbe.view.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.DialogSelecterAdapter;
import com.r2224779752.jbe.adapter.WishListDetailAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.bean.WishListDetail;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.ShareUtil;
import com.r2224779752.jbe.view.widget.RoundCheckBox;
import com.r2224779752.jbe.vm.PersonalVm;
import com.r2224779752.jbe.vm.ShareVm;

import java.util.ArrayList;
import java.util.List;

public class WishListDetailActivity extends BaseActivity {
    /**
     * Result codes passed to setResult when the user picks how to add a product; the caller reads
     * them after this activity finishes.
     */
    public static final int SCAN_CODE = 1;
    public static final int CATEGORY_CODE = 2;

    private PersonalVm personalVm;
    private ShareVm shareVm;

    @BindView(R.id.backLay)
    LinearLayout backLay;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightLay)
    LinearLayout rightLay;
    @BindView(R.id.rightTv)
    TextView rightTv;

    @BindView(R.id.addProductLay)
    LinearLayout addProductLay;
    @BindView(R.id.shareLay)
    LinearLayout shareLay;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private WishListDetailAdapter mAdapter;

    @BindView(R.id.blankLay)
    LinearLayout blankLay;

    @BindView(R.id.manageLay)
    LinearLayout manageLay;
    @BindView(R.id.checkbox)
    RoundCheckBox checkbox;
    @BindView(R.id.moveTv)
    TextView moveTv;
    @BindView(R.id.deleteTv)
    TextView deleteTv;

    /**
     * Mirrors the right button's state and lets the detail observer re-apply manage mode to items
     * that arrive in a fresh query.
     */
    private boolean isManageMode = false;
    /**
     * Id of the shown list, -1 if the intent carries none; it is sent with every query, delete and
     * move.
     */
    private Integer wishListId;
    private String wishListName;
    private String wishListShareCode;
    /**
     * The adapter holds this same instance, so the list is only cleared and refilled in place,
     * never reassigned.
     */
    private List<WishListDetail> list = new ArrayList<>();
    /**
     * All of the user's wish lists, used as move targets; empty until queryWishLists answers.
     */
    private List<WishList> wishLists = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_wish_list_detail;
    }

    @Override
    protected void init() {
        // initView must run first because it creates personalVm, which initData uses.
        initView();
        initData();
    }

    private void initView(){
        wishListId = getIntent().getIntExtra("WISH_LIST_ID", -1);
        wishListName = getIntent().getStringExtra("WISH_LIST_NAME");
        wishListShareCode = getIntent().getStringExtra("WISH_LIST_SHARE_CODE");

        titleTv.setText(wishListName);
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        shareVm = ViewModelProviders.of(this).get(ShareVm.class);

        backLay.setOnClickListener(v -> finish());
        rightLay.setOnClickListener(v -> setManageLay());
        addProductLay.setOnClickListener(v -> showAddProductDialog());
        // The literal 4 and -1 arguments are passed to ShareUtil as they stand.
        shareLay.setOnClickListener(v -> ShareUtil.showShareDialog(WishListDetailActivity.this, shareVm, 4, -1, wishListShareCode, wishListName, getString(R.string.app_name)));

        // Only a tap on the select-all box checks or unchecks every item, not the box following
        // the item selections.
        checkbox.setOnClickListener(v -> {
            if(checkbox.isChecked()){
                for(WishListDetail detail : list){
                    detail.setChecked(true);
                }
            }else{
                for(WishListDetail detail : list){
                    detail.setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        moveTv.setOnClickListener(v -> {
            // Moving does nothing until the wish lists have loaded.
            if(CommUtil.isListNotEmpty(wishLists)){
                showDialog();
            }
        });
        deleteTv.setOnClickListener(v -> {
            // Sends every checked item in one request; with none checked, the list sent is empty.
            List<WishListDetail> details = new ArrayList<>();
            for(WishListDetail detail : list){
                if(detail.isChecked()){
                    details.add(detail);
                }
            }
            personalVm.deleteMultiWishListDetail(details, wishListId);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WishListDetailAdapter(this, list);
        // A single-item removal reuses the multi-delete call with a one-element list.
        mAdapter.setOnRemoveWishListDetailListener(wishListDetail -> {
            List<WishListDetail> details = new ArrayList<>();
            details.add(wishListDetail);
            personalVm.deleteMultiWishListDetail(details, wishListId);
        });
        mAdapter.setOnChangeWishListDetailSelectionListener(wishListDetail -> {
            // The adapter hands back the tapped item, and each item in `list` with the same wish
            // id gets the opposite of that item's checked state, so the tap flips it.
            for(WishListDetail detail : list){
                if(detail.getWishId().equals(wishListDetail.getWishId())){
                    detail.setChecked(!wishListDetail.isChecked());
                }
            }
            // Example: three items with two checked; ticking the third makes count 3, equal to
            // size 3, so the select-all box becomes checked, and unticking any one drops count to
            // 2 and clears it.
            int count = 0;
            for(WishListDetail detail : list){
                if(detail.isChecked()){
                    count++;
                }
            }

            // Keep the "select all" box in step with the item selections
            if(count == list.size()){
                checkbox.setChecked(true);
            }else{
                checkbox.setChecked(false);
            }
            mAdapter.notifyDataSetChanged();
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        personalVm.wishListsDetailData.observe(this, wishListDetails -> {
            // Every query result replaces the list's contents; a null or empty result leaves it
            // empty.
            list.clear();
            if(CommUtil.isListNotEmpty(wishListDetails)){
                list.addAll(wishListDetails);
                // New items arrive without the manage flag, so the current mode is copied onto
                // them.
                if(isManageMode){
                    for(WishListDetail detail : list){
                        detail.setManageMode(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            // With nothing to show, the blank layout replaces the list and the right button goes
            // INVISIBLE, which hides it but keeps its space in the title bar.
            if(list.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                blankLay.setVisibility(View.VISIBLE);
                rightLay.setVisibility(View.INVISIBLE);
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
                blankLay.setVisibility(View.GONE);
                rightLay.setVisibility(View.VISIBLE);
            }
        });
        personalVm.deleteMultiWishListDetailResp.observe(this, statusOnlyResp -> {
            // On success the details are queried again and the detail observer redraws the screen;
            // on failure the list stays as it was.
            if(statusOnlyResp.isStatus()){
                personalVm.queryWishListDetail(wishListId);
                showToast(R.string.delete_succeed);
            }else{
                showToast(R.string.delete_failed);
            }
        });
        personalVm.moveWishListDetailResp.observe(this, statusOnlyResp -> {
            if(statusOnlyResp.isStatus()){
                personalVm.queryWishListDetail(wishListId);
                showToast(R.string.move_succeed);
            }else{
                showToast(R.string.move_failed);
            }
        });
        personalVm.wishListsData.observe(this, wishLists -> {
            // The lambda parameter shadows the field, so `this.wishLists` is needed to reach the
            // field.
            this.wishLists.clear();
            if(CommUtil.isListNotEmpty(wishLists)){
                this.wishLists.addAll(wishLists);
            }
        });
    }
    private void initData(){
        personalVm.queryWishListDetail(wishListId);
        personalVm.queryWishLists();
    }

    private void setManageLay(){
        // The direction of the toggle is decided by the button's current text, not by
        // isManageMode, so the label must start as the first literal for the first tap to enter
        // manage mode.
        if(rightTv.getText().equals("管理")) {
            isManageMode = true;
            rightTv.setText("完成");
            manageLay.setVisibility(View.VISIBLE);
            for(WishListDetail detail : list){
                detail.setManageMode(true);
            }
        }else{
            isManageMode = false;
            rightTv.setText("管理");
            manageLay.setVisibility(View.GONE);
            for(WishListDetail detail : list){
                detail.setManageMode(false);
            }
        }
        // One full refresh redraws every row in its new mode.
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Bottom dialog listing the other wish lists; picking one moves the checked items there.
     */
    private void showDialog(){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_selecter_dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransparentDialog)
                .setView(dialogView)
                .create();

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        LinearLayout cancelLay = dialogView.findViewById(R.id.cancelLay);

        // This local `list` shadows the detail field, so the details are reached below as
        // `this.list`; the current list is left out by comparing Integer ids with equals.
        List<WishList> list = new ArrayList<>();
        for(WishList wishList : wishLists){
            if(!wishList.getWishListId().equals(wishListId)){
                list.add(wishList);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DialogSelecterAdapter adapter = new DialogSelecterAdapter(this, list);
        adapter.setOnClickListener(wishList -> {
            List<WishListDetail> details = new ArrayList<>();
            // Items are moved only in manage mode; otherwise the pick just closes the dialog.
            if(isManageMode){
                for(WishListDetail detail : this.list){
                    if(detail.isChecked()){
                        details.add(detail);
                    }
                }
                personalVm.moveWishListDetail(wishListId, wishList.getWishListId(), details);
            }
            dialog.dismiss();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.custom_divider));
        recyclerView.addItemDecoration(itemDecoration);

        cancelLay.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Only the cancel row or the back key closes it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // Once the dialog is shown, its window is placed at the bottom across the full width.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Offers adding by search or by scan; either choice closes this screen as well as the dialog.
     */
    private void showAddProductDialog(){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_add_product_selecter_dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransparentDialog)
                .setView(dialogView)
                .create();

        LinearLayout option1Lay = dialogView.findViewById(R.id.option1Lay);
        TextView option1Tv = dialogView.findViewById(R.id.option1Tv);
        option1Tv.setText(R.string.add_product_by_search);

        LinearLayout option2Lay = dialogView.findViewById(R.id.option2Lay);
        TextView option2Tv = dialogView.findViewById(R.id.option2Tv);
        option2Tv.setText(R.string.add_product_by_scan);

        LinearLayout cancelLay = dialogView.findViewById(R.id.cancelLay);

        // The result code tells the caller how the user wants to add a product
        option1Lay.setOnClickListener(v -> {
            dialog.dismiss();
            // The search option maps to CATEGORY_CODE.
            setResult(CATEGORY_CODE);
            finish();
        });
        option2Lay.setOnClickListener(v -> {
            dialog.dismiss();
            setResult(SCAN_CODE);
            finish();
        });
        cancelLay.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
