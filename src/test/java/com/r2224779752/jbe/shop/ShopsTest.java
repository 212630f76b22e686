/*
 * Exercises the shop list, shop detail and location handling under Robolectric at a tall screen
 * size. locateAt stores consent, initialises the location SDK, foregrounds the app and delivers a
 * GPS fix, which ShopActivity then uses to order shops and measure their distances. Filters are
 * chosen through popup windows: pick clicks a filter and pickInLatestWindow taps a row in the
 * newest popup's simpleRcv, idling before and after so posted work runs. Shop requests are counted
 * with calls on FilterShops, and collecting a shop is checked in the Shop_colllection cache entry.
 */
package com.r2224779752.jbe.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BDLocationManager;
import com.r2224779752.jbe.base.InitSDkController;
import com.r2224779752.jbe.base.JbeApp;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.util.PreferenceManager;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.RetailerDetailActivity;
import com.r2224779752.jbe.view.activity.ShopActivity;
import com.r2224779752.jbe.view.activity.ShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Shops (jobs 35–36) and the location they rest on, with the map and location stand-ins. */
@Config(qualifiers = "w360dp-h1200dp")
public class ShopsTest extends AppTestBase {
    /**
     * A fix at these coordinates puts shop 1 at 0m.
     */
    private static final double SHINJUKU_LAT = 35.6909, SHINJUKU_LON = 139.7003; // at shop 1

    // ---------------------------------------------------------------- job 35: list, filters, retailers

    @Test
    public void homeShopsEntryListsShopsAndFiltersAddUp() {
        locateAt(SHINJUKU_LAT, SHINJUKU_LON);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.shopTv).performClick();
        ShopActivity shops = follow(ShopActivity.class);
        RecyclerView list = shops.findViewById(R.id.shopRcv);
        // Six shops come back unfiltered on page one.
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("0m", rowText(list, 0, R.id.distanceTv)); // nearest first

        // The filters narrow in turn: the retailer leaves 3 shops, region and city leave 1, then
        // the distance limit decides between 0 and 1.
        pick(shops, R.id.merchantLay, 0); // retailer Sakura Drug
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Sakura Drug", text(shops, R.id.merchantTv));
        pick(shops, R.id.regionLay, 0); // 东京都: the city window opens by itself
        pickInLatestWindow(1); // 涩谷区
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Sakura Drug 涩谷店", rowText(list, 0, R.id.shopNameTv));
        pick(shops, R.id.distanceLay, 3); // 2000 m: the Shibuya shop is 3.5 km away
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        pick(shops, R.id.distanceLay, 4); // 5000 m
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The Shibuya shop's 3.5 km is shown with the km unit rather than in metres.
        assertEquals("3.5km", rowText(list, 0, R.id.distanceTv));

        row(list, 0).performClick();
        // The row opens the detail of shop 2, the one shop the filters left.
        assertEquals(2, follow(ShopDetailActivity.class).getIntent().getIntExtra("shop_id", -1));

