/*
 * Single-method callback that passes one WishList to onChange, so a lambda can implement it.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.WishList;

public interface OnChangeWishListNameListener {
    void onChange(WishList wishList);
}
