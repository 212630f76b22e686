/*
 * Read-only pairing of a section title with its ProductGroup entries.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class ProductGroupVo {

    private String title;
    private List<ProductGroup> data;

    public String getTitle() {
        return title;
    }

    public List<ProductGroup> getData() {
        return data;
    }
}
