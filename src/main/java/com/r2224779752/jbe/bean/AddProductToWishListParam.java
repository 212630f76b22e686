/*
 * Pairs a product id with a wish-list id, both fixed at construction and exposed through no
 * getters.
 */
package com.r2224779752.jbe.bean;

public class AddProductToWishListParam {

    private Integer productId;
    private Integer wishListId;

    public AddProductToWishListParam(Integer productId, Integer wishListId) {
        this.productId = productId;
        this.wishListId = wishListId;
    }
}
