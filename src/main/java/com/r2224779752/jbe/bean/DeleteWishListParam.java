/*
 * Carries only the id of the wish list to delete; the boxed id may be null.
 */
package com.r2224779752.jbe.bean;

public class DeleteWishListParam {

    private Integer wishListId;

    public Integer getWishListId() {
        return wishListId;
    }

    public void setWishListId(Integer wishListId) {
        this.wishListId = wishListId;
    }
}
