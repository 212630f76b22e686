/*
 * Groups the four query values for one rank's detail page: the rank, a category within it, and a
 * page index and size. All four are boxed Integers, so any value left unset stays null rather than
 * 0, and the class neither checks them nor gives them defaults.
 */
package com.r2224779752.jbe.bean;

public class SbqRankDetailParams {
    private Integer ProductRankId; // 指定的productRank 的id
    private Integer CategoryId;// 分类id
    private Integer PageIndex;//页数
    private Integer PageSize; //页面大小

    public Integer getProductRankId() {
        return ProductRankId;
    }

    public void setProductRankId(Integer productRankId) {
        ProductRankId = productRankId;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(Integer categoryId) {
        CategoryId = categoryId;
    }

    public Integer getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        PageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return PageSize;
    }

    public void setPageSize(Integer pageSize) {
        PageSize = pageSize;
    }
}
