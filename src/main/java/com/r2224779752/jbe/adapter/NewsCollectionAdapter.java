/*
 * Lists collected articles, each with a cover, title and summary, plus a delete button and, in
 * manage mode, a selection toggle. The adapter keeps no removal or selection logic of its own.
 * Deletions are reported to an OnCollectionListRemoveListener, and toggles go to an
 * OnChangeNewsCollectionListSelectionListener. Both are set through onRemove and
 * onChangeSelection, and must be set before any row is tapped. Manage mode and checked state are
 * read from each CollectionArticle on every bind.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.CollectionArticle;
import com.r2224779752.jbe.listener.OnChangeNewsCollectionListSelectionListener;
import com.r2224779752.jbe.listener.OnCollectionListRemoveListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.util.DisplayUtil;
import com.r2224779752.jbe.view.activity.ArticleDetailActivity;

import java.util.List;

public class NewsCollectionAdapter extends RecyclerView.Adapter<NewsCollectionAdapter.MyViewHolder> {
    private List<CollectionArticle> dataList;
    /**
     * lContent is the context used to inflate rows, load images and read the screen width.
     */
    private Context lContent;
    /**
     * Both callbacks stay null until their setters run, and the click lambdas below call them
     * directly.
     */
    private OnCollectionListRemoveListener mOnCollectionListRemoveListener;
    private OnChangeNewsCollectionListSelectionListener mOnChangeNewsCollectionListSelectionListener;

    public NewsCollectionAdapter(Context context, List<CollectionArticle> list) {
        lContent = context;
        dataList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(lContent).inflate(R.layout.item_collection_common, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CollectionArticle article = dataList.get(position);

        // Manage mode shows the selection area with a selected or unselected icon chosen from the
        // article's checked flag; otherwise the area is hidden. The icon changes only when the row
        // is bound again after the article's state changes.
        if(article.isManageMode()) {
            holder.switchLay.setVisibility(View.VISIBLE);
            if(article.isChecked()) {
                holder.switchImv.setImageResource(R.mipmap.selected);
            }else {
                holder.switchImv.setImageResource(R.mipmap.unselected);
            }
        }else {
            holder.switchLay.setVisibility(View.GONE);
        }

        CommUtil.loadImage(lContent, article.getCoverImageName(), holder.img);
        holder.name.setText(article.getArticleTitle());
        holder.info.setText(article.getSummary());
        holder.layout_content.getLayoutParams().width = DisplayUtil.getScreenWidth_(lContent);
        // The delete tap reports the article id, then notifies removal at the holder's current
        // adapter position rather than the captured position, which can be stale after earlier
        // removals. notifyItemRemoved only informs RecyclerView, so the entry must already be gone
        // from dataList for the item count to match.
        holder.btn_delete.setOnClickListener(v -> {
            mOnCollectionListRemoveListener.onRemove(article.getArticleId());
            notifyItemRemoved(holder.getBindingAdapterPosition());
        });

        // The row tap and the toggle capture the article bound here, and a recycled holder gets
        // fresh listeners at its next bind.
        holder.listLay.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(JbeApp.getInstence(), ArticleDetailActivity.class);
            intent.putExtra("article_id", article.getArticleId());
            ActivityUtils.startActivity(intent);
        });

        holder.switchLay.setOnClickListener(v -> {
            mOnChangeNewsCollectionListSelectionListener.onChange(article);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the item_collection_common views once per row. btn_delete is bound to the view with
     * id tv_delete.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout listLay;
        TextView name;
        TextView info;
        ImageView img;
        ViewGroup layout_content;
        TextView btn_delete;

        LinearLayout switchLay;
        ImageView switchImv;


        MyViewHolder(View itemView) {
            super(itemView);
            listLay = (RelativeLayout) itemView.findViewById(R.id.listLay);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.info);
            img = (ImageView) itemView.findViewById(R.id.img);
            layout_content = (ViewGroup) itemView.findViewById(R.id.layout_content);
            btn_delete = (TextView) itemView.findViewById(R.id.tv_delete);

            switchLay = (LinearLayout) itemView.findViewById(R.id.switchLay);
            switchImv = (ImageView) itemView.findViewById(R.id.switchImv);
        }
    }

    /**
     * Despite its name, this only stores the removal callback used by the delete button; it
     * removes nothing itself.
     */
    public void onRemove(OnCollectionListRemoveListener listener) {
        this.mOnCollectionListRemoveListener = listener;
    }

    /**
     * Stores the callback that receives the article whose selection toggle was tapped.
     */
    public void onChangeSelection(OnChangeNewsCollectionListSelectionListener listener) {
        this.mOnChangeNewsCollectionListSelectionListener = listener;
    }
}
