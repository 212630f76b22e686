package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.Product;

/**
 * The parameter named collection has type Product, so implementations receive one product.
 */
public interface OnChangeProductsCollectionListSelectionListener {
    void onChange(Product collection);
}
