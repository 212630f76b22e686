/*
 * Converts one entered amount into several currencies. The rows show the countries in
 * selectedCountries, and each row holds the amount multiplied by its rate from the latest
 * AllCurrencies answer. Typing in a row makes that row's country the base, stores the amount and
 * asks PersonalVm for rates against that base; the observer in initData then recomputes every row
 * and refreshes all rows except the one being typed in. The toolbar menu opens a country filter
 * dialog whose checked countries replace selectedCountries. A flag on JbeApp marks the dialog as
 * open, and amount changes that arrive while it is set are ignored.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.adapter.CurrencyAdapter;
import com.r2224779752.jbe.base.BaseActivity;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.AllCurrencies;
import com.r2224779752.jbe.bean.Country;
import com.r2224779752.jbe.bean.Currency;
import com.r2224779752.jbe.listener.OnCheckCountryListener;
import com.r2224779752.jbe.listener.OnHideCountryFilterListener;
import com.r2224779752.jbe.util.Constants;
import com.r2224779752.jbe.util.ShareUtil;
import com.r2224779752.jbe.vm.PersonalVm;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇率兑换
 */
public class SwitchCurrencyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.updateTv)
    TextView updateTv;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private PersonalVm personalVm;
    private CurrencyAdapter mAdapter;
    /**
     * Backing list of the adapter, refilled from selectedCountries on each rates answer and each
     * filter change.
     */
    private List<Country> countries;
    /**
     * Countries the user chose to show. It starts as the first six of Constants.COUNTRIES, and its
     * Country objects are given their converted amounts in place.
     */
    private List<Country> selectedCountries;
    /**
     * Latest rates answer. It is null until the first answer arrives, and getCurrency needs it to
     * be set.
     */
    private AllCurrencies allCurrencies;
    /**
     * Amount typed in the base row, multiplied by each rate in getCountries.
     */
    private float selectedValue = 1f;
    /**
     * Row currently being edited, which is skipped when rows are refreshed; it is -1 before any
     * edit.
     */
    private int editingPosition = -1;
    private Country baseCountry;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_switch_currency, menu);
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_switch_currency;
    }

    @Override
    protected void init() {
        // initView must run first, because the observer registered in initData uses the adapter
        // and ViewModel that initView creates.
        initView();
        initData();
    }

    private void initView() {
        toolbar.inflateMenu(R.menu.menu_switch_currency);
        toolbar.setTitle(getString(R.string.currency_exchange));
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setOnMenuItemClickListener(item -> {
            // Set before the dialog opens, so change callbacks from the rows are dropped until
            // onHide clears the flag.
            JbeApp.getInstence().coutryFilterDialogIsShow = true;
            ShareUtil.showCountryFilterDialog(SwitchCurrencyActivity.this, selectedCountries, checkCountryListener, hideCountryFilterListener);
            return false;
        });

        // Tapping the background hides the soft keyboard of whichever view has focus; with nothing
        // focused it does nothing.
        linearLayout.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        });

        personalVm = ViewModelProviders.of(this).get(PersonalVm.class);

        countries = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CurrencyAdapter(this, countries);
        mAdapter.setOnChangeCurrencyListener((country, value, position) -> {
            if (!JbeApp.getInstence().coutryFilterDialogIsShow) {
                // Negative amounts (an empty or unreadable field) are not kept and start no query;
                // zero still does.
                if (value >= 0f) {
                    selectedValue = value;
                    baseCountry = country;
                    personalVm.queryAllCurrencies(country.getCategory());
                    editingPosition = position;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void initData() {
        // A new list, so clearing it in the filter listener leaves the constant list's size and
        // order untouched.
        selectedCountries = new ArrayList<>(Constants.COUNTRIES.subList(0, 6));
        try {
            // Amount passed by the caller, or 1 when the extra is absent.
            selectedValue = getIntent().getFloatExtra("SWITH_INIT_VALUE", 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first fetch of rates uses the first country as the base.
        baseCountry = Constants.COUNTRIES.get(0);

        personalVm.allCurrenciesData.observe(this, allCurrencies -> {
            this.allCurrencies = allCurrencies;
            updateTv.setText(String.format("%s%s", getString(R.string.currency_update_time), allCurrencies.getUpdated()));
            int shown = countries.size();
            countries.clear();
            countries.addAll(getCountries());
            // Rows that were not shown yet (all of them on the first answer) are inserted.
            mAdapter.notifyItemRangeInserted(shown, countries.size() - shown);
            // Rows already on screen are rebound to show the new amounts. For example, after
            // typing in row 2 of six, rows 0, 1, 3, 4 and 5 are changed and row 2 is left alone.
            for (int i = 0; i < shown; i++) {
                if (i != editingPosition) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        });
        personalVm.queryAllCurrencies(baseCountry.getCategory());
    }

    /**
     * 获取指定国家的货币兑换关系
     */
    private List<Country> getCountries() {
        // Each row's amount is selectedValue times its rate, so 100 entered with a rate of 7.1
        // gives 710. The method returns the same list object rather than a copy.
        for (int i = 0; i < selectedCountries.size(); i++) {
            String category = selectedCountries.get(i).getCategory();
            selectedCountries.get(i).setCurrency(selectedValue * getCurrency(category));
        }
        return selectedCountries;
    }

    /**
     * Returns the rate from the base to category: 1 for the base itself, the matching toRate
     * otherwise, and 0 when the category is not among the target currencies, so that row shows 0.
     */
    private float getCurrency(String category) {
        if (!allCurrencies.getBaseCurrency().equals(category)) {
            List<Currency> toCurrences = allCurrencies.getToCurrencies();
            for (int i = 0; i < toCurrences.size(); i++) {
                if (category.equals(toCurrences.get(i).getToCurrency())) {
                    return toCurrences.get(i).getToRate();
                }
            }
        } else {
            return 1f;
        }
        return 0f;
    }

    /**
     * Runs when the filter dialog closes and lowers the flag, so typing starts queries again.
     */
    private OnHideCountryFilterListener hideCountryFilterListener = new OnHideCountryFilterListener() {
        @Override
        public void onHide() {
            JbeApp.getInstence().coutryFilterDialogIsShow = false;
        }
    };

    private OnCheckCountryListener checkCountryListener = new OnCheckCountryListener() {
        @Override
        public void onChange(List<Country> countries) {
            // getCountries cannot compute amounts without a rates answer, so selection changes
            // made before the first answer are dropped.
            if (allCurrencies == null)
                return;
            selectedCountries.clear();
            // Only checked countries are kept, in the order the dialog passed them.
            for (int i = 0; i < countries.size(); i++) {
                Country c = countries.get(i);
                if (c.isChecked()) {
                    selectedCountries.add(c);
                }
            }
            SwitchCurrencyActivity.this.countries.clear();
            SwitchCurrencyActivity.this.countries.addAll(getCountries());
            // The whole list is refreshed because rows may have been added, removed or reordered.
            mAdapter.notifyDataSetChanged();
        }
    };


}
