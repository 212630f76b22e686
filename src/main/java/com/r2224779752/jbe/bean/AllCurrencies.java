/*
 * Groups one base currency code, an update value kept as text and the list of Currency rates from
 * that base. The list is stored and returned as the same reference, so callers share it with this
 * object.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class AllCurrencies {

    private String baseCurrency;
    private String updated;
    private List<Currency> toCurrencies;

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public List<Currency> getToCurrencies() {
        return toCurrencies;
    }

    public void setToCurrencies(List<Currency> toCurrencies) {
        this.toCurrencies = toCurrencies;
    }


}
