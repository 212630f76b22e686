/*
 * Titled article made of ArticleData sections; only the section list can be replaced, through
 * setData.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class Article {

    private String title;
    private List<ArticleData> data;

    public String getTitle() {
        return title;
    }

    public List<ArticleData> getData() {
        return data;
    }

    public void setData(List<ArticleData> data) {
        this.data = data;
    }
}
