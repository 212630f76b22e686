/*
 * Single-method callback that hands one WishListDetail to its implementer through onRemove.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.WishListDetail;

public interface OnRemoveWishListDetailListener {
    void onRemove(WishListDetail wishListDetail);
}
