/*
 * Holds a brand's id, name, first letter and logo name. The three string getters return "" instead
 * of null, so callers can call string methods on them without checks. getBrandId can still return
 * null.
 */
package com.r2224779752.jbe.bean;

public class Brand {

    private Integer brandId;
    private String brandName;
    private String firstAlphabet;
    private String logoName;

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName==null?"":brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFirstAlphabet() {
        return firstAlphabet==null?"":firstAlphabet;
    }

    public void setFirstAlphabet(String firstAlphabet) {
        this.firstAlphabet = firstAlphabet;
    }

    public String getLogoName() {
        return logoName==null?"":logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }
}
