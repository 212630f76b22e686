/*
 * Base RecyclerView adapter for a single row layout. It inflates mItemResId into the shared
 * ViewHolder for every row, leaves filling the row to the subclass's onBind, and forwards taps to
 * an optional OnItemClickListener with the item and its current position. The adapter keeps the
 * list it is given rather than a copy.
 */
package com.r2224779752.jbe.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRcAdapter<T> extends RecyclerView.Adapter<ViewHolder>{

    protected List<T> mDatas;
    protected Context mContext;

    private int mItemResId;

    protected abstract void onBind(ViewHolder holder, int position);

    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener<T>{
        void onItemClick(T item, int position);
    }

    public BaseRcAdapter(Context context, int itemResId, List<T> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        this.mItemResId = itemResId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false keeps the row's layout params while
        // RecyclerView does the attaching.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mItemResId, parent, false));
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null; a null list throws here on the first layout.
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The click reports the row's position at tap time, so items that moved without a rebind
        // report where they are now; a row on its way out reports nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getBindingAdapterPosition();
                if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(mDatas.get(current), current);
                }
            }
        });
        // The click listener is attached before onBind, so a subclass that sets its own listener
        // on itemView replaces it.
        onBind(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }
}
