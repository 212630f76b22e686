/*
 * Describes one shop in a filter result: shop and retailer ids, name, city id, a distince value
 * both as a Double and as text, a logo name, a tax-free flag and an address. All fields are
 * wrappers, so each getter can return null.
 */
package com.r2224779752.jbe.bean;

/**
 * @desc 过滤数据
 **/

public class FilterShop {

    private Integer retailShopId;
    private Integer retailerId;
    private String shopName;
    private Integer cityId;
    /**
     * distince and distinceText are set independently, so this class never keeps the text in step
     * with the number. For example, setting distince to 1.5 leaves distinceText unchanged.
     */
    private Double distince;
    private String distinceText;
    private String logoName;
    /**
     * taxFree is a boxed Boolean, so it can be null, and unboxing a null value in an if condition
     * throws a NullPointerException.
     */
    private Boolean taxFree;
    private String shopAddress;

    public Integer getRetailShopId() {
        return retailShopId;
    }

    public void setRetailShopId(Integer retailShopId) {
        this.retailShopId = retailShopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public Boolean getTaxFree() {
        return taxFree;
    }

    public void setTaxFree(Boolean taxFree) {
        this.taxFree = taxFree;
    }

    public Integer getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(Integer retailerId) {
        this.retailerId = retailerId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Double getDistince() {
        return distince;
    }

    public void setDistince(Double distince) {
        this.distince = distince;
    }

    public String getDistinceText() {
        return distinceText;
    }

    public void setDistinceText(String distinceText) {
        this.distinceText = distinceText;
    }

}
