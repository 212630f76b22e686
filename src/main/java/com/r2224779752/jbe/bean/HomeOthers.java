/*
 * Bundles a single BannerContent, held in top2Banner, with three separate search-word strings for
 * home, product and brand search. The banner is kept by reference, so changes made through
 * getTop2Banner() affect the banner this object holds.
 */
package com.r2224779752.jbe.bean;

public class HomeOthers {
    private BannerContent top2Banner;
    /**
     * Each search word is independent of the others and reads as null when unset.
     */
    private String homeSearchWord;
    private String productSearchWord;
    private String brandSearchWord;

    public BannerContent getTop2Banner() {
        return top2Banner;
    }

    public void setTop2Banner(BannerContent top2Banner) {
        this.top2Banner = top2Banner;
    }

    public String getHomeSearchWord() {
        return homeSearchWord;
    }

    public void setHomeSearchWord(String homeSearchWord) {
        this.homeSearchWord = homeSearchWord;
    }

    public String getProductSearchWord() {
        return productSearchWord;
    }

    public void setProductSearchWord(String productSearchWord) {
        this.productSearchWord = productSearchWord;
    }

    public String getBrandSearchWord() {
        return brandSearchWord;
    }

    public void setBrandSearchWord(String brandSearchWord) {
        this.brandSearchWord = brandSearchWord;
    }


}
