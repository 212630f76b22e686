/*
 * Read-only pairing of a section title with its list of Brand entries.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class BrandsVo {

    private String title;
    private List<Brand> data;

    public String getTitle() {
        return title;
    }

    public List<Brand> getData() {
        return data;
    }
}
