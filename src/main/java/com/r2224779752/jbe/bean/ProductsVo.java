/*
 * Read-only pairing of a section title with its list of Product entries.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class ProductsVo {

    private String title;
    private List<Product> data;

    public String getTitle() {
        return title;
    }

    public List<Product> getData() {
        return data;
    }
}
