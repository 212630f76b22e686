/*
 * Carries one rank list, with its id, title, logo and the categories and products shown under it.
 * It is Serializable so an instance can be passed as a whole object.
 */
package com.r2224779752.jbe.bean;

import java.io.Serializable;
import java.util.List;

public class SbqRankVo implements Serializable {

    private Integer productRankId;
    private String listTitle;
    private String listLogo;
    /**
     * The setters store the list references they are given and the getters return them as they
     * are, so a change made through a getter's result shows up in this object; either list is null
     * until set.
     */
    private List<SbqCategory> categories;
    private List<Product> products;

    public Integer getProductRankId() {
        return productRankId;
    }

    public void setProductRankId(Integer productRankId) {
        this.productRankId = productRankId;
    }

    public String getListTitle() {
        return listTitle;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public String getListLogo() {
        return listLogo;
    }

    public void setListLogo(String listLogo) {
        this.listLogo = listLogo;
    }

    public List<SbqCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<SbqCategory> categories) {
        this.categories = categories;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

}
