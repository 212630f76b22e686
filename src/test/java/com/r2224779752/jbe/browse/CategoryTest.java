/*
 * Drives the category tab under Robolectric. It moves from top level to second level, into a
 * second-level category's product list with its third-level filter, and from a product detail's
 * category row to that third-level page. The NullTextToast shadow is enabled for these tests. Each
 * step builds the next activity from the intent the previous one started, and polls with waitUntil
 * where data comes from the server.
 */
package com.r2224779752.jbe.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.bean.Category;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.SecondCategoryActivity;
import com.r2224779752.jbe.view.activity.ThirdCategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 10: the category tab down to a second-level category's products, and the third level from product detail. */
@Config(shadows = AppTestBase.NullTextToast.class)
public class CategoryTest extends AppTestBase {

    @Test
    public void browsesTopAndSecondLevelThenFiltersTheThirdLevel() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_classify);
        waitUntil(() -> home.findViewById(R.id.topCategoryRcv) != null);
        RecyclerView tops = home.findViewById(R.id.topCategoryRcv);
        RecyclerView seconds = home.findViewById(R.id.secondCategoryRcv);
        // Three top categories load. The first one's two second-level entries are shown before
        // anything is clicked.
        waitUntil(() -> tops.getAdapter().getItemCount() == 3 && seconds.getAdapter().getItemCount() == 2);
        assertEquals("护肤", text(row(seconds, 0), R.id.nameTv));
        waitUntil(() -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE);

        row(tops, 1).performClick();
        // The second level is checked with no wait after the click, so the chosen top category's
        // entries must already be on hand.
        assertEquals("饮品", text(row(seconds, 1), R.id.nameTv));
        row(seconds, 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The whole Category goes across as a Serializable extra, and its id 1127 confirms which
        // entry was clicked.
        assertEquals(1127, (int) ((Category) intent.getSerializableExtra("second_category")).getCategoryId());

        Activity second = Robolectric.buildActivity(SecondCategoryActivity.class, intent).setup().get();
        assertEquals("饮品", ((Toolbar) second.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView filter = second.findViewById(R.id.filterRcv);
        RecyclerView products = second.findViewById(R.id.productsRcv);
        waitUntil(() -> filter.getAdapter().getItemCount() == 3 && products.getAdapter().getItemCount() == 4);
        // Before any choice, the filter label shows the "all" text.
        assertEquals("全部", text(second.findViewById(R.id.thirdCategoryLay), R.id.thirdCategoryNameTv));

        second.findViewById(R.id.thirdCategoryLay).performClick();
        assertEquals("茶", text(row(filter, 1), R.id.filterNameTv));
        row(filter, 1).performClick();
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        // Choosing a filter entry reloads the products and hides the filter panel.
        assertEquals(View.GONE, second.findViewById(R.id.filterLay).getVisibility());
        row(products, 1).performClick();
        // product_ids carries the ids of every listed product, in list order, not just the tapped
        // one.
        assertEquals(Arrays.asList(9, 19), nextStarted().getIntegerArrayListExtra("product_ids"));

        // With no intent, the screen has no second_category and shows the data error toast.
        Robolectric.buildActivity(SecondCategoryActivity.class).setup();
        assertEquals("数据异常，请稍后重试", toast());
    }

    @Test
    public void theProductsCategoryRowOpensItsThirdLevel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putIntegerArrayListExtra("product_ids", new ArrayList<>(Arrays.asList(9))).putExtra("product_ids_curr_position", 0);
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitUntil(() -> "茶".equals(text(detail.findViewById(R.id.categoryLay), R.id.categoryNameTv)));
        detail.findViewById(R.id.categoryLay).performClick();
        // Tapping the category row opens the third-level page named after the product's category.
        Intent third = shadowOf(detail).getNextStartedActivity();
        assertEquals(ThirdCategoryActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("茶", third.getStringExtra("third_category_name"));

        Activity page = Robolectric.buildActivity(ThirdCategoryActivity.class, third).setup().get();
        assertEquals("茶", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView products = page.findViewById(R.id.productsRcv);
        waitUntil(() -> products.getAdapter().getItemCount() == 2);
        // The third-level page lists the two products under that category, with Fern second.
        assertEquals("Fern", text(row(products, 1), R.id.nameTv));
    }
}
