/*
 * Read-only brand page data: the brand name, image and logo names, a details text and the brand's
 * collection list.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class BrandDetail {

    private String brandName;
    private String imageName;
    private String logoName;
    private String details;
    /**
     * Never initialized here, so callers must handle a null list.
     */
    private List<BrandDetailCollection> brandCollections;

    public String getBrandName() {
        return brandName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getLogoName() {
        return logoName;
    }

    public String getDetails() {
        return details;
    }

    public List<BrandDetailCollection> getBrandCollections() {
        return brandCollections;
    }
}
