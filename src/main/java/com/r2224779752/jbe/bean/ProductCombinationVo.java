/*
 * Carries a product group's id, title, qrCodeUrl and expiryDate around a list of
 * ProductCombination sections; only the sections can be replaced, through setData.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class ProductCombinationVo {

    private Integer productGroupId;
    private String title;
    private String qrCodeUrl;
    /**
     * Kept as the raw string; no date parsing happens in this class.
     */
    private String expiryDate;
    private List<ProductCombination> data;

    public Integer getProductGroupId() {
        return productGroupId;
    }

    public String getTitle() {
        return title;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<ProductCombination> getData() {
        return data;
    }

    public void setData(List<ProductCombination> data) {
        this.data = data;
    }
}
