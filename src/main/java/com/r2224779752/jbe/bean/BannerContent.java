/*
 * Holds one banner's data: ids, enterprise and brand names, a region, titles, content and link
 * settings, and an activation and expiry window kept as strings. Every field is a wrapper type, so
 * any getter can return null when the field was never set. The accessors pass values through
 * unchanged, with no checks or defaults.
 */
package com.r2224779752.jbe.bean;

/**
 * @desc banner
 **/

public class BannerContent {

    /**
     * Integer rather than int, so an unset id reads as null instead of 0.
     */
    private Integer bannerId;
    private String enterpriseName;
    private String brandName;
    private String showRegion;
    private String bannerTitle;
    private Integer bannerType;
    private String contentUrl;
    private Integer bannerLocationType;
    private String bannerLocationCode;
    private Integer bannerLinkType;
    private String linkValue;
    /**
     * Activation and expiry dates stay plain strings with no parsing here, so any date comparison
     * or validity check happens outside this class.
     */
    private String activationDate;
    private String expiryDate;
    /**
     * Boxed Boolean with three states: true, false, and null when never set. A caller that unboxes
     * it into a boolean gets a NullPointerException on null.
     */
    private Boolean isEnabled;
    private String bigTitle;

    public Integer getBannerId() {
        return bannerId;
    }

    public void setBannerId(Integer bannerId) {
        this.bannerId = bannerId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getShowRegion() {
        return showRegion;
    }

    public void setShowRegion(String showRegion) {
        this.showRegion = showRegion;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public Integer getBannerType() {
        return bannerType;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Integer getBannerLocationType() {
        return bannerLocationType;
    }

    public void setBannerLocationType(Integer bannerLocationType) {
        this.bannerLocationType = bannerLocationType;
    }

    public String getBannerLocationCode() {
        return bannerLocationCode;
    }

    public void setBannerLocationCode(String bannerLocationCode) {
        this.bannerLocationCode = bannerLocationCode;
    }

    public Integer getBannerLinkType() {
        return bannerLinkType;
    }

    public void setBannerLinkType(Integer bannerLinkType) {
        this.bannerLinkType = bannerLinkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Named getEnabled rather than getIsEnabled, so bean introspection derives a property called
     * enabled, not isEnabled.
     */
    public Boolean getEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public void setBigTitle(String bigTitle) {
        this.bigTitle = bigTitle;
    }
}
