/*
 * Write-only paged request with a specialName string and a topCategoryId, each field set through
 * its own setter and never read back here.
 */
package com.r2224779752.jbe.bean;

public class SpecialProdutsParams {

    private Integer pageIndex;
    private Integer pageSize;
    private String specialName;
    private Integer topCategoryId;

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public void setTopCategoryId(Integer topCategoryId) {
        this.topCategoryId = topCategoryId;
    }
}
