/*
 * Pairs a total with a list of BrandCollection results. total is stored separately and is never
 * derived from the list's size, so the two values may differ.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class BrandSearchVo {

    private Integer total;
    private List<BrandCollection> brandCollections;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<BrandCollection> getBrandCollections() {
        return brandCollections;
    }

    public void setBrandCollections(List<BrandCollection> brandCollections) {
        this.brandCollections = brandCollections;
    }


}
