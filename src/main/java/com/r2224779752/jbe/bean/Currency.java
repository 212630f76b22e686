/*
 * Holds one conversion rate from a base currency to a target currency, with an id and an update
 * value. toRate is a primitive float and reads 0.0 when unset, while baseRate is an Integer and
 * can be null.
 */
package com.r2224779752.jbe.bean;

public class Currency {

    private Integer rateId;
    private String baseCurrency;
    private Integer baseRate;
    private String toCurrency;
    private float toRate;
    /**
     * updated is an Integer here, but AllCurrencies keeps its updated value as a String, so the
     * two cannot be assigned to each other directly.
     */
    private Integer updated;

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public Integer getBaseRate() {
        return baseRate;
    }

    public void setBaseRate(Integer baseRate) {
        this.baseRate = baseRate;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }

    public float getToRate() {
        return toRate;
    }

    public void setToRate(float toRate) {
        this.toRate = toRate;
    }

    public Integer getUpdated() {
        return updated;
    }

    public void setUpdated(Integer updated) {
        this.updated = updated;
    }


}
