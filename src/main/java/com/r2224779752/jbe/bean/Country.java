/*
 * Currency entry whose code, name and flag are fixed at construction, while its exchange value and
 * checked flag stay mutable.
 */
package com.r2224779752.jbe.bean;

/**
 * A currency: category is its code ("JPY"), flag a mipmap id.
 */
public class Country {

    private String category;
    private String name;
    private int flag;
    /**
     * Defaults to 0.0f until setCurrency runs.
     */
    private float currency;
    /**
     * Starts false; ShareUtil's filter dialog checks fresh copies, so toggling there leaves the
     * entries it copied from untouched.
     */
    private boolean isChecked;

    public Country(String category, String name, int flag) {
        this.category = category;
        this.name = name;
        this.flag = flag;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    public float getCurrency() {
        return currency;
    }

    public void setCurrency(float currency) {
        this.currency = currency;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
