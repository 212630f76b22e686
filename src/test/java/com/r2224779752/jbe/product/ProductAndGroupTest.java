/*
 * Exercises the product detail screen, the group and shelf screens, banners, collections, wish
 * lists and sharing under Robolectric. Each test builds its activity from an intent, often through
 * openProduct or openGroup, waits for the loaded text, and then drives toolbar items through
 * tapMenu and list rows through bound view holders. Collection state is read two ways: from the
 * list cached in ACache, through cached, and from the resource id of the first toolbar icon,
 * through starIcon. Request counts are mostly taken before an action and compared after it, so
 * calls from earlier steps do not count.
 */
package com.r2224779752.jbe.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.ArticleDetailActivity;
import com.r2224779752.jbe.view.activity.BannerActivity;
import com.r2224779752.jbe.view.activity.CombinationCategoryDetailActivity;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.LabelDetailActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.SwitchCurrencyActivity;
import com.r2224779752.jbe.view.activity.ThirdCategoryActivity;
import com.r2224779752.jbe.view.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 14 and 15: product detail, product groups and their share dialog. */
public class ProductAndGroupTest extends AppTestBase {

    @Test
    public void productDetailShowsTheProductAndStepsThroughItsIds() {
        // The screen opens on ids 1 and 3 at position 0, so previous at the first id and next at
        // the last id only toast.
        ProductDetailActivity a = openProduct(0, 1, 3);
        waitUntil(() -> "Aster 洁面乳".equals(text(a, R.id.productDescTv)));
        assertEquals("洁面", text(a, R.id.categoryNameTv));
        assertEquals("Aster Pure", text(a, R.id.brandNameTv));
        // The price is 1800 JPY shown alongside 1800 × 0.048 = 86.40 in the default CNY, to two
        // decimals.
        assertEquals("参考价：1800日元 / 86.40人民币", text(a, R.id.priceTv));
        assertEquals(2, count(a, R.id.labelRcv));
        assertEquals(1, count(a, R.id.videosRcv));
        assertEquals(2, count(a, R.id.detailImagesRcv));
        assertTrue(count(a, R.id.youMayLikeRcv) > 0);

        a.findViewById(R.id.previousImv).performClick();
        assertEquals(a.getString(R.string.to_the_top), toast());
        a.findViewById(R.id.nextImv).performClick();
        waitUntil(() -> "Aster 口红 01".equals(text(a, R.id.productDescTv)));
        // Product 3 has no videos, so its video block is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.videosLay).getVisibility());
        a.findViewById(R.id.nextImv).performClick();
        assertEquals(a.getString(R.string.to_the_bottom), toast());
    }

    @Test
    public void productDetailTapsOpenTheirScreens() throws Exception {
        ProductDetailActivity a = openProduct(0, 1);
        waitUntil(() -> count(a, R.id.labelRcv) == 2);

        // clickRow taps a list row and returns the intent that tap started.
        Intent label = clickRow(a, R.id.labelRcv, 0);
        assertEquals(LabelDetailActivity.class.getName(), label.getComponent().getClassName());
        LabelDetailActivity labels = Robolectric.buildActivity(LabelDetailActivity.class, label).setup().get();
        waitUntil(() -> count(labels, R.id.dataRcv) == 4);

        Intent video = clickRow(a, R.id.videosRcv, 0);
        assertTrue(video.getStringExtra("video_url").endsWith("/p1.mp4"));
        // Building VideoActivity from that intent checks that it sets up with the video URL extra
        // without throwing.
        Robolectric.buildActivity(VideoActivity.class, video).setup();

        a.findViewById(R.id.topImv).performClick();
        // The top image opens BannerActivity with all three images; without a position extra, it
        // starts at 1/3.
        Intent banner = nextStarted();
        assertEquals(3, banner.getStringArrayListExtra("banner_images").size());
        assertEquals("1/3", text(Robolectric.buildActivity(BannerActivity.class, banner).setup().get(), R.id.numNavigationTv));
        // opened at the third image: it shows first, and the next page is the first image
        BannerActivity third = Robolectric.buildActivity(BannerActivity.class, banner.putExtra("banner_images_position", 2)).setup().get();
        assertEquals("3/3", text(third, R.id.numNavigationTv));
        ViewPager pager = (ViewPager) ((ViewGroup) third.findViewById(R.id.banner)).getChildAt(0);
        // The pager is measured at exactly 1080 by 1080 so that it creates its page views, and
        // child 0 is then the page shown first.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        // glideModel reads what Glide was asked to load, which for that first page is the third
        // URL.
        assertEquals(banner.getStringArrayListExtra("banner_images").get(2), glideModel((ImageView) pager.getChildAt(0)));
        // Moving to item 1 shows 1/3, because the pages start at the opened image and wrap round.
        pager.setCurrentItem(1);
        assertEquals("1/3", text(third, R.id.numNavigationTv));

        a.findViewById(R.id.categoryLay).performClick();
        Intent category = nextStarted();
        assertEquals(ThirdCategoryActivity.class.getName(), category.getComponent().getClassName());
        // The category row's intent carries third_category_id 1003.
        assertEquals(1003, category.getIntExtra("third_category_id", 0));

        a.findViewById(R.id.currencyLay).performClick();
        Intent currency = nextStarted();
        assertEquals(SwitchCurrencyActivity.class.getName(), currency.getComponent().getClassName());
        // The currency row passes the JPY price 1800 as a float extra to the converter.
        assertEquals(1800f, currency.getFloatExtra("SWITH_INIT_VALUE", 0), 0);
    }

