/*
 * Shows the shelf of scanned product combinations that is kept in ACache under "SCANED_SHELF" as a
 * Gson JSON list, and lets the user remove one entry or all of them. init reads and parses the
 * cached list and hands that same list instance to the adapter. The per-item remove callback and
 * the remove-all click both change the shared list in place, write it back to the cache, refresh
 * the adapter and then update the remove-all text's visibility.
 */
package com.r2224779752.jbe.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.ScanedShelfAdapter;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.bean.ProductCombinationVo;
import com.r2224779752.jbe.util.ACache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ScanShelfFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.removeAllTv)
    TextView removeAllTv;

    @Override
    protected void init() {
        // A missing or empty cached string gives a new empty list instead of being parsed.
        String data = ACache.get(mContext).getAsString("SCANED_SHELF");
        List<ProductCombinationVo> list ;
        if(StringUtils.isEmpty(data)){
            list = new ArrayList<>();
        }else{
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ProductCombinationVo objects for each element.
            Type listType = new TypeToken<List<ProductCombinationVo>>(){}.getType();
            list = new Gson().fromJson(data, listType);
        }
        updateRemoveAllBtn(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        ScanedShelfAdapter adapter = new ScanedShelfAdapter(mContext,list);
        // The callback finds the first entry whose productGroupId equals the given id and removes
        // it. It then saves the remaining list as JSON, so the removal is still there the next
        // time the shelf is loaded.
        adapter.onRemove(productGroupId->{
            int index = 0 ;
            for (int i = 0 ; i < list.size();i++){
                if(list.get(i).getProductGroupId().equals(productGroupId)){
                    index = i ;
                    break;
                }
            }
            list.remove(index);
            String shelfString = new Gson().toJson(list);
            ACache.get(mContext).put("SCANED_SHELF", shelfString);
            adapter.notifyDataSetChanged();
            updateRemoveAllBtn(list);
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));


        if(list.size() > 0){
            removeAllTv.setVisibility(View.VISIBLE);
        }else{
            removeAllTv.setVisibility(View.INVISIBLE);
        }
        // Clearing the list in place also empties the adapter's data, because both refer to the
        // same list object.
        removeAllTv.setOnClickListener(v -> {
            list.clear();
            ACache.get(mContext).put("SCANED_SHELF", list);
            adapter.notifyDataSetChanged();
            updateRemoveAllBtn(list);
        });
    }

    /**
     * Shows the remove-all text only while the list has entries. INVISIBLE hides it but keeps its
     * layout space.
     */
    private void updateRemoveAllBtn(List<ProductCombinationVo> list){
        if(list.size() > 0){
            removeAllTv.setVisibility(View.VISIBLE);
        }else{
            removeAllTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan_shelf;
    }

    @Override
    protected void onShow() {

    }
}
