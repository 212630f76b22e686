/*
 * Single-method callback that hands one Product to its implementer through onAdd.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.Product;

public interface OnCollectionListAddToWishListListener {
    void onAdd(Product product);
}
