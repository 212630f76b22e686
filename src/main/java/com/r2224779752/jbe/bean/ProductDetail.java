/*
 * Read-only product page record. It groups identity (id and name), brand, brand collection and
 * category references, image and video ProductDoc lists, labels, a price with its currency,
 * descriptive text fields and recommended products. No field has a setter or default, so any value
 * that is never filled in stays null.
 */
package com.r2224779752.jbe.bean;

import java.math.BigDecimal;
import java.util.List;

public class ProductDetail {

    /**
     * Boxed Integer ids, unlike int, can be null when the value is missing.
     */
    private Integer productId;
    private String primaryName;
    private Integer brandId;
    private String brandName;
    private Integer brandCollectionId;
    private String brandCollectionName;
    private String brandCollectionLogo;
    private Integer categoryId;
    private String categoryName;
    private List<ProductDoc> images;
    private List<ProductDoc> videos;
    private List<Label> labels;
    /**
     * BigDecimal holds the price without binary rounding; the currency is a separate string, so
     * displaying a price means combining the two.
     */
    private BigDecimal price;
    private String priceCurrency;
    /**
     * These free-form text fields, from specifications through notice, are returned unparsed, and
     * any of them may be null.
     */
    private String specifications;
    private String flavor;
    private String shape;
    private String details;
    private String effect;
    private String texture;
    private String instruction;
    private String advice;
    private String notice;
    private List<Product> recommendProducts;

    public Integer getProductId() {
        return productId;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public Integer getBrandCollectionId() {
        return brandCollectionId;
    }

    public String getBrandCollectionName() {
        return brandCollectionName;
    }

    public String getBrandCollectionLogo() {
        return brandCollectionLogo;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ProductDoc> getImages() {
        return images;
    }

    public List<ProductDoc> getVideos() {
        return videos;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getFlavor() {
        return flavor;
    }

    public String getShape() {
        return shape;
    }

    public String getDetails() {
        return details;
    }

    public String getEffect() {
        return effect;
    }

    public String getTexture() {
        return texture;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getAdvice() {
        return advice;
    }

    public String getNotice() {
        return notice;
    }

    public List<Product> getRecommendProducts() {
        return recommendProducts;
    }
}
