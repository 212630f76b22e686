/*
 * Shows an article as a vertical list of content blocks, each plain text, an image or HTML text,
 * with an optional two-column grid of products under it. getItemViewType returns each block's
 * content type as the view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the content view and then builds a nested ProductAdapter for the block's
 * products. Tapping a product opens ProductDetailActivity with the ids of that block's products,
 * and tapping an HTML link opens it with an ACTION_VIEW intent. The collection listener given to
 * the constructor is passed on to every nested product grid.
 */
package com.r2224779752.jbe.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.bean.ArticleData;
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticleDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ArticleData> dataList;
    private Context context;
    /**
     * This class never calls it. Each nested ProductAdapter receives it through
     * setOnHandleCollection, so collection taps from any block reach the same handler.
     */
    private OnHandleProductListItemCollectionListener listItemCollectionListener;
    /**
     * These constants must match the values ArticleData.getContentType returns, because that value
     * is used unchanged as the RecyclerView view type.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_RICH_TEXT = 3;

    public ArticleDataAdapter(Context context, List<ArticleData> dataList, OnHandleProductListItemCollectionListener listItemCollectionListener) {
        this.context = context;
        this.dataList = dataList;
        this.listItemCollectionListener = listItemCollectionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The content type doubles as the view type, so RecyclerView only reuses a holder for a
        // block of the same type; a text block never receives an ImageViewHolder.
        return dataList.get(position).getContentType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both text kinds inflate item_article_data_text, so they share the content and
        // productsRcv ids. Only the binding differs: rich text is parsed as HTML.
        if (viewType == TYPE_TEXT) {
            return new ArticleDataAdapter.TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_data_text, parent, false));
        } else if (viewType == TYPE_IMAGE) {
            return new ArticleDataAdapter.ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_data_image, parent, false));
        } else if (viewType == TYPE_RICH_TEXT) {
            return new ArticleDataAdapter.RichTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_data_text, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ArticleData data = dataList.get(position);

        // The holder's class picks the binding branch. Each branch ends by filling or clearing the
        // product grid in the same way.
        if (holder instanceof ArticleDataAdapter.TextViewHolder) {
            String txt = data.getContentBody();
            TextView textContent = ((TextViewHolder) holder).content;

            // Both visibility states are set because holders are recycled. Otherwise a view hidden
            // for an empty block would stay hidden when reused for a block that has text.
            if (txt.isEmpty()) {
                textContent.setVisibility(View.GONE);
            } else {
                textContent.setVisibility(View.VISIBLE);
                textContent.setText(txt);
            }

            List<Product> productList = data.getProducts();
            // Ids are added in product order, so the position a tap reports lines up with this
            // list. For three products, tapping the second passes all three ids together with that
            // card's position.
            final ArrayList productIds = new ArrayList<>();
            if (CommUtil.isListNotEmpty(productList)) {
                for (Product product : productList) {
                    productIds.add(product.getProductId());
                }
            }

            // The grid is only given a layout manager and adapter when the block has products; a block
            // without products clears a recycled holder's grid.
            if (CommUtil.isListNotEmpty(productList)) {
                //设置布局管理器
                GridLayoutManager layoutManager = new GridLayoutManager(JbeApp.getInstence(), 2);
                ((TextViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
                //设置adapter
                ProductAdapter productAdapter = new ProductAdapter(JbeApp.getInstence(), R.layout.item_product, productList);
                // The lambda captures this bind's productIds, so each block's grid opens the
                // detail screen with only its own products.
                productAdapter.setOnItemClickListener((product, productPosition) -> {
                    Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                    intent.putExtra("product_ids", productIds);
                    intent.putExtra("product_ids_curr_position", productPosition);
                    ActivityUtils.startActivity(intent);
                });
                productAdapter.setOnHandleCollection(listItemCollectionListener);
                ((TextViewHolder) holder).recyclerView.setAdapter(productAdapter);
            } else {
                ((TextViewHolder) holder).recyclerView.setAdapter(null);
            }

        } else if (holder instanceof ArticleDataAdapter.ImageViewHolder) {

            ImageView imageContent = ((ImageViewHolder) holder).content;
            // For an image block, the content body is the image reference passed to
            // CommUtil.loadImage, not text to display.
            CommUtil.loadImage(context,data.getContentBody(), imageContent);
            // Each bind replaces the listener, so a recycled image view always hands the block it
            // currently shows to CommUtil.articleImagePress.
            imageContent.setOnClickListener((View v) -> {
                CommUtil.articleImagePress(data);
            });

            List<Product> productList = data.getProducts();
            final ArrayList productIds = new ArrayList<>();
            if (CommUtil.isListNotEmpty(productList)) {
                for (Product product : productList) {
                    productIds.add(product.getProductId());
                }
            }

            // As in the text branch, a block without products gets a null adapter, so a recycled
            // grid stops showing another block's products.
            if (CommUtil.isListNotEmpty(productList)) {
                //设置布局管理器
                GridLayoutManager layoutManager = new GridLayoutManager(JbeApp.getInstence(), 2);
                ((ArticleDataAdapter.ImageViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
                //设置adapter
                ProductAdapter productAdapter = new ProductAdapter(JbeApp.getInstence(), R.layout.item_product, productList);
                productAdapter.setOnItemClickListener((product, productPosition) -> {
                    Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                    intent.putExtra("product_ids", productIds);
                    intent.putExtra("product_ids_curr_position", productPosition);
                    ActivityUtils.startActivity(intent);
                });
                productAdapter.setOnHandleCollection(listItemCollectionListener);
                ((ArticleDataAdapter.ImageViewHolder) holder).recyclerView.setAdapter(productAdapter);
            } else {
                ((ArticleDataAdapter.ImageViewHolder) holder).recyclerView.setAdapter(null);
            }
        }else if (holder instanceof ArticleDataAdapter.RichTextViewHolder) {
            String body = data.getContentBody();
            // Html.fromHtml turns anchors in the body into URLSpans, which getClickableHtml later
            // finds.
            Spanned spanned = Html.fromHtml(body);

            TextView content = ((RichTextViewHolder) holder).content;
            // The check runs on the parsed text, not on the raw HTML body.
            if (StringUtils.isEmpty(spanned)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(getClickableHtml(spanned));
                // LinkMovementMethod routes taps on the text to its ClickableSpans. Without it,
                // the spans added by getClickableHtml would not respond.
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }

            List<Product> productList = data.getProducts();
            final ArrayList productIds = new ArrayList<>();
            if (CommUtil.isListNotEmpty(productList)) {
                for (Product product : productList) {
                    productIds.add(product.getProductId());
                }
            }

            // This grid setup is repeated in all three branches, so a change to the column count
            // or the tap handling must be made in each one.
            if (CommUtil.isListNotEmpty(productList)) {
                //设置布局管理器
                GridLayoutManager layoutManager = new GridLayoutManager(JbeApp.getInstence(), 2);
                ((RichTextViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
                //设置adapter
                ProductAdapter productAdapter = new ProductAdapter(JbeApp.getInstence(), R.layout.item_product, productList);
                productAdapter.setOnItemClickListener((product, productPosition) -> {
                    Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                    intent.putExtra("product_ids", productIds);
                    intent.putExtra("product_ids_curr_position", productPosition);
                    ActivityUtils.startActivity(intent);
                });
                productAdapter.setOnHandleCollection(listItemCollectionListener);
                ((RichTextViewHolder) holder).recyclerView.setAdapter(productAdapter);
            } else {
                ((RichTextViewHolder) holder).recyclerView.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is one row per content block. The list is held by reference, so callers that
        // change it must notify this adapter themselves.
        return dataList.size();
    }

    /**
     * Holder for plain text blocks. It keeps the block's TextView and its nested productsRcv grid
     * so that binding does not search the layout again.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        RecyclerView recyclerView;

        TextViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            recyclerView = itemView.findViewById(R.id.productsRcv);
        }
    }

    /**
     * Holder for image blocks. Its content id resolves to an ImageView in item_article_data_image
     * rather than a TextView.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView content;
        RecyclerView recyclerView;

        ImageViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            recyclerView = itemView.findViewById(R.id.productsRcv);
        }
    }

    /**
     * Holder for HTML blocks, built from the same layout as TextViewHolder.
     */
    class RichTextViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        RecyclerView recyclerView;

        RichTextViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            recyclerView = itemView.findViewById(R.id.productsRcv);
        }
    }

    /**
     * 将Html文本中<a href>标签对应的链接都设置为可点击
     *
     * @param contentText Html解析后的文本
     * @return 带可点击链接的文本
     */
    private CharSequence getClickableHtml(Spanned contentText) {
        // The parsed text is copied into a mutable builder so spans can be added. With no links,
        // the copy is returned unchanged.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);

        //URLSpan url字符范围
        URLSpan[] urlSpan = spannableStringBuilder.getSpans(0, contentText.length(), URLSpan.class);

        for (URLSpan span : urlSpan) {

            // Each link is handled on its own, so every anchor in the block opens its own address.
            setLinkClickable(spannableStringBuilder, span);

        }
        return spannableStringBuilder;
    }

    /**
     * 在URLSpan所在范围添加ClickableSpan，点击时打开对应链接
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // 获取链接的范围与标志
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        // The new span reuses the link's exact start, end and flags, so it covers the same
        // characters and behaves the same when the text around it changes.
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is read from the captured URLSpan when the link is tapped, and opened
                // through ActivityUtils with a generic view intent, so the system picks the app.
                Uri uri = Uri.parse(urlSpan.getURL());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                ActivityUtils.startActivity(intent);
            }
        };
        // The original URLSpan stays in place beside the new span.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
