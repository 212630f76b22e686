/*
 * Read-only article category holding a numeric id, a display name and a typeCode string.
 */
package com.r2224779752.jbe.bean;

public class ArticleType {

    private Integer articleTypeId;
    private String articleTypeName;
    private String typeCode;

    public Integer getArticleTypeId() {
        return articleTypeId;
    }

    public String getArticleTypeName() {
        return articleTypeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
