/*
 * Drives the Scan tab of the home screen under Robolectric. openScanTab grants or withholds the
 * camera permission, builds HomeActivity, selects the scan item in the bottom navigation and keeps
 * the ScanFragment and its ZBarView in fields that every test shares. scan feeds text to the
 * ZBarView as a decoded frame. scanAndFollow waits for the activity that text starts, then replays
 * pause, stop, restart and resume on Home so the fragment scans again before the next code.
 * Results are checked through started intents, dialogs and the JSON arrays that ids reads back
 * from ACache under SCANED_PRODUCT and SCANED_SHELF.
 */
package com.r2224779752.jbe.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.R;
import com.r2224779752.jbe.util.ACache;
import com.r2224779752.jbe.view.activity.CombinationDetailActivity;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.activity.ProductDetailActivity;
import com.r2224779752.jbe.view.activity.ScanHistoryActivity;
import com.r2224779752.jbe.view.activity.SettingActivity;
import com.r2224779752.jbe.view.fragment.ScanFragment;
import com.r2224779752.jbe.view.fragment.ScanProductFragment;
import com.r2224779752.jbe.view.fragment.ScanShelfFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

/** Jobs 16 and 17: the Scan tab with the camera stand-in, and the scan history. */
public class ScanTest extends AppTestBase {

    /**
     * Kept so comeBack can drive Home through its lifecycle; it is set only by openScanTab, so
     * each test must call openScanTab before the other helpers.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;
    private ScanFragment scan;
    /**
     * The ZBarView from the scan fragment's view; its isCameraOpened, isSpotting and
     * isFlashlightOn flags are what the tests read as the camera state.
     */
    private ZBarView camera;

    @Test
    public void scanningABarcodeOrAShelfOpensWhatItFinds() {
        openScanTab(true);
        // With the permission granted, selecting the tab alone opens the camera and starts
        // spotting codes.
        assertTrue(camera.isCameraOpened() && camera.isSpotting());

        Intent product = scanAndFollow("4901234560011");
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The barcode resolves to product 1, sent as a one-element id list, with current position
        // 0 pointing at it.
        assertEquals(Arrays.asList(1), product.getIntegerArrayListExtra("product_ids"));
        assertEquals(0, product.getIntExtra("product_ids_curr_position", -1));

        // back from the product's page, the next code is read; not all digits: the last path segment is the shelf code
        Intent group = scanAndFollow("https://shelf.example/s/G002");
        assertEquals(CombinationDetailActivity.class.getName(), group.getComponent().getClassName());
        // G002, taken from the end of the URL, resolves to product group 2.
        assertEquals(2, group.getIntExtra("product_group_id", 0));
        // Each found code goes to its own history: products under SCANED_PRODUCT, shelves under
        // SCANED_SHELF.
        assertEquals(Arrays.asList(1), ids("SCANED_PRODUCT", "productId"));
        assertEquals(Arrays.asList(2), ids("SCANED_SHELF", "productGroupId"));
    }

    @Test
    public void historyIsDeduplicatedAndKeepsScanOrder() {
        openScanTab(true);
        scanAndFollow("4901234560035");
        scanAndFollow("4901234560011");
        scanAndFollow("4901234560035");
        scanAndFollow("G003");
        // x/G003 is not all digits, so its last path segment G003 is used, which is the same shelf
        // as the scan before.
        scanAndFollow("x/G003");
        // Three product scans with product 3 repeated leave two entries, and the two shelf scans
        // leave one.
        assertEquals(Arrays.asList(3, 1), ids("SCANED_PRODUCT", "productId"));
        assertEquals(Arrays.asList(3), ids("SCANED_SHELF", "productGroupId"));
    }

