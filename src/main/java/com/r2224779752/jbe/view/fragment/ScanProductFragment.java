/*
 * Lists the products stored in the scan history in ACache and lets the user remove one or all of
 * them. init reads the JSON list once and hands the same list instance to the adapter and to both
 * removal handlers. Each handler changes that list, writes it back under SCANED_PRODUCT and
 * refreshes the view. The remove-all button is shown only while the list has entries.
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
import com.r2224779752.jbe.adapter.ScanedProductAdapter;
import com.r2224779752.jbe.base.BaseFragment;
import com.r2224779752.jbe.bean.ProductDetail;
import com.r2224779752.jbe.util.ACache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ScanProductFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.removeAllTv)
    TextView removeAllTv;

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan_product;
    }

    @Override
    protected void init() {
        ACache aCache = ACache.get(mContext);
        String scanedProducts = aCache.getAsString("SCANED_PRODUCT");
        Gson gson = new Gson();
        List<ProductDetail> list;

        // An empty cache entry starts an empty list.
        if(StringUtils.isEmpty(scanedProducts)) {
            list = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<ProductDetail>>(){}.getType();
            list = gson.fromJson(scanedProducts, type);
        }

        updateRemoveAllBtn(list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ScanedProductAdapter adapter = new ScanedProductAdapter(mContext, list);
        // Finds the index of the entry with the given id, removes it and saves the shorter list;
        // for example ids [3, 7, 9] with 7 removed leave [3, 9] in the cache.
        adapter.onRemove( productId -> {
            int curr = 0;
            for(int i=0; i<list.size(); i++) {
                if(list.get(i).getProductId().equals(productId)) {
                    curr = i;
                    break;
                }
            }
            list.remove(curr);

            String productsString = gson.toJson(list);
            aCache.put("SCANED_PRODUCT", productsString);
            adapter.notifyDataSetChanged();
            updateRemoveAllBtn(list);
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // Clears the list in place rather than replacing it, so the adapter and the remove handler
        // keep working on the same instance.
        removeAllTv.setOnClickListener( v -> {
            list.clear();
            aCache.put("SCANED_PRODUCT", list);
            adapter.notifyDataSetChanged();
            updateRemoveAllBtn(list);
        });
    }

    private void updateRemoveAllBtn(List<ProductDetail> list) {
        // INVISIBLE rather than GONE keeps the button's space in the layout when the list is
        // empty.
        if(list.size() > 0) {
            removeAllTv.setVisibility(View.VISIBLE);
        } else {
            removeAllTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onShow() {

    }
}
