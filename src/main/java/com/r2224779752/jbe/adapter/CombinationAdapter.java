/*
 * Shows a product combination as a list of content blocks, each plain text, an image or HTML text,
 * with an optional two-column grid of its products. The block's content type serves as the view
 * type. onCreateViewHolder inflates the item_combination layouts for text and image and reuses
 * item_article_data_text for HTML. onBindViewHolder fills the content and then builds a new
 * ProductAdapter for the block's products. A product tap opens ProductDetailActivity with that
 * block's ids and the tapped position; HTML links open through an ACTION_VIEW intent. The
 * constructor's collection listener goes to every nested grid.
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
import com.r2224779752.jbe.bean.Product;
import com.r2224779752.jbe.bean.ProductCombination;
import com.r2224779752.jbe.listener.OnHandleProductListItemCollectionListener;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CombinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductCombination> dataList;
    private Context context;
    /**
     * Passed on to each nested ProductAdapter through setOnHandleCollection, so collection actions
     * from every block reach one handler.
     */
    private OnHandleProductListItemCollectionListener listItemCollectionListener;
    /**
     * Must equal the values ProductCombination.getContentType returns, because that value becomes
     * the view type unchanged.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_RICH_TEXT = 3;

    public CombinationAdapter(Context context, List<ProductCombination> dataList, OnHandleProductListItemCollectionListener listItemCollectionListener) {
        this.context = context;
        this.dataList = dataList;
        this.listItemCollectionListener = listItemCollectionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the content type as the view type keeps recycling within one kind of block, which
        // the instanceof checks in onBindViewHolder depend on.
        return dataList.get(position).getContentType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_TEXT) {
            return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_combination_text, parent, false));
        } else if (viewType == TYPE_IMAGE) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_combination_image, parent, false));
        } else if (viewType == TYPE_RICH_TEXT) {
            // The HTML holder reuses the article text layout, so that layout must keep the content
            // and productsRcv ids that RichTextViewHolder looks up.
            return new RichTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_data_text, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductCombination data = dataList.get(position);

        if (holder instanceof TextViewHolder) {
            String txt = data.getContentBody();
            TextView textContent = ((TextViewHolder) holder).content;

            // Both visibility states are set because holders are recycled. A view hidden for an
            // empty block must be shown again when reused for a block with text.
            if (txt.equals("")) {
                textContent.setVisibility(View.GONE);
            } else {
                textContent.setVisibility(View.VISIBLE);
                textContent.setText(txt);
            }

            List<Product> productList = data.getProducts();
            // Ids are added in product order, so the position a grid tap reports lines up with
            // this list. With products A, B and C, tapping B sends the ids of A, B and C along
            // with B's position.
            final ArrayList productIds = new ArrayList<>();
            if (CommUtil.isListNotEmpty(productList)) {
                for (Product product : productList) {
                    productIds.add(product.getProductId());
                }
            }

            // The nested grid is only configured when the block lists products; otherwise a recycled
            // holder's grid is cleared.
            if (CommUtil.isListNotEmpty(productList)) {
                //设置布局管理器
                GridLayoutManager layoutManager = new GridLayoutManager(JbeApp.getInstence(), 2);
                ((TextViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
                //设置adapter
                ProductAdapter productAdapter = new ProductAdapter(JbeApp.getInstence(), R.layout.item_product, productList);
                // The lambda keeps this bind's productIds, so each block opens the detail screen
                // with only its own products.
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

        } else if (holder instanceof ImageViewHolder) {

            ImageView imageContent = ((ImageViewHolder) holder).content;
            // For image blocks, the content body is the image reference given to
            // CommUtil.loadImage.
            CommUtil.loadImage(context, data.getContentBody(), imageContent);
            // The listener is replaced on every bind, so a reused image view passes the block it
            // currently shows to CommUtil.combinationImagePress.
            imageContent.setOnClickListener((View v) -> {
                CommUtil.combinationImagePress(data);
            });

            List<Product> productList = data.getProducts();
            final ArrayList productIds = new ArrayList<>();
            if (CommUtil.isListNotEmpty(productList)) {
                for (Product product : productList) {
                    productIds.add(product.getProductId());
                }
            }

            // A block with no products gets a null adapter, so a recycled grid stops showing the
            // previous block's products.
            if (CommUtil.isListNotEmpty(productList)) {
                //设置布局管理器
                GridLayoutManager layoutManager = new GridLayoutManager(JbeApp.getInstence(), 2);
                ((ImageViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
                //设置adapter
                ProductAdapter productAdapter = new ProductAdapter(JbeApp.getInstence(), R.layout.item_product, productList);
                productAdapter.setOnItemClickListener((product, productPosition) -> {
                    Intent intent = new Intent(JbeApp.getInstence(), ProductDetailActivity.class);
                    intent.putExtra("product_ids", productIds);
                    intent.putExtra("product_ids_curr_position", productPosition);
                    ActivityUtils.startActivity(intent);
                });
                productAdapter.setOnHandleCollection(listItemCollectionListener);
                ((ImageViewHolder) holder).recyclerView.setAdapter(productAdapter);
            } else {
                ((ImageViewHolder) holder).recyclerView.setAdapter(null);
            }
        }else if (holder instanceof RichTextViewHolder) {
            String body = data.getContentBody();
            // Html.fromHtml turns anchors into URLSpans, which getClickableHtml then looks for.
            Spanned spanned = Html.fromHtml(body);

            TextView content = ((RichTextViewHolder) holder).content;
            // The emptiness test runs on the parsed text rather than the raw HTML body.
            if (StringUtils.isEmpty(spanned)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(getClickableHtml(spanned));
                // Without LinkMovementMethod, taps would not reach the ClickableSpans and the
                // links would not open.
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }

            List<Product> productList = data.getProducts();
            final ArrayList productIds = new ArrayList<>();
            if (CommUtil.isListNotEmpty(productList)) {
                for (Product product : productList) {
                    productIds.add(product.getProductId());
                }
            }

            // The same grid setup appears in all three branches, so a change to the column count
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
        // There is one row per block. The list is kept by reference, so callers that change it
        // must notify the adapter.
        return dataList.size();
    }

    /**
     * Keeps the text view and the nested product grid of a plain text block.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        RecyclerView recyclerView;

        public TextViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            recyclerView = itemView.findViewById(R.id.productsRcv);
        }
    }

    /**
     * Image holder. Its content id resolves to an ImageView in item_combination_image.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView content;
        RecyclerView recyclerView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            recyclerView = itemView.findViewById(R.id.productsRcv);
        }
    }

    /**
     * Holder for HTML blocks, with the same two views as TextViewHolder.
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
        // A mutable copy of the parsed text lets spans be added. Text with no links comes back as
        // an unchanged copy.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);

        //URLSpan url字符范围
        URLSpan[] urlSpan = spannableStringBuilder.getSpans(0, contentText.length(), URLSpan.class);

        for (URLSpan span : urlSpan) {

            // Each anchor gets its own span, so several links in one block each open their own
            // address.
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
        // The click span reuses the link's start, end and flags, so it covers exactly the link's
        // characters.
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is read from the captured URLSpan when the link is tapped and opened
                // with a generic view intent, so the system chooses the app.
                Uri uri = Uri.parse(urlSpan.getURL());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                ActivityUtils.startActivity(intent);
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
