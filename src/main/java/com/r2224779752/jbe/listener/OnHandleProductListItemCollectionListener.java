/*
 * Declares two abstract methods, so implementers must supply both and a lambda cannot stand in.
 */
package com.r2224779752.jbe.listener;

public interface OnHandleProductListItemCollectionListener {
    void onRemove(Integer id);
    void onAdd(Integer id);
}