    @Test
    public void notFoundShowsADialogAndScanningStartsAgainWhenItCloses() {
        openScanTab(true);
        // digits that no product has: a barcode lookup, not a shelf lookup
        scan("12345");
        // waitForDialog accepts only a dialog newer than the one latest before, so an earlier
        // dialog cannot satisfy it.
        Dialog d = waitForDialog();
        assertEquals(home.getString(R.string.not_found_product), message(d));
        // The camera stays closed while the dialog is up, so no further frame is read behind it.
        assertFalse(camera.isCameraOpened());
        d.dismiss();
        idle();
        // Dismissing reopens the camera and restarts spotting; idle lets the posted work run
        // first.
        assertTrue(camera.isCameraOpened() && camera.isSpotting());

        scan("https://shelf.example/s/NOPE");
        Dialog shelf = waitForDialog();
        assertEquals(home.getString(R.string.not_found_shelf), message(shelf));
        shelf.dismiss();
        idle();
        assertTrue(camera.isSpotting());
        // Neither miss adds an entry to either history.
        assertEquals(0, ids("SCANED_PRODUCT", "productId").size() + ids("SCANED_SHELF", "productGroupId").size());
    }

    @Test
    public void cameraFollowsPermissionTabFlashAndLight() {
        openScanTab(false);
        // Without the permission the camera view is hidden and an explanation dialog is shown
        // instead.
        assertEquals(View.GONE, camera.getVisibility());
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        // the user refuses for good: the settings dialog is offered
        scan.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(explain.isShowing());
        // The permanent refusal closes the explanation and starts another activity.
        assertNotNull(shadowOf(home).getNextStartedActivity());
        Object asked = shadowOf(home).getLastRequestedPermission();
        comeBack(); // from the settings dialog: nothing is asked again
        // Identity comparison: the same last-requested value after resuming means the resume did
        // not ask for the camera permission again.
        assertTrue(asked == shadowOf(home).getLastRequestedPermission());
        assertFalse(camera.isCameraOpened());
        // then grants it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The shadow application grants the permission before the result arrives, so the app's own
        // permission check agrees with the result.
        scan.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertTrue(camera.isCameraOpened());

        BottomNavigationView nav = home.findViewById(R.id.bottomNav);
        nav.setSelectedItemId(R.id.nav_brand);
        idle();
        // Leaving the scan tab closes the camera, and returning to it opens it again.
        assertFalse(camera.isCameraOpened());
        nav.setSelectedItemId(R.id.nav_scan);
        idle();
        assertTrue(camera.isCameraOpened());

        // Each click on the flash icon toggles the flashlight.
        scan.getView().findViewById(R.id.switchFlashImv).performClick();
        assertTrue(camera.isFlashlightOn());
        scan.getView().findViewById(R.id.switchFlashImv).performClick();
        assertFalse(camera.isFlashlightOn());

        // true reports a dark scene and puts the please_open_flash hint in the scan box; false
        // clears the box to an empty string.
        camera.getDelegate().onCameraAmbientBrightnessChanged(true);
        assertEquals(home.getString(R.string.please_open_flash), camera.getScanBoxView().getText().toString());
        camera.getDelegate().onCameraAmbientBrightnessChanged(false);
        assertEquals("", camera.getScanBoxView().getText().toString());
    }

