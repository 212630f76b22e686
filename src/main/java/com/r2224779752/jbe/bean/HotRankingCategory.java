/*
 * Read-only ranking entry holding a productRankId, a rank name and a cover image string.
 */
package com.r2224779752.jbe.bean;

public class HotRankingCategory {

    private Integer productRankId;
    private String rankName;
    private String coverImage;

    public Integer getProductRankId() {
        return productRankId;
    }

    public String getRankName() {
        return rankName;
    }

    public String getCoverImage() {
        return coverImage;
    }
}
