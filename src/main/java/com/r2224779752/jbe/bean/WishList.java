/*
 * Wish list with a read-only id, name and shareCode, plus local checked and manage-mode flags that
 * start false.
 */
package com.r2224779752.jbe.bean;

public class WishList {

    private Integer wishListId;
    private String listName;
    /**
     * A string separate from wishListId; ShareUtil builds its wish-list link from a share code
     * rather than from an id.
     */
    private String shareCode;
    private boolean isChecked;
    private boolean isManageMode;

    public Integer getWishListId() {
        return wishListId;
    }

    public String getListName() {
        return listName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isManageMode() {
        return isManageMode;
    }

    public void setManageMode(boolean manageMode) {
        isManageMode = manageMode;
    }
}
