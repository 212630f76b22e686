/*
 * Holds one product's ids, names, brand and collection, cover image name and two view flags, all
 * set and read through plain getters and setters. It is Serializable, so a whole instance can go
 * through an object stream. Only two getters replace a null with a default; the rest return nulls
 * unchanged.
 */
package com.r2224779752.jbe.bean;

import java.io.Serializable;

public class Product implements Serializable {

    private Integer productId;
    private Integer topCategoryId;
    private String primaryName;
    private Integer brandId;
    private String brandName;
    private Integer brandCollectionId;
    private String brandCollectionName;
    private String coverImageName;
    /**
     * The selection and manage-mode flags start false and are not tied to the data fields or to
     * each other.
     */
    private boolean isChecked;
    private boolean isManageMode;

    /**
     * Returns 0 instead of null when no id was set, so callers can unbox the result without a null
     * check; passing null to the setter still stores null.
     */
    public Integer getProductId() {
        return productId == null ? 0 : productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getTopCategoryId() {
        return topCategoryId;
    }

    public void setTopCategoryId(Integer topCategoryId) {
        this.topCategoryId = topCategoryId;
    }

    /**
     * Returns an empty string in place of null, so string operations on the result need no null
     * check.
     */
    public String getPrimaryName() {
        return primaryName == null ? "" : primaryName;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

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

    public String getCoverImageName() {
        return coverImageName;
    }

    public void setCoverImageName(String coverImageName) {
        this.coverImageName = coverImageName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isManageMode() {
        return isManageMode;
    }

    public void setManageMode(boolean manageMode) {
        isManageMode = manageMode;
    }
}
