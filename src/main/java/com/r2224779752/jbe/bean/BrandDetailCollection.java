/*
 * A lighter brand collection entry with an id, name, first letter, logo name and category codes.
 * GroupAlphabetBrandCollectionsVo lists these entries under one alphabet string.
 */
package com.r2224779752.jbe.bean;

public class BrandDetailCollection {
    private Integer brandCollectionId;
    private String brandCollectionName;
    private String firstAlphabet;
    private String logoName;
    /**
     * categoryCodes is one String rather than a list, so any splitting into separate codes is done
     * outside this class. The getter returns null when it is unset.
     */
    private String categoryCodes;

    public Integer getBrandCollectionId() {
        return brandCollectionId;
    }

    public void setBrandCollectionId(Integer brandCollectionId) {
        this.brandCollectionId = brandCollectionId;
    }

    public String getBrandCollectionName() {
        return brandCollectionName;
    }

    public void setBrandCollectionName(String brandCollectionName) {
        this.brandCollectionName = brandCollectionName;
    }

    public String getFirstAlphabet() {
        return firstAlphabet;
    }

    public void setFirstAlphabet(String firstAlphabet) {
        this.firstAlphabet = firstAlphabet;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(String categoryCodes) {
        this.categoryCodes = categoryCodes;
    }
}
