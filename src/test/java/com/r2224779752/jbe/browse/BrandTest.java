/*
 * Drives the brand tab of HomeActivity and the brand screens under Robolectric. It checks that
 * brands are grouped by initial letter, that the letter bar jumps to a group, that collections are
 * filtered by category chips matched on whole codes, and that brand and collection details link to
 * each other. brandTab opens the tab and waits for its list. open builds any screen with a single
 * int extra. settle lets a repeated list request finish before chip rows are read.
 */
package com.r2224779752.jbe.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.view.activity.BrandCollectionDetailActivity;
import com.r2224779752.jbe.view.activity.BrandDetailActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.widget.LettersBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/** Jobs 11-13: the brand tab (brands A-Z, collections by category chip) and the brand and collection details. */
public class BrandTest extends AppTestBase {

    @Test
    public void brandsAreGroupedByLetterWithHashLastAndOpenTheirDetail() {
        Activity home = brandTab();
        RecyclerView groups = home.findViewById(R.id.brandsRcv);
        // Row 0 is the featured header and rows 1 to 6 are letter groups, so the group count comes
        // to 7 with "#" last at index 6.
        waitUntil(() -> groups.getAdapter().getItemCount() == 7);
        View header = row(groups, 0);
        assertEquals("精选品牌", text(header, R.id.headLabelTv));
        // The header row holds its own nested list of featured brands.
        assertEquals(4, ((RecyclerView) header.findViewById(R.id.dataRcv)).getAdapter().getItemCount());
        // the stand-in sends "#" first; it is shown after A-F
        assertEquals("A", text(row(groups, 1), R.id.alphabetTv));
        assertEquals("#", text(row(groups, 6), R.id.alphabetTv));
        // A brand name that starts with a digit is placed under "#".
        assertEquals("7Leaf", text(row((RecyclerView) row(groups, 6).findViewById(R.id.brandsRcv), 0), R.id.nameTv));

        row((RecyclerView) row(groups, 1).findViewById(R.id.brandsRcv), 0).performClick();
        assertEquals(1, nextStarted().getIntExtra("brand_id", -1));

        // "#", the bar's last letter, jumps down to its group
        row(groups, 0);
        LettersBar bar = home.findViewById(R.id.lettersBar);
        // The touch assumes 27 equal slots, for A to Z plus "#". A y of 26.5/27 of the bar's
        // height is then the centre of the last slot.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, bar.getHeight() * 26.5f / 27, 0));
        // Idling the main looper for 50 ms lets the scroll posted by the touch run before the
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A first visible position above 0 shows the list moved off the header toward the "#"
        // group.
        assertTrue(((LinearLayoutManager) groups.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void collectionsAreFilteredByTheCategoryChip() {
        Activity home = brandTab();
        // the collections' header copies the top categories when it binds: they are in before the tab shows
        waitUntil(() -> calls("Response", "Categories/Top") > 0);
        home.findViewById(R.id.brandTabTv).performClick();
        RecyclerView groups = home.findViewById(R.id.brandsCollectionRcv);
        LettersBar letters = home.findViewById(R.id.brandLettersBar);
        waitUntil(() -> groups.getAdapter().getItemCount() == 4);
        settle(); // the tab tap asked for the same list again
        RecyclerView chips = row(groups, 0).findViewById(R.id.categoryRcv);
        // Chip 3 is the "all" chip. The last check in this test taps it to bring back the full
        // list.
        assertEquals("全部", text(row(chips, 3), R.id.nameTv));

        // 食品 (1125) keeps the collections whose products lie under it
        row(chips, 1).performClick();
        // After the filter, three rows remain: the header and two letter groups. The letter bar is
        // rebuilt to list only those letters.
        waitUntil(() -> groups.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("B", "C"), letters.mLetters);
        // Once a chip is chosen, row 1 shows that category's name.
        assertEquals("食品", text(row(groups, 1), R.id.allBrandsTv));
        row((RecyclerView) row(groups, 2).findViewById(R.id.brandsRcv), 0).performClick();
        // The first collection in the last remaining group carries id 14.
        assertEquals(14, nextStarted().getIntExtra("brand_collection_id", -1));

        row((RecyclerView) row(groups, 0).findViewById(R.id.categoryRcv), 3).performClick();
        waitUntil(() -> groups.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("A", "B", "C"), letters.mLetters);
    }

    @Test
    public void aChipKeepsTheCollectionsOfItsWholeCodeOnly() throws Exception {
        // Category 100 is appended to the top categories with no subcategories. Its chip then
        // takes position 3.
        serveData("top category 100", data -> data.getAsJsonArray("categories").add(JsonParser.parseString(
                "{\"categoryId\":100,\"categoryName\":\"其他\",\"imageName\":\"c100.png\",\"subCategories\":[]}")));
        Activity home = brandTab();
        waitUntil(() -> calls("Response", "Categories/Top") > 0);
        home.findViewById(R.id.brandTabTv).performClick();
        RecyclerView groups = home.findViewById(R.id.brandsCollectionRcv);
        waitUntil(() -> groups.getAdapter().getItemCount() == 4);
        settle();
        RecyclerView chips = row(groups, 0).findViewById(R.id.categoryRcv);
        assertEquals("其他", text(row(chips, 3), R.id.nameTv));
        // no product lies under 100, though the codes "1000" and "1000,1125" hold those digits
        row(chips, 3).performClick();
        // A single row left means only the header remains. A substring match on "100" would have
        // kept the collections coded "1000" and "1000,1125".
        waitUntil(() -> groups.getAdapter().getItemCount() == 1);
    }

    @Test
    public void brandDetailShowsItsCollectionsAndProductsAndACollectionLeadsBack() {
        Activity brand = open(BrandDetailActivity.class, "brand_id", 1);
        RecyclerView products = brand.findViewById(R.id.producsRcv);
        RecyclerView collections = brand.findViewById(R.id.brandCollectionsRcv);
        // Products and collections come from separate replies, so both counts are awaited before
        // the header is read.
        waitUntil(() -> products.getAdapter().getItemCount() == 4 && collections.getAdapter().getItemCount() == 2);
        assertEquals("Aster", text(brand.findViewById(android.R.id.content), R.id.brandNameTv));
        // Brand 1 has a header image, so the image header layout is the one shown.
        assertEquals(View.VISIBLE, brand.findViewById(R.id.topLay).getVisibility());
        assertEquals("护肤与彩妆品牌。", text(brand.findViewById(android.R.id.content), R.id.brandInfoTv));
        TabLayout tabs = brand.findViewById(R.id.tabLay);
        // Selecting tab 1 switches the view to the collections list.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, collections.getVisibility());
        row(collections, 0).performClick();
        Intent intent = nextStarted();
        assertEquals(11, intent.getIntExtra("brand_collection_id", -1));

        Activity collection = Robolectric.buildActivity(BrandCollectionDetailActivity.class, intent).setup().get();
        RecyclerView items = collection.findViewById(R.id.producsRcv);
        // The title is polled together with the product count because each is bound from its own
        // reply.
        waitUntil(() -> items.getAdapter().getItemCount() == 2
                && "Aster Pure".equals(text(collection.findViewById(android.R.id.content), R.id.titleTv)));
        // The merchant link leads back to the brand the collection belongs to.
        collection.findViewById(R.id.brandMerchantTv).performClick();
        assertEquals(1, nextStarted().getIntExtra("brand_id", -1));

        // without a header image the plain header shows
        Activity plain = open(BrandDetailActivity.class, "brand_id", 3);
        waitUntil(() -> "Cedar".equals(text(plain.findViewById(android.R.id.content), R.id.brandNameNormalTv)));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.titleBarNormalLay).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.topLay).getVisibility());

        // The extra is put under an unrelated key, so the screen gets no brand_collection_id and
        // shows the data error toast.
        open(BrandCollectionDetailActivity.class, "other", 0);
        assertEquals("数据异常，请稍后重试", toast());
    }

    private static void settle() {
        try {
            // The half-second sleep on the test thread gives in-flight replies time to arrive
            // before the list is polled again.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so a caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
        waitUntil(() -> true);
    }

    private static Activity brandTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_brand);
        waitUntil(() -> home.findViewById(R.id.brandsRcv) != null);
        return home;
    }

    private static Activity open(Class<? extends Activity> screen, String key, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
