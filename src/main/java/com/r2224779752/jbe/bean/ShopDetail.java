/*
 * Shop record with read-only id, name, address, logo URL, opening time, phone and coordinates,
 * plus two mutable UI flags for checked state and manage mode.
 */
package com.r2224779752.jbe.bean;

public class ShopDetail {

    private Integer retailShopId;
    private String shopName;
    private String shopAddress;
    private String logoUrl;
    private String openTime;
    private String shopPhone;
    /**
     * Primitive doubles default to 0.0, so a shop without coordinates reads as latitude and
     * longitude 0 rather than null.
     */
    private double lat;
    private double lon;
    private boolean isChecked;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isManageMode;

    public Integer getRetailShopId() {
        return retailShopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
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
