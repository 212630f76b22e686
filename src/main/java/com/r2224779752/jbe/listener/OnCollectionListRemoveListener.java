/*
 * Callback that takes a boxed Integer id, so null is a possible argument to onRemove.
 */
package com.r2224779752.jbe.listener;

public interface OnCollectionListRemoveListener {
    void onRemove(Integer id);
}
