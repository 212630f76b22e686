/*
 * Describes a brand collection: its own id, a brand id and name, a collection name, a display
 * name, a first character and a details text. Unlike Brand, these getters return null for unset
 * fields, so callers must check before using the strings.
 */
package com.r2224779752.jbe.bean;

/**
 * @desc 品牌专题
 **/

public class BrandCollection  {
    private Integer brandCollectionId;
    private Integer brandId;
    private String brandName;
    private String brandCollectionName;
    private String displayName;
    /**
     * Named firstCharacter here, while Brand and BrandDetailCollection use firstAlphabet. Code
     * that copies between these types has to map the accessor names explicitly.
     */
    private String firstCharacter;
    private String details;

    public Integer getBrandCollectionId() {
        return brandCollectionId;
    }

    public void setBrandCollectionId(Integer brandCollectionId) {
        this.brandCollectionId = brandCollectionId;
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

    public String getBrandCollectionName() {
        return brandCollectionName;
    }

    public void setBrandCollectionName(String brandCollectionName) {
        this.brandCollectionName = brandCollectionName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFirstCharacter() {
        return firstCharacter;
    }

    public void setFirstCharacter(String firstCharacter) {
        this.firstCharacter = firstCharacter;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
