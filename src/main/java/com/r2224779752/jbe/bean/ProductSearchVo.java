/*
 * Read-only search result holding matching products plus separate lists of brand name and category
 * name strings.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class ProductSearchVo {

    private List<Product> products;
    private List<String> brandList;
    private List<String> categoryList;

    public List<Product> getProducts() {
        return products;
    }

    public List<String> getBrandList() {
        return brandList;
    }

    public List<String> getCategoryList() {
        return categoryList;
    }
}
