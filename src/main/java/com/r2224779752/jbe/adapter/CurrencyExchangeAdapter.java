/*
 * Fills a Country selection row with the country's name and category code, and shows a check mark
 * only while that Country is flagged checked. The layout id is passed on to BaseRcAdapter. The
 * list is read through its mDatas field, so the layout must contain coinNameTv, coinNoTv and
 * checkImv.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseRcAdapter;
import com.r2224779752.jbe.base.ViewHolder;
import com.r2224779752.jbe.bean.Country;

import java.util.List;

/**
 * 国家/币种选择
 */

public class CurrencyExchangeAdapter extends BaseRcAdapter<Country> {

    public CurrencyExchangeAdapter(Context c, int layoutId, List<Country> data) {
        super(c, layoutId, data);
    }

    @Override
    protected void onBind(ViewHolder holder, int pos) {
        TextView coinNameTv = holder.findViewById(R.id.coinNameTv);
        TextView coinNoTv = holder.findViewById(R.id.coinNoTv);
        ImageView checkImv = holder.findViewById(R.id.checkImv);
        Country data = mDatas.get(pos);
        coinNameTv.setText(data.getName());
        coinNoTv.setText(data.getCategory());
        // Visibility is set on every bind, both ways, so a recycled row never keeps an earlier
        // row's mark. GONE also frees the mark's space.
        checkImv.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);
    }


}
