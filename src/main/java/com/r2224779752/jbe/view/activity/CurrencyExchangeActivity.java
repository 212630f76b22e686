/*
 * Lists the currencies from Constants.COUNTRIES with the stored choice marked, and lets the user
 * pick another. The pick is kept in ACache under currency_no and currency_name. The adapter and
 * this activity share mDataList, whose checked flags are set here and then redrawn with
 * notifyDataSetChanged.
 */
package com.r2224779752.jbe.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.CurrencyExchangeAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.bean.Country;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class CurrencyExchangeActivity extends BaseActivity {

    @BindView(R.id.goBackImv)
    ImageView goBackImv;
    @BindView(R.id.titleLay)
    LinearLayout titleLay;
    @BindView(R.id.dataRcv)
    RecyclerView dataRcv;

    private CurrencyExchangeAdapter mAdapter;

    /**
     * Closes the screen only when the clicked view is goBackImv.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.goBackImv) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_currency_exchange;
    }

    @Override
    protected void init() {
        String currencyNo = ACache.get(CurrencyExchangeActivity.this).getAsString("currency_no");
        // With no stored code, the CNY entry is the one marked.
        if (StringUtils.isEmpty(currencyNo)) {
            currencyNo = "CNY";
        }

        // Every country is added, and only those whose category equals the code are checked. These
        // are the same Country objects held in Constants.COUNTRIES, so their flags change there as
        // well.
        for (Country c : Constants.COUNTRIES) {
            if (c.getCategory().equals(currencyNo)) {
                c.setChecked(true);
            }
            mDataList.add(c);
        }

        dataRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CurrencyExchangeAdapter(this, R.layout.item_currency_exchange, mDataList);
        dataRcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((data, position) -> {
            // Tapping the checked row does nothing. Example with three rows and row 1 tapped: rows
            // 0 and 2 are unchecked, row 1 is checked, and its category and name are saved.
            if (data.isChecked()) return;
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    mDataList.get(i).setChecked(true);
                    ACache.get(CurrencyExchangeActivity.this).put("currency_no", data.getCategory());
                    ACache.get(CurrencyExchangeActivity.this).put("currency_name", data.getName());
                } else {
                    mDataList.get(i).setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shared with the adapter and changed in place.
     */
    private List<Country> mDataList = new ArrayList<>();
}
