/*
 * Describes one banner entry: its owner and brand names, the region and location where it is
 * shown, its content and link, its active period and an on/off switch. The getters and setters
 * pass every value through unchanged, with no defaults or checks, so any field not set stays null.
 * Unlike Product it does not implement Serializable.
 */
package com.r2224779752.jbe.bean;

public class Top2Banner {

    private Integer bannerId;
    private String enterpriseName;
    private String brandName;
    private String showRegion;
    private String bannerTitle;
    /**
     * bannerType, bannerLocationType and bannerLinkType are raw Integer codes with no constants or
     * checks here, so this class does not decide what each number means.
     */
    private Integer bannerType;
    private String contentUrl;
    private Integer bannerLocationType;
    private String bannerLocationCode;
    private Integer bannerLinkType;
    private String linkValue;
    /**
     * The activation and expiry dates are kept as strings, so nothing here parses them or checks
     * their order; a caller that wants to compare them must parse them first.
     */
    private String activationDate;
    private String expiryDate;
    private Boolean isEnabled;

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
     * The getter and setter drop the is prefix of isEnabled. The value is a boxed Boolean, so it
     * can be null as well as true or false, and unboxing it without a check can throw.
     */
    public Boolean getEnabled() {
        return isEnabled;
    }

    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
    }
}
