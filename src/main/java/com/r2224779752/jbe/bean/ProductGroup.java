/*
 * Read-only product group: its id, owning category id, title, subtitle, cover image and the
 * products it contains.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class ProductGroup {

    private Integer productGroupId;
    private Integer categoryId;
    private String groupTitle;
    private String subTitle;
    private String coverImage;
    /**
     * Not initialized, so an absent product list reads as null rather than empty.
     */
    private List<Product> products;

    public Integer getProductGroupId() {
        return productGroupId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public List<Product> getProducts() {
        return products;
    }
}
