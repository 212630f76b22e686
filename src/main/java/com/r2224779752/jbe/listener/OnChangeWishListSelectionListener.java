/*
 * Single-method callback passing one WishList to onChange, with the same method shape as the name
 * listener.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.WishList;

public interface OnChangeWishListSelectionListener {
    void onChange(WishList wishList);
}
