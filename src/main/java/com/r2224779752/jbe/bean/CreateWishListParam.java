/*
 * Write-only request holding the name for a new wish list.
 */
package com.r2224779752.jbe.bean;

public class CreateWishListParam {

    private String listName;

    public void setListName(String listName) {
        this.listName = listName;
    }
}
