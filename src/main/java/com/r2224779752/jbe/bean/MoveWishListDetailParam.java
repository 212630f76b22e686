/*
 * Describes moving WishListDetail entries from a source list id to a target list id.
 */
package com.r2224779752.jbe.bean;

import java.util.List;

public class MoveWishListDetailParam {

    private Integer originalListId;
    private Integer targetListId;
    private List<WishListDetail> userWishes;

    /**
     * Needed alongside the three-argument constructor, because declaring that one removes Java's
     * default. Without it, objects could not be created empty and then filled through setters.
     */
    public MoveWishListDetailParam(){

    }

    /**
     * Keeps the given list reference as is, so later changes to the caller's list appear here too.
     */
    public MoveWishListDetailParam(Integer originalListId, Integer targetListId, List<WishListDetail> userWishes) {
        this.originalListId = originalListId;
        this.targetListId = targetListId;
        this.userWishes = userWishes;
    }

    public Integer getOriginalListId() {
        return originalListId;
    }

    public void setOriginalListId(Integer originalListId) {
        this.originalListId = originalListId;
    }

    public Integer getTargetListId() {
        return targetListId;
    }

    public void setTargetListId(Integer targetListId) {
        this.targetListId = targetListId;
    }

    public List<WishListDetail> getUserWishes() {
        return userWishes;
    }

    public void setUserWishes(List<WishListDetail> userWishes) {
        this.userWishes = userWishes;
    }


}
