/*
 * Row holder used by BaseRcAdapter that caches child views by id, so repeated lookups during
 * rebinding skip the view-tree search.
 */
package com.r2224779752.jbe.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private SparseArray<View> mViews;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);

        mItemView  = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * Returns the cached view when present. A missing id caches null and is searched again on the
     * next call. The unchecked cast throws where the result is assigned if T does not match.
     */
    public <T extends View> T findViewById(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mItemView.findViewById(id);
            mViews.put(id, view);
        }

        return (T) view;
    }
}
