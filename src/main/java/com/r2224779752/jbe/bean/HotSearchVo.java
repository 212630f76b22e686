/*
 * Read-only result holding a list of Category entries and a list of Product entries.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class HotSearchVo {

    private List<Category> categories;
    private List<Product> data;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Product> getData() {
        return data;
    }
}
