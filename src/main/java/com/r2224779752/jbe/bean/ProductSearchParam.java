/*
 * Write-only product search request: keyword, page number and page size, and optional lists of
 * brand and category names.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class ProductSearchParam {

    private String keyWord;
    private Integer pageNum;
    private Integer pageSize;
    /**
     * Both lists are stored by reference, so later changes to the caller's list also change this
     * request.
     */
    private List<String> brandNames;
    private List<String> categoryNames;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setBrandNames(List<String> brandNames) {
        this.brandNames = brandNames;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }
}
