/*
 * Write-only brand search query with a keyword plus page number and page size, set through setters
 * and never read back here.
 */
package com.r2224779752.jbe.bean;

public class BrandSearchParam {

    private String keyWord;
    private Integer pageNum;
    private Integer pageSize;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
