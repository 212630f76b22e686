package com.r2224779752.jbe.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a caller-owned list. The item count reads mDatas directly, so the caller must
 * notify after changing it, and a null list fails in getItemCount.
 */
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

        // Inflated against the parent without attaching, so item layout params come from the
        // RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mItemResId, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The listener captures the bind-time position. If items move without a rebind, the click
        // reports the old position and the item now there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mDatas.get(position), position);
                }
            }
        });
        onBind(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }
}
