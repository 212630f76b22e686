/*
 * Single-method callback that hands one WishList to its implementer through onClick.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.WishList;

public interface OnWishListClickListener {
    public void onClick(WishList wishList);
}
