package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.Product;

/**
 * Implementations receive one product per call.
 */
public interface OnChangeProductsCollectionListSelectionListener {
    void onChange(Product product);
}