    @Test
    public void scanHistoryListsOpensRemovesAndLogoutEmptiesIt() {
        // Logged in so that the logout at the end can be shown to empty the history.
        logIn();
        openScanTab(true);
        scanAndFollow("4901234560011");
        scanAndFollow("4901234560028");
        scanAndFollow("G001");

        // A fresh history activity reads what the three scans stored.
        ScanHistoryActivity h = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        RecyclerView products = list(h, ScanProductFragment.class);
        RecyclerView shelves = list(h, ScanShelfFragment.class);
        assertEquals(2, products.getAdapter().getItemCount());
        // Rows follow stored order: row 0 is product 1 and row 1 is product 2, the product the tap
        // then opens alone.
        RecyclerView.ViewHolder row = bind(products, 1);
        assertEquals("Aster 保湿面霜", ((TextView) row.itemView.findViewById(R.id.info)).getText().toString());
        row.itemView.findViewById(R.id.listLay).performClick();
        Intent open = shadowOf(h).getNextStartedActivity();
        assertEquals(Arrays.asList(2), open.getIntegerArrayListExtra("product_ids"));

        RecyclerView.ViewHolder shelf = bind(shelves, 0);
        assertEquals("冬季护肤指南", ((TextView) shelf.itemView.findViewById(R.id.name)).getText().toString());
        // The info line is the expiry_date label followed directly by the date.
        assertEquals(h.getString(R.string.expiry_date) + "2027/12/31", ((TextView) shelf.itemView.findViewById(R.id.info)).getText().toString());
        shelf.itemView.findViewById(R.id.listLay).performClick();
        assertEquals(1, shadowOf(h).getNextStartedActivity().getIntExtra("product_group_id", 0));

        // Deleting row 0 removes product 1 from both the adapter and the cache, leaving [2].
        bind(products, 0).itemView.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals(Arrays.asList(2), ids("SCANED_PRODUCT", "productId"));
        // The remove-all control sits in the layout that holds the shelf list, so it is found from
        // the list's parent.
        View removeAll = ((View) shelves.getParent()).findViewById(R.id.removeAllTv);
        removeAll.performClick();
        assertEquals(0, shelves.getAdapter().getItemCount());
        // Once the list is empty the control is hidden but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, removeAll.getVisibility());
        assertEquals(0, ids("SCANED_SHELF", "productGroupId").size());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logoutTv).performClick();
        ScanHistoryActivity after = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        // Logout clears the stored history, so a new history activity lists no products.
        assertEquals(0, list(after, ScanProductFragment.class).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    private void openScanTab(boolean cameraAllowed) {
        // Granting has to happen before Home is built; without it the fragment shows the
        // explanation dialog instead of opening the camera.
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_scan);
        // idle lets the tab switch finish before the fragment list is searched.
        idle();
        // The last ScanFragment in the manager's list is kept; if none is found, scan stays null
        // in a new test instance and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScanFragment) {
                scan = (ScanFragment) f;
            }
        }
        camera = scan.getView().findViewById(R.id.zbarView);
    }

    /** Holds a code to the camera: a frame in which it reads as this text. */
    private void scan(String text) {
        camera.deliverFrame(text);
    }

    /** Scans a code that is found, waits for its page to be started, then comes back from that page. */
    private Intent scanAndFollow(String text) {
        scan(text);
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the same start is not seen by
        // a later call.
        waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        comeBack();
        return started[0];
    }

    /** Another page covered Home and closes: Home is stopped, then back in front. */
    private void comeBack() {
        // The next scan in a test relies on this replay to bring the fragment back to scanning.
        homeController.pause().stop().restart().resume();
        idle();
    }

    private Dialog waitForDialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        // The reference check skips a dialog that was already latest before the scan; isShowing
        // also waits until the new one is displayed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog d) {
        // Reads the text of the dialog's standard android.R.id.message view.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** The ids of the entries stored in the local history under key, in stored order. */
    private static List<Integer> ids(String key, String idField) {
        // A missing key gives null, and both null and an empty string give an empty list.
        String s = ACache.get(RuntimeEnvironment.getApplication()).getAsString(key);
        List<Integer> ids = new ArrayList<>();
        if (s != null && !s.isEmpty()) {
            // Each element must be a JSON object holding idField as a number, otherwise Gson
            // throws.
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) {
                ids.add(e.getAsJsonObject().get(idField).getAsInt());
            }
        }
        return ids;
    }

    /**
     * Returns the recycler view of the first attached fragment of the given class; if there is
     * none, the AssertionError names the class.
     */
    private static RecyclerView list(ScanHistoryActivity h, Class<? extends Fragment> page) {
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }
}
