/*
 * Single-method callback that hands one ShopDetail to its implementer through onChange.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.ShopDetail;

public interface OnChangeShopsCollectionListSelectionListener {
    void onChange(ShopDetail shopDetail);
}
