/*
 * Shows one editable row per Country, with its flag, its name and category, and its currency
 * amount, and reports amounts the user types back through an OnChangeCurrencyListener.
 * onBindViewHolder fills each row from dataList and attaches a new TextWatcher on every bind. Each
 * watcher captures that bind's Country and position. Only edits made while the field has focus are
 * reported, so the setText calls during binding do not count as user input. Set the listener with
 * setOnChangeCurrencyListener before the user can type into a focused field, because the watcher
 * calls it directly.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.Country;
import com.r2224779752.jbe.listener.OnChangeCurrencyListener;

import java.util.List;

/**
 * 汇率兑换
 */

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.MyViewHolder> {

    /**
     * Context used both to inflate rows and as the Glide request owner for the flag images.
     */
    private Context lContent;
    /**
     * The list passed to the constructor is stored as is and read by position. Changes the caller
     * makes to it show after the adapter is notified.
     */
    private List<Country> dataList;
    private OnChangeCurrencyListener listener;

    public CurrencyAdapter(Context context, List<Country> data) {
        this.lContent = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed so the root's layout params apply, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(lContent).inflate(R.layout.item_currency_switch,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final Country data = dataList.get(position);
        // The flag is loaded as a bitmap into this row's ImageView. A later bind of the same
        // holder replaces the earlier request for that view.
        Glide.with(lContent).asBitmap().load(data.getFlag()).into(holder.flagImv);
        holder.nameTv.setText(String.format("%s %s", data.getName(), data.getCategory()));
        holder.currencyEtv.setText(String.valueOf(data.getCurrency()));
        // The row view carries one watcher at a time, reporting the Country and position of its
        // latest bind.
        holder.currencyEtv.removeTextChangedListener(holder.watcher);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (holder.currencyEtv.hasFocus()) {
                    // The value is -1 when the text is empty or does not parse. For example, "" or
                    // "." report -1, "12.5" reports 12.5 and "12." reports 12.0.
                    float value = -1;
                    if (!StringUtils.isEmpty(s)) {
                        try {
                            value = Float.parseFloat(String.valueOf(s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The position is the one captured when this watcher was created, not looked
                    // up when the text changes.
                    listener.onChange(data, value, position);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.currencyEtv.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView flagImv;
        TextView nameTv;
        EditText currencyEtv;
        /**
         * Holds the watcher last attached to currencyEtv, so the next bind can detach it.
         */
        TextWatcher watcher;

        MyViewHolder(View itemView) {
            super(itemView);
            flagImv = itemView.findViewById(R.id.flagImv);
            nameTv = itemView.findViewById(R.id.nameTv);
            currencyEtv = itemView.findViewById(R.id.currencyEtv);
        }
    }

    public void setOnChangeCurrencyListener(OnChangeCurrencyListener listener) {
        this.listener = listener;
    }
}
