/*
 * Holds one wish-list entry: a product's id, name, brand, collection, cover image and top
 * category, the entry's wishId, and selection and manage-mode flags. It has the same product
 * fields as Product but returns stored values unchanged, so productId and primaryName can come
 * back null here. It is not Serializable.
 */
package com.r2224779752.jbe.bean;

public class WishListDetail {
    private Integer productId;
    private String primaryName;
    private Integer brandId;
    private String brandName;
    private Integer brandCollectionId;
    private String brandCollectionName;
    private String coverImageName;
    private Integer topCategoryId;
    private Integer wishId;
    private boolean isChecked;
    private boolean isManageMode;

    /**
     * Leaves every reference field null and both flags false, for callers that fill the object
     * through setters.
     */
    public WishListDetail() {

    }

    /**
     * Sets only the product id and the wish id; every other reference field stays null and both
     * flags stay false until set.
     */
    public WishListDetail(Integer productId, Integer wishId) {
        this.productId = productId;
        this.wishId = wishId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getPrimaryName() {
        return primaryName;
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

    public Integer getTopCategoryId() {
        return topCategoryId;
    }

    public void setTopCategoryId(Integer topCategoryId) {
        this.topCategoryId = topCategoryId;
    }

    public Integer getWishId() {
        return wishId;
    }

    public void setWishId(Integer wishId) {
        this.wishId = wishId;
    }

    /**
     * The flags are plain booleans; setChecked and setManageMode each change only their own flag.
     */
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
