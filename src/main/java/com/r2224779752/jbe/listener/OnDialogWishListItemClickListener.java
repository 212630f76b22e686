/*
 * Single-method callback that hands one clicked WishList to its implementer through onClick.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.WishList;

public interface OnDialogWishListItemClickListener {
    void onClick(WishList wishList);
}
