/*
 * Carries one brand collection's detail data: ids, name, image and logo names, a details text and
 * two counts. All fields are wrappers, so any getter may return null. The counts therefore need a
 * null check before arithmetic.
 */
package com.r2224779752.jbe.bean;

public class BrandCollectionDetail {
    private Integer brandCollectionId;
    private String brandCollectionName;
    private Integer brandId;
    private String imageName;
    private String logoName;
    private String details;
    /**
     * productsNumber and attentionTimes are boxed Integer counts. For example, computing
     * attentionTimes + 1 while it is null unboxes it and throws a NullPointerException instead of
     * giving 1.
     */
    private Integer productsNumber;
    private Integer attentionTimes;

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

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Integer getProductsNumber() {
        return productsNumber;
    }

    public void setProductsNumber(Integer productsNumber) {
        this.productsNumber = productsNumber;
    }

    public Integer getAttentionTimes() {
        return attentionTimes;
    }

    public void setAttentionTimes(Integer attentionTimes) {
        this.attentionTimes = attentionTimes;
    }
}
