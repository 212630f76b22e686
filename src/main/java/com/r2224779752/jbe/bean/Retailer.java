/*
 * Read-only retailer profile holding id, name, logo URL, zip code, phone, address, image name and
 * introduction text. None of these fields has a setter.
 */
package com.r2224779752.jbe.bean;

public class Retailer {

    private Integer retailerId;
    private String retailerName;
    private String logoUrl;
    /**
     * zipCode and retailerPhone are strings, so leading zeros and formatting are kept exactly as
     * they arrive.
     */
    private String zipCode;
    private String retailerPhone;
    private String retailerAddress;
    private String imageName;
    private String introduction;

    public Integer getRetailerId() {
        return retailerId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getRetailerPhone() {
        return retailerPhone;
    }

    public String getRetailerAddress() {
        return retailerAddress;
    }

    public String getImageName() {
        return imageName;
    }

    public String getIntroduction() {
        return introduction;
    }
}
