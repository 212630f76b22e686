package com.r2224779752.jbe.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.WishListAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.WishList;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.ArrayList;
import java.util.List;

/**
 * 心愿单
 */
public class WishListActivity extends BaseActivity {

    @BindView(R.id.backLay)
    LinearLayout backLay;
    @BindView(R.id.rightLay)
    LinearLayout rightLay;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.addLay)
    LinearLayout addLay;
    @BindView(R.id.manageLay)
    LinearLayout manageLay;
    @BindView(R.id.checkbox)
    LinearLayout checkbox;
    @BindView(R.id.checkboxImg)
    ImageView checkboxImg;
    @BindView(R.id.deleteTv)
    TextView deleteTv;



    /**
     * Handed to the adapter at construction; the observer refills it in place rather than
     * replacing it.
     */
    private List<WishList> wishLists = new ArrayList<>();//collection for wish list
    private WishListAdapter adapter;
    private PersonalVm personalVm;

    private WishList curWishList;//current clicked wishlist
    private String newWistListName;//wishlist new name entered by user
    /**
     * Mirrors the button text that setManageMode reads.
     */
    private boolean isManageMode;//flag for 'manage' mode open/close
    private boolean selectedAll = false;//flag for check box ' select all' open/close
    @Override
    protected void init() {
        initView();
        initData();
    }

    private void initView() {
        //init vm
        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);
        backLay.setOnClickListener(v->finish());
        rightLay.setOnClickListener(v->setManageMode());//click manage button
        addLay.setOnClickListener(v->{//click add button
            // At most 6 lists, counted from the last loaded result.
            if (wishLists.size() < 6) showDialog(false);
            else showToast(R.string.no_more_than_6_wish_list);
        });
        // Select-all toggles every item, the default list included; setChecked only updates the
        // image and the flag.
        checkbox.setOnClickListener(v->{//click check box 'select all'
            if (selectedAll){
                setChecked(false);//set check box view and flag
                for (WishList wl : wishLists){
                    wl.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }
            else{
                setChecked(true);//set check box view and flag
                for (WishList wl : wishLists){
                    wl.setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Sends whatever is checked, even an empty selection.
        deleteTv.setOnClickListener(v->{//click delete button under manage mode
            List<WishList> selectedList = new ArrayList<>();
            //add selected wishLists to a new collection for deleting usage
            for (WishList wishList : wishLists){
                if (wishList.isChecked()) selectedList.add(wishList);
            }
            personalVm.deleteMultiWishList(selectedList);
        });
        //recyclerView list for wish list
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WishListAdapter(this, wishLists);
        adapter.setOnClickListener(wishList -> {//click item  to check detail
            Intent intent = new Intent();
            intent.setClass(this , WishListDetailActivity.class);
            intent.putExtra("WISH_LIST_ID" , wishList.getWishListId());
            intent.putExtra("WISH_LIST_NAME" , wishList.getListName());
            intent.putExtra("WISH_LIST_SHARE_CODE" , wishList.getShareCode());
            // Request code 0; onActivityResult looks only at the result code.
            startActivityForResult(intent , 0);
        });
        adapter.onChangeName(wishList -> {//click item 'change' button
            curWishList = wishList;
            showDialog(true);
        });
        // Toggles the matching item by id, using the clicked item's current state.
        adapter.onChangeSelection(wishList -> {//click check box of an item under manage mode
            //swap current item's checked
            for (WishList wl : wishLists){
                if (wl.getWishListId().equals(wishList.getWishListId())){
                    wl.setChecked(!wishList.isChecked());
                }
            }
            adapter.notifyDataSetChanged();
            // Counts checked items other than the one named "默认心愿单"; with 4 lists including the
            // default, 3 checked makes 3 == 4 - 1, so select-all turns on.
            int checkedCount = 0;
            for (WishList wl : wishLists){
                //calculate checked items in collection except default wishList('默认心愿单');
                if (!wl.getListName().equals("默认心愿单") && wl.isChecked()) checkedCount++;
            }
            //if all items are checked except default wishList, set check box 'select all' open
            if (checkedCount == wishLists.size() - 1) setChecked(true);
            //if no item is checked, set check box 'select all' closed
            if (checkedCount == 0) setChecked(false);

        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this , RecyclerView.VERTICAL));
        // Items arrive without the manage flag, so manage mode is applied again to each new item.
        personalVm.wishListsData.observe(this, lists -> {
            this.wishLists.clear();
            if (CommUtil.isListNotEmpty(lists)){
                this.wishLists.addAll(lists);
                //if in 'manage mode'
                if (isManageMode) for (WishList wishList : wishLists){
                    wishList.setManageMode(true);
                }
            }
            adapter.notifyDataSetChanged();
            //below logic: if there is more than 1 wishList, show 'manage' button
            //otherwise hide 'manage' button and the manage bar &&
            // show 'add' button(or keep it VISIBLE)
            if (this.wishLists.size() > 1) {
                rightLay.setVisibility(View.VISIBLE);
            }else{
                rightLay.setVisibility(View.INVISIBLE);
                manageLay.setVisibility(View.GONE);
                addLay.setVisibility(View.VISIBLE);
            }
        });
        //create new wishList response
        personalVm.createWishListResp.observe(this , createWishListResp -> {
            if (createWishListResp.isStatus()){
                //refresh list
                personalVm.queryWishLists();
                showToast(getString(R.string.create_succeed));
            }else{
                showToast(getString(R.string.create_failed));
            }
        });
        //change wishList name response
        personalVm.changeWishListNameResp.observe(this , changeWishListNameResp -> {
            if (changeWishListNameResp.isStatus()){
                //refresh list
                personalVm.queryWishLists();
                showToast(getString(R.string.change_succeed));
            }else{
                showToast(getString(R.string.change_failed));
            }
        });
        //delete multi WishList response
        personalVm.deleteMultiWishListResp.observe(this , statusOnlyResp -> {
            if (statusOnlyResp.isStatus()){
                //refresh list
                personalVm.queryWishLists();
                showToast(R.string.delete_succeed);
                // Delete sits in the manage bar, visible only in manage mode, so this toggle
                // returns to normal mode; the reloaded lists come unchecked, and so does select-all.
                setManageMode();//set to normal mode;
                setChecked(false);
            }else{
                showToast(R.string.delete_failed);
            }
        });
    }

    private void initData() {
        personalVm.queryWishLists();
    }

    /**
     *
     * @param isRename is for 'edit name' mode
     */
    private void showDialog(boolean isRename){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_add_wish_list_dialog , null , false);
        AlertDialog alertDialog = new AlertDialog.Builder(this , R.style.TransparentDialog)
                .setView(dialogView)
                .create();
        TextView titleTv = dialogView.findViewById(R.id.titleTv);
        TextView cancelTv = dialogView.findViewById(R.id.cancelTv);
        TextView confirmTv = dialogView.findViewById(R.id.confirmTv);
        EditText nameEt = dialogView.findViewById(R.id.nameEt);
        if (isRename){
            titleTv.setText(R.string.edit_wish_list_name);
            nameEt.setText(curWishList.getListName());
        }
        cancelTv.setOnClickListener(v->alertDialog.dismiss());
        confirmTv.setOnClickListener(v->{
            // The name is sent as typed; no trimming or empty check happens here.
            newWistListName = String.valueOf(nameEt.getText());
            if (isRename) personalVm.changeWishListName(newWistListName , curWishList.getWishListId());
            else personalVm.createWishList(newWistListName);
            alertDialog.dismiss();
        });
        // Only the cancel or confirm buttons close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Called after show() so the wrap-content size replaces the dialog's default.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setManageMode(){
        // Mode is read from the button text, which must equal "管理" exactly; isManageMode and every
        // item follow it.
        if (rightTv.getText().equals("管理")){
            rightTv.setText("完成");
            addLay.setVisibility(View.GONE);
            manageLay.setVisibility(View.VISIBLE);
            isManageMode = true;
            for (int i = 0 ; i < wishLists.size();i++){
                wishLists.get(i).setManageMode(true);
            }
        }else{
            rightTv.setText("管理");
            manageLay.setVisibility(View.GONE);
            addLay.setVisibility(View.VISIBLE);
            isManageMode = false;
            for (int i = 0 ; i < wishLists.size();i++){
                wishLists.get(i).setManageMode(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setChecked(boolean checked){
        if (checked) checkboxImg.setImageResource(R.mipmap.ic_selected);
        else checkboxImg.setImageResource(R.mipmap.ic_unselected);
        selectedAll = checked;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //resultCode 1 or 2 from the detail page: pass it on to the caller and close
        if (resultCode == WishListDetailActivity.SCAN_CODE || resultCode == WishListDetailActivity.CATEGORY_CODE){
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wish_list;
    }
}
