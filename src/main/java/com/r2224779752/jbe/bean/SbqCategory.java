/*
 * Tree-shaped category node with an id, title and logo, nested childrenCategories of the same
 * type, and a local isCheck flag. The id and title can be set; the logo and children have no
 * setter.
 */
package com.r2224779752.jbe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable: travels in Intents and in ACache (getAsObject).
 */
public class SbqCategory implements Serializable {

    private Integer categoryId;
    private String categoryTitle;
    private String categoryLogo;
    private List<SbqCategory> childrenCategories;
    /**
     * Not transient, so a serialized copy keeps whatever check state it had when it was written.
     */
    private boolean isCheck;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public List<SbqCategory> getChildrenCategories() {
        return childrenCategories;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
