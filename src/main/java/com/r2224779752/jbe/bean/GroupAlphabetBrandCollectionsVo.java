/*
 * Groups BrandDetailCollection entries under one alphabet string. The list is stored and returned
 * as the same reference, and nothing here checks that each entry's firstAlphabet matches alphabet.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class GroupAlphabetBrandCollectionsVo {
    private String alphabet;
    private List<BrandDetailCollection> brandCollections;

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public List<BrandDetailCollection> getBrandCollections() {
        return brandCollections;
    }

    public void setBrandCollections(List<BrandDetailCollection> brandCollections) {
        this.brandCollections = brandCollections;
    }
}
