/*
 * Read-only section record: a content type and body, an order value, a link type with its link
 * value, and any attached products.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

/**
 * One section of an article: contentType 1 text, 2 image, 3 rich text.
 */
public class ArticleData {

    /**
     * The order value is returned exactly as held; nothing in this class sorts sections by it.
     */
    private Integer order;
    private Integer contentType;
    private String contentBody;
    private Integer contentLinkType;
    private String linkValue;
    private List<Product> products;

    public Integer getOrder() {
        return order;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getContentBody() {
        return contentBody;
    }

    public Integer getContentLinkType() {
        return contentLinkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public List<Product> getProducts() {
        return products;
    }
}
