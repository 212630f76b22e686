/*
 * Identifies one entry to remove by wish id, product id and list id, all fixed at construction.
 */
package com.r2224779752.jbe.bean;

public class DeleteWishListDetailParam {

    private Integer wishId;
    private Integer productId;
    private Integer listId;

    public DeleteWishListDetailParam(Integer wishId, Integer productId, Integer listId) {
        this.wishId = wishId;
        this.productId = productId;
        this.listId = listId;
    }
}
