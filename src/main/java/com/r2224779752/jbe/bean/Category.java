/*
 * Tree-shaped category node with an id, code, name and image, holding nested subCategories of the
 * same type. The four-argument constructor builds a node locally with a chosen check state;
 * imageName and subCategories have no setter, so nodes built that way leave both null.
 */
package com.r2224779752.jbe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable: travels in Intents ("second_category").
 * isCheck is a local UI flag, not server data.
 */
public class Category implements Serializable {

    private Integer categoryId;
    /**
     * Can be set only through the four-argument constructor; no accessor in this class reads it.
     */
    private String categoryCode;
    private String categoryName;
    private String imageName;
    private List<Category> subCategories;
    private boolean isCheck;

    public Category() {
    }

    public Category(Integer categoryId, String categoryCode, String categoryName, boolean check) {
        this.categoryId = categoryId;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        isCheck = check;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImageName() {
        return imageName;
    }

    public List<Category> getSubCategories() {
        return subCategories;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