    @Test
    public void priceLineFollowsTheChosenCurrencyAndHidesWithoutAPrice() {
        // what the currency screen stores
        ACache.get(RuntimeEnvironment.getApplication()).put("currency_no", "USD");
        ACache.get(RuntimeEnvironment.getApplication()).put("currency_name", "美元");
        // Product 2 costs 4200 JPY, which is 4200 × 0.0067 = 28.14 in USD, labelled with the
        // cached name.
        ProductDetailActivity a = openProduct(0, 2, 21);
        waitUntil(() -> text(a, R.id.priceTv).length() > 0);
        assertEquals("参考价：4200日元 / 28.14美元", text(a, R.id.priceTv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.priceLay).getVisibility());

        // Product 21 has no price, so the whole price block is hidden.
        a.findViewById(R.id.nextImv).performClick();
        waitUntil(() -> a.findViewById(R.id.priceLay).getVisibility() == View.GONE);
    }

    @Test
    public void missingExtrasOrAnUnknownProductShowDataError() {
        // An intent without product ids toasts data_error at once, during setup.
        Robolectric.buildActivity(ProductDetailActivity.class, new Intent()).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.data_error), toast());
        // The toast is reset so that the next check cannot pass on the first toast.
        ShadowToast.reset();
        // An unknown id fails only after its request returns, hence the wait.
        openProduct(0, 999999);
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.data_error).equals(toast()));
    }

    @Test
    public void collectingAProductNeedsLoginAndRefreshesTheCollection() {
        ProductDetailActivity a = openProduct(0, 4);
        waitUntil(() -> "Aster 粉底液".equals(text(a, R.id.productDescTv)));
        // Logged out, both the toolbar star and a card's heart only toast pls_login, and the user
        // stays unauthorised.
        tapMenu(a, R.id.collectMenu);
        assertEquals(a.getString(R.string.pls_login), toast());
        ShadowToast.reset();
        bind(a.findViewById(R.id.youMayLikeRcv), 0).itemView.findViewById(R.id.collectionImv).performClick();
        assertEquals(a.getString(R.string.pls_login), toast());
        assertFalse(CommUtil.isAuthorized());

        logIn();
        ProductDetailActivity b = openProduct(0, 4, 6);
        waitUntil(() -> "Aster 粉底液".equals(text(b, R.id.productDescTv)));
        tapMenu(b, R.id.collectMenu);
        // The trailing comma in the search text keeps productId 4 from matching ids such as 41.
        waitUntil(() -> cached("Product_colllection").contains("\"productId\":4,"));
        assertEquals(b.getString(R.string.collecte_succeed), toast());
        // A collected product shows the black star resource.
        assertEquals(R.mipmap.black_star, starIcon(b));

        // the next product is not collected: its outline star collects it
        b.findViewById(R.id.nextImv).performClick();
        waitUntil(() -> "Bloom 夜间面霜".equals(text(b, R.id.productDescTv)));
        assertEquals(R.mipmap.ic_collection, starIcon(b));
        tapMenu(b, R.id.collectMenu);
        waitUntil(() -> cached("Product_colllection").contains("\"productId\":6,"));

        // Tapping the star on a collected product removes it: the id leaves the cache, a canceled
        // toast shows and the outline icon returns.
        tapMenu(b, R.id.collectMenu);
        waitUntil(() -> !cached("Product_colllection").contains("\"productId\":6,"));
        assertEquals(b.getString(R.string.canceled), toast());
        assertEquals(R.mipmap.ic_collection, starIcon(b));

        // the heart on a "you may like" card (product 1 leads that list) makes the same call
        bind(b.findViewById(R.id.youMayLikeRcv), 0).itemView.findViewById(R.id.collectionImv).performClick();
        waitUntil(() -> cached("Product_colllection").contains("\"productId\":1,"));
    }

    @Test
    public void addingToAWishListUsesTheInlineList() {
        ProductDetailActivity loggedOut = openProduct(0, 5);
        waitUntil(() -> "Bloom 柔和洁面".equals(text(loggedOut, R.id.productDescTv)));
        // While logged out, the add row only toasts the wait message.
        loggedOut.findViewById(R.id.addToWishListLay).performClick();
        assertEquals("正在加载数据，请稍等", toast());

        logIn();
        ProductDetailActivity a = openProduct(0, 5);
        // Both the wish lists, one here, and the product must have loaded before the row is
        // tapped.
        waitUntil(() -> count(a, R.id.wishListRecyclerView) == 1 && text(a, R.id.productDescTv).length() > 0);
        a.findViewById(R.id.addToWishListLay).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.wishListRecyclerView).getVisibility());
        RecyclerView lists = a.findViewById(R.id.wishListRecyclerView);
        RecyclerView.ViewHolder h = bind(lists, 0);
        // Choosing a list adds the product, toasts add_succeed and hides the list again.
        h.itemView.findViewById(R.id.optionLay).performClick();
        waitUntil(() -> a.getString(R.string.add_succeed).equals(toast()));
        assertEquals(View.GONE, lists.getVisibility());

        // a product that did not load: the lists wait for it
        ProductDetailActivity unknown = openProduct(0, 999999);
        // For an unknown product the lists still load but the product fails with data_error, so
        // tapping add shows only the wait toast and the list stays hidden.
        waitUntil(() -> count(unknown, R.id.wishListRecyclerView) == 1 && a.getString(R.string.data_error).equals(toast()));
        unknown.findViewById(R.id.addToWishListLay).performClick();
        assertEquals("正在加载数据，请稍等", toast());
        assertEquals(View.GONE, unknown.findViewById(R.id.wishListRecyclerView).getVisibility());
    }

    @Test
    public void groupDetailShowsSectionsInOrderAndCollectsTheGroup() {
        logIn();
        CombinationDetailActivity a = openGroup(1);
        waitUntil(() -> "冬季护肤指南".equals(text(a, R.id.combinationTitle)));
        RecyclerView sections = a.findViewById(R.id.combinationRcv);
        // Group 1 has three sections; section 0 is the image, whose content opens product 2 alone.
        assertEquals(3, sections.getAdapter().getItemCount());
        // order 1 is the image; pressing it opens its linked product
        RecyclerView.ViewHolder image = bind(sections, 0);
        image.itemView.findViewById(R.id.content).performClick();
        Intent product = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(Arrays.asList(2), product.getIntegerArrayListExtra("product_ids"));
        RecyclerView grid = bind(sections, 1).itemView.findViewById(R.id.productsRcv);
        assertEquals(2, grid.getAdapter().getItemCount());

        tapMenu(a, R.id.collectMenu);
        // Collecting a group writes it under Group_colllection, keyed by productGroupId, and a
        // second tap removes it.
        waitUntil(() -> cached("Group_colllection").contains("\"productGroupId\":1"));
        assertEquals(R.mipmap.black_star, starIcon(a));
        tapMenu(a, R.id.collectMenu);
        waitUntil(() -> !cached("Group_colllection").contains("\"productGroupId\":1"));
    }

    @Test
    public void aRecycledSectionShowsOnlyItsOwnProducts() throws Exception {
        useShortLists();
        Intent article = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("article_id", 1);
        // The same check runs on group 2 and on article 1, and each has three sections.
        RecyclerView[] lists = {openGroup(2).findViewById(R.id.combinationRcv),
                Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get().findViewById(R.id.articleDataRcv)};
        for (RecyclerView sections : lists) {
            waitUntil(() -> sections.getAdapter().getItemCount() == 3);
            RecyclerView.ViewHolder text = bind(sections, 0);
            RecyclerView grid = text.itemView.findViewById(R.id.productsRcv);
            assertTrue(grid.getAdapter().getItemCount() > 0);
            // Rebinding the holder from section 0 to section 2, a text block without products,
            // must clear the grid's adapter so the recycled view does not keep section 0's
            // products.
            sections.getAdapter().bindViewHolder(text, 2); // the text block without products
            assertNull(grid.getAdapter());
        }
    }

    @Test
    public void aShelfOpenedByItsCodeIsSharedAndCollectedAsItsGroup() {
        logIn();
        // A shelf opened by code G001 is run through both screen classes and must behave as group
        // 1 for its title, collection and share.
        for (Class<? extends Activity> screen : Arrays.asList(CombinationDetailActivity.class, CombinationCategoryDetailActivity.class)) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("is_shelf", true).putExtra("shelf_code", "G001");
            Activity a = Robolectric.buildActivity(screen, i).setup().get();
            waitUntil(() -> "冬季护肤指南".equals(text(a, R.id.combinationTitle)));
            tapMenu(a, R.id.collectMenu);
            waitUntil(() -> cached("Group_colllection").contains("\"productGroupId\":1"));
            tapMenu(a, R.id.collectMenu);
            waitUntil(() -> !cached("Group_colllection").contains("\"productGroupId\":1"));

            // Counts are read before each action because the loop runs twice and the log keeps the
            // first pass's calls.
            long shares = calls("Request", "/Share/Group/1]");
            tapMenu(a, R.id.shareMenu);
            ShadowDialog.getLatestDialog().findViewById(R.id.shareFriendTv).performClick();
            assertEquals(shares + 1, calls("Request", "/Share/Group/1]"));

            // a product collected from the list: the group's rows are asked again by its id and redrawn
            long asked = calls("Response", "ProductGroups/Details/ID/1]");
            RecyclerView sections = a.findViewById(R.id.combinationRcv);
            int[] redrawn = {0};
            // The observer counts onChanged calls on the section adapter, which the refresh must
            // trigger after the group is fetched again.
            sections.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    redrawn[0]++;
                }
            });
            RecyclerView grid = bind(sections, 1).itemView.findViewById(R.id.productsRcv);
            // Collecting the first product in section 1's grid should fetch the group again by id
            // 1 and redraw the sections, and both are awaited together.
            bind(grid, 0).itemView.findViewById(R.id.collectionImv).performClick();
            waitUntil(() -> calls("Response", "ProductGroups/Details/ID/1]") == asked + 1 && redrawn[0] > 0);
        }
    }

    @Test
    public void groupCollectNeedsLoginAndRollsBackWhenRefused() {
        CombinationDetailActivity loggedOut = openGroup(2);
        tapMenu(loggedOut, R.id.collectMenu);
        assertEquals(loggedOut.getString(R.string.pls_login), toast());
        // Logged out, the group star stays the outline icon.
        assertEquals(R.mipmap.ic_collection, starIcon(loggedOut));

        logIn();
        // a group the server no longer has: the star flips, then the refusal rolls it back
        CombinationDetailActivity gone = openGroup(999999);
        tapMenu(gone, R.id.collectMenu);
        assertEquals(R.mipmap.black_star, starIcon(gone));
        waitUntil(() -> starIcon(gone) == R.mipmap.ic_collection);
        tapMenu(gone, R.id.collectMenu);
        assertEquals(R.mipmap.black_star, starIcon(gone));
    }

    @Test
    public void shareHandsTheLinkToWeChatWhichIsNotInstalled() {
        ProductDetailActivity a = openProduct(0, 1);
        waitUntil(() -> "Aster 洁面乳".equals(text(a, R.id.productDescTv)));
        tapMenu(a, R.id.shareMenu);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareFriendTv).performClick();
        // Choosing the friend share closes the dialog and, with WeChat absent, toasts
        // pls_install_wx.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(a.getString(R.string.pls_install_wx), toast());
        // the share is counted with the product's own Share/* call, as the app's own share screen does
        assertEquals(1, calls("Request", "/Share/Product/1"));
    }

    // ---------------------------------------------------------------- helpers

    private static ProductDetailActivity openProduct(int position, Integer... ids) {
        // Builds the detail screen over the given product ids, opened at position; the ids are
        // boxed Integers so they fit an integer array list extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putIntegerArrayListExtra("product_ids", new ArrayList<>(Arrays.asList(ids)))
                .putExtra("product_ids_curr_position", position);
        return Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
    }

    private static CombinationDetailActivity openGroup(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CombinationDetailActivity.class)
                .putExtra("product_group_id", id);
        return Robolectric.buildActivity(CombinationDetailActivity.class, i).setup().get();
    }

    private static void tapMenu(Activity a, int id) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Runs the menu item's action as if it were selected, without opening any menu.
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static int starIcon(Activity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Reads the resource the first menu item's icon was created from, which tests compare with
        // black_star or ic_collection.
        return shadowOf(toolbar.getMenu().getItem(0).getIcon()).getCreatedFromResId();
    }

    private static String cached(String key) {
        String s = ACache.get(RuntimeEnvironment.getApplication()).getAsString(key);
        // A missing key becomes an empty string, so callers can use contains without a null check.
        return s == null ? "" : s;
    }

    /** What Glide was asked to load into the view. */
    private static String glideModel(ImageView view) throws ReflectiveOperationException {
        // The request Glide stored in the view's tag is read, and its model field is taken by
        // reflection as the thing being loaded.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    private static int count(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // Returns -1 when the list has no adapter yet, so a wait for a count is not met by an
        // unset list.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static Intent clickRow(Activity a, int listId, int pos) {
        // Taps the row view at pos and returns the intent that tap started.
        item((RecyclerView) a.findViewById(listId), pos).performClick();
        return nextStarted();
    }
}
