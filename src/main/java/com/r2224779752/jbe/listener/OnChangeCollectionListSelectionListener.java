/*
 * Single-method callback that hands one CollectionGroup to its implementer through onChange.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.CollectionGroup;

public interface OnChangeCollectionListSelectionListener {
    void onChange(CollectionGroup collection);
}
