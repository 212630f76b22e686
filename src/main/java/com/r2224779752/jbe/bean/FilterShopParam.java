/*
 * Write-only shop filter request: paging fields plus optional distance, retailer and city filters,
 * each set by its own setter.
 */
package com.r2224779752.jbe.bean;

/**
 * Filters left null are omitted from the request.
 */
public class FilterShopParam {

    /**
     * All fields are boxed Integers, so a filter that is never set stays null instead of becoming
     * 0.
     */
    private Integer pageIndex;
    private Integer pageSize;
    private Integer distince;
    private Integer retailerId;
    private Integer cityId;

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setDistince(Integer distince) {
        this.distince = distince;
    }

    public void setRetailerId(Integer retailerId) {
        this.retailerId = retailerId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }
}