        ((TabLayout) shops.findViewById(R.id.tabLay)).getTabAt(1).select();
        // The retailer tab hides the shop filters.
        assertEquals(View.GONE, shops.findViewById(R.id.filterLay).getVisibility());
        RecyclerView retailers = shops.findViewById(R.id.merchantRcv);
        waitUntil(() -> retailers.getAdapter().getItemCount() == 3);
        row(retailers, 1).performClick();
        RetailerDetailActivity retailer = follow(RetailerDetailActivity.class);
        // Row 1 of the retailer list opens the retailer named Hikari Mart; the name arrives
        // asynchronously, hence waitUntil.
        waitUntil(() -> "Hikari Mart".equals(text(retailer, R.id.nameTv)));
    }

    /**
     * The short screen makes six rows overflow, so scrolling can reach the end of the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    public void scrollingAsksForTheNextPageOnceAndRefreshGoesBackToPageOne() {
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView list = shops.findViewById(R.id.shopRcv);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // One request so far, for page one.
        assertEquals(1, shopRequests());

        list.scrollBy(0, 200);
        // The first scroll reaches the end and asks for page two; waiting on its response makes
        // sure the request has finished before scrolling again.
        waitUntil(() -> calls("Response", "FilterShops") == 2); // page 2: empty, the list stays
        // Scrolling again after an empty page must not ask for that page once more.
        list.scrollBy(0, 200);
        idle();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(2, shopRequests()); // no page is asked for twice

        ((SmartRefreshLayout) shops.findViewById(R.id.shopLay)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull animation runs on the looper's clock
        // The refresh is the third request, for page one.
        waitUntil(() -> shopRequests() == 3);
        waitUntil(() -> list.getAdapter().getItemCount() == 6); // page 1 again replaces the list
    }

    @Test
    public void aRetailerChosenAfterPageTwoStillPagesOn() throws Exception {
        // With this data the first page holds 30 shops and the second the other 16, giving 46.
        usePagedData();
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView list = shops.findViewById(R.id.shopRcv);
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        scrollDown(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 46);
        pick(shops, R.id.merchantLay, 0); // Sakura Drug: 43 shops
        // Changing the filter starts again at page one, so the list drops back to 30.
        waitUntil(() -> list.getAdapter().getItemCount() == 30);
        scrollDown(list);
        // Paging still works for the new filter: 30 plus the 13 on page two gives all 43.
        waitUntil(() -> list.getAdapter().getItemCount() == 43);
    }

    // ---------------------------------------------------------------- job 36: detail, map, collect, navigation

    @Test
    public void shopDetailShowsTheShopOnTheMapAndCollectingNeedsALogin() {
        // detail waits until the name shows, so the fields checked below are filled.
        ShopDetailActivity detail = detail(2);
        assertEquals("10:00-21:00", text(detail, R.id.businessHoursTv));
        assertEquals("03-1000-0002", text(detail, R.id.phoneTv));
        assertEquals("涩谷区道玄坂2-1", text(detail, R.id.addressTv));
        BaiduMap map = ((MapView) detail.findViewById(R.id.bmapView)).getMap();
        // The map centres on the shop at zoom 18 and carries one marker at its coordinates.
        assertEquals(18f, map.getMapStatus().zoom, 0);
        assertEquals(35.6595, map.getMapStatus().target.latitude, 0);
        assertEquals(1, map.getOverlays().size());
        assertEquals(139.7005, ((MarkerOptions) map.getOverlays().get(0).getOptions()).getPosition().longitude, 0);

        // Collecting while logged out shows only the login toast.
        collect(detail);
        assertEquals(str(R.string.pls_login), toast());

        logIn();
        // the star answers before the shop's detail has come
        Intent early = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shop_id", 3);
        // create() alone leaves the activity unstarted while the star is tapped.
        ActivityController<ShopDetailActivity> early3 = Robolectric.buildActivity(ShopDetailActivity.class, early).create();
        collect(early3.get());
        early3.start().resume();
        assertToast(R.string.collecte_succeed);
        // String.valueOf turns a missing entry into the text null, so the check can poll without
        // throwing.
        waitUntil(() -> String.valueOf(ACache.get(JbeApp.getInstence()).getAsString("Shop_colllection")).contains("\"retailShopId\":3"));
        ShopDetailActivity again = detail(2);
        // A first collect on shop 2 adds it; the second collect on the same shop cancels and
        // removes it.
        collect(again);
        waitUntil(() -> str(R.string.collecte_succeed).equals(toast()));
        waitUntil(() -> ACache.get(again).getAsString("Shop_colllection").contains("\"retailShopId\":2"));
        collect(again);
        waitUntil(() -> str(R.string.canceled).equals(toast()));
        waitUntil(() -> !ACache.get(again).getAsString("Shop_colllection").contains("\"retailShopId\":2"));
    }

    @Test
    public void navigationNeedsALocationThenOffersTheMapApps() {
        ShopDetailActivity detail = detail(1);
        detail.findViewById(R.id.toNavigationTv).performClick();
        // No fix has been delivered in this test, so navigation reports a failed locate.
        assertEquals(str(R.string.locate_failed), toast());

        locateAt(35.6595, 139.7005); // while that popup is open: the app picked starts there
        clickInLatestWindow(R.id.mapGgTv);
        Intent google = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, google.getAction());
        // saddr is the fix delivered above and daddr is shop 1's coordinates, SHINJUKU_LAT and
        // SHINJUKU_LON.
        assertTrue(google.getDataString().contains("saddr=35.6595,139.7005&daddr=35.6909,139.7003"));

        detail.findViewById(R.id.toNavigationTv).performClick();
        clickInLatestWindow(R.id.mapBdTv);
        // The second map choice is not installed, so only a toast is shown and no activity starts.
        assertEquals(str(R.string.baidu_map_install), toast());

        // Installing a package of this name in the shadow package manager makes the third choice
        // available, and it then starts its route-planning intent.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(gaode);
        detail.findViewById(R.id.toNavigationTv).performClick();
        clickInLatestWindow(R.id.mapGdTv);
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("androidamap://route/plan"));
    }

    // ---------------------------------------------------------------- location

    @Test
    public void aLocationFixIsStoredOnlyAfterConsentAndIsSentWithRequests() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(34.7025);
        fix.setLongitude(135.4959); // at shop 4, Umeda
        fix.setLocType(BDLocation.TypeGpsLocation);
        InitSDkController.Companion.getInstance().initSdk(RuntimeEnvironment.getApplication());
        JbeApp.getInstence().onAppForegrounded(); // no consent yet: location stays off
        BDLocationManager.Companion.getInstance().getMLocationClient().deliverLocation(fix);
        // Without consent the fix is dropped and no latitude is cached.
        assertNull(ACache.get(JbeApp.getInstence()).getAsString("latitude"));

        // Setting is_formal_version gives consent; foregrounding again then starts location.
        PreferenceManager.INSTANCE.saveField("is_formal_version", true);
        JbeApp.getInstence().onAppForegrounded();
        BDLocationManager.Companion.getInstance().getMLocationClient().deliverLocation(fix);
        // Coordinates are cached as strings under latitude and longitude.
        assertEquals("34.7025", ACache.get(JbeApp.getInstence()).getAsString("latitude"));
        assertEquals("135.4959", ACache.get(JbeApp.getInstence()).getAsString("longitude"));
        BDLocation failed = new BDLocation(); // a failed locate carries no usable coordinates
        failed.setLatitude(4.9E-324);
        failed.setLongitude(4.9E-324);
        failed.setLocType(167);
        BDLocationManager.Companion.getInstance().getMLocationClient().deliverLocation(failed);
        // The failed fix leaves the earlier values in place.
        assertEquals("34.7025", ACache.get(JbeApp.getInstence()).getAsString("latitude"));

        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView list = shops.findViewById(R.id.shopRcv);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        // The shop list is ordered from the cached fix, so the Umeda shop comes first at 0m.
        assertEquals("Hikari Mart 梅田店", rowText(list, 0, R.id.shopNameTv));
        assertEquals("0m", rowText(list, 0, R.id.distanceTv));
    }

    // ---------------------------------------------------------------- helpers

    /** Consent given and the app in the foreground, then a fix from the location stand-in. */
    private static void locateAt(double lat, double lon) {
        // Consent is stored before init and foregrounding, the order the consent test shows
        // location needs.
        PreferenceManager.INSTANCE.saveField("is_formal_version", true);
        InitSDkController.Companion.getInstance().initSdk(RuntimeEnvironment.getApplication());
        JbeApp.getInstence().onAppForegrounded();
        BDLocation fix = new BDLocation();
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setLocType(BDLocation.TypeGpsLocation);
        BDLocationManager.Companion.getInstance().getMLocationClient().deliverLocation(fix);
    }

    private static ShopDetailActivity detail(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shop_id", shopId);
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // Returns only after the name has loaded; the prefix check fits the shops these tests
        // open, 1 and 2.
        waitUntil(() -> text(detail, R.id.shopNameTv).startsWith("Sakura Drug"));
        return detail;
    }

    /**
     * Fires the toolbar's collect menu item as if it had been tapped.
     */
    private static void collect(ShopDetailActivity detail) {
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.collectMenu, 0);
    }

    /** Opens a filter drop-down and taps one of its rows. */
    private static void pick(ShopActivity shops, int filterId, int position) {
        shops.findViewById(filterId).performClick();
        pickInLatestWindow(position);
    }

    private static void pickInLatestWindow(int position) {
        // idle first so the popup the click opened is in place; the assertion fails if the latest
        // popup has already closed.
        idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // Taps the row at position in the popup's simpleRcv list; the idle afterwards lets the
        // work the choice posts run.
        row(window.getContentView().findViewById(R.id.simpleRcv), position).performClick();
        idle();
    }

    private static void clickInLatestWindow(int id) {
        idle();
        // Unlike pickInLatestWindow, this does not check that the latest popup is still showing.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    private static long shopRequests() {
        return calls("Request", "FilterShops");
    }

    private static String rowText(RecyclerView rcv, int position, int id) {
        return ((TextView) row(rcv, position).findViewById(id)).getText().toString();
    }
}
