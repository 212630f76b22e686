/*
 * Single-method callback that hands one CollectionArticle to its implementer through onChange.
 */
package com.r2224779752.jbe.listener;

import com.r2224779752.jbe.bean.CollectionArticle;

public interface OnChangeNewsCollectionListSelectionListener {
    void onChange(CollectionArticle collection);
}
