/*
 * Pairs a new list name with the wish-list id it applies to, both fixed at construction.
 */
package com.r2224779752.jbe.bean;

public class ChangeWishListNameParam {

    private String listName;
    private Integer wishListId;

    public ChangeWishListNameParam(String listName, Integer wishListId) {
        this.listName = listName;
        this.wishListId = wishListId;
    }
}
