/*
 * Read-only group of Brand entries filed under one alphabet heading string.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class GroupAlphabetBrandsVo {

    private String alphabet;
    private List<Brand> brands;

    public String getAlphabet() {
        return alphabet;
    }

    public List<Brand> getBrands() {
        return brands;
    }
}
