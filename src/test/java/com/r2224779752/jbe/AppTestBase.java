package com.r2224779752.jbe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.r2224779752.jbe.http.RetrofitUtils;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.ShopBackend;

/**
 * Runs under Robolectric with the backend stand-in of stubs/backend started on this machine, on the
 * port that the pom's jbe.base.url setting names, so the app's own Retrofit reaches it; and holds the
 * small view steps that the screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        // once a JVM: Robolectric may load this class again in another sandbox, so the instance is kept in the system properties
        if (System.getProperties().get("backend.instance") == null) {
            System.getProperties().put("backend.instance", ShopBackend.start(Integer.getInteger("backend.port", 18089)));
        }
    }

    /**
     * Points the app's Retrofit, for this test, at a second stand-in on data written here with lists
     * longer than a page: data.json plus 60 products 曲奇 1–60 in 饼干 (55 of Bloom, then 5 of Cedar)
     * and 40 more shops of Sakura Drug (ids 101–140).
     */
    protected static void usePagedData() throws Exception {
        serveData("paged", data -> {
            JsonArray products = data.getAsJsonArray("products"), shops = data.getAsJsonArray("shops");
            JsonObject product = products.get(0).getAsJsonObject(), shop = shops.get(0).getAsJsonObject();
            for (int i = 1; i <= 60; i++) {
                JsonObject p = product.deepCopy();
                p.addProperty("productId", 1000 + i);
                p.addProperty("primaryName", "曲奇 " + i);
                p.addProperty("categoryId", 1128);
                p.addProperty("brandCollectionId", i <= 55 ? 13 : 14);
                p.addProperty("barCode", "20000000" + (1000 + i));
                p.addProperty("hot", 1);
                p.remove("sp");
                products.add(p);
            }
            for (int i = 1; i <= 40; i++) {
                JsonObject s = shop.deepCopy();
                s.addProperty("retailShopId", 100 + i);
                s.addProperty("shopName", "Sakura Drug " + i);
                shops.add(s);
            }
        });
    }

    /**
     * Points the app's Retrofit, for this test, at a stand-in where theme group 2 holds product 7
     * alone, category group 4 product 13 alone, and group 2 and article 1 end with a text block
     * without products.
     */
    protected static void useShortLists() throws Exception {
        serveData("short", data -> {
            JsonObject group2 = data.getAsJsonArray("groups").get(1).getAsJsonObject();
            group2.add("products", JsonParser.parseString("[7]"));
            data.getAsJsonArray("groups").get(3).getAsJsonObject().add("products", JsonParser.parseString("[13]"));
            for (JsonObject o : new JsonObject[]{group2, data.getAsJsonArray("articles").get(0).getAsJsonObject()}) {
                o.getAsJsonArray("data").add(JsonParser.parseString("{\"order\":3,\"contentType\":1,\"contentBody\":\"另见下文。\"}"));
            }
        });
    }

    /**
     * Points the app's Retrofit, for this test, at a second stand-in (one per name, kept for the
     * JVM) on data.json as changed by edit.
     */
    protected static void serveData(String name, Consumer<JsonObject> edit) throws Exception {
        String key = "backend." + name;
        if (System.getProperties().get(key) == null) {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            edit.accept(data);
            Path file = Files.createTempFile(name, ".json");
            Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("backend.data", file.toString());
            System.getProperties().put(key, ShopBackend.start(0));
            System.clearProperty("backend.data");
        }
        Object backend = System.getProperties().get(key);
        pointAt("http://127.0.0.1:" + backend.getClass().getMethod("port").invoke(backend) + "/api/");
    }

    /** Points the app's Retrofit, for this test, at a base URL; the next test's app reads the setting again. */
    protected static void pointAt(String baseUrl) {
        String url = System.getProperty("jbe.base.url");
        System.setProperty("jbe.base.url", baseUrl);
        RetrofitUtils.init();
        System.setProperty("jbe.base.url", url);
    }

    /** The stand-in's last mailed code for this address (ShopBackend.lastCode), reached from any sandbox. */
    protected static String lastCode(String email) {
        try {
            Object backend = System.getProperties().get("backend.instance");
            return (String) backend.getClass().getMethod("lastCode", String.class).invoke(backend, email);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many requests (kind "Request") or delivered answers ("Response") RetrofitUtils logged for this path. */
    protected static long calls(String kind, String path) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith(kind + "[") && l.msg.contains(path)).count();
    }

    /** Lets the main looper run (Retrofit answers arrive there) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 30 s");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the latest toast, also when it was shown through ToastUtils' own view. */
    protected static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null && toast.getView().findViewById(android.R.id.message) != null) {
            return text(toast.getView(), android.R.id.message);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this string, then forgets the toasts shown so far. */
    protected static void assertToast(int res) {
        waitUntil(() -> str(res).equals(toast()));
        ShadowToast.reset();
    }

    /** Robolectric's Toast.makeText fails on the null text that Android accepts (the app sets the text right after). */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /** Lays the list out 300 px high at its top, then scrolls it down as far as it goes, as a finger would. */
    protected static void scrollDown(RecyclerView list) {
        list.scrollToPosition(0);
        layOut(list, 300);
        list.scrollBy(0, 100_000);
    }

    /** Measures and lays the list out 1080 px wide and this high, as a screen would. */
    protected static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Pulls a SwipeRefreshLayout down, as the user does to refresh. */
    protected static void pull(View root, int swipeId) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(root.findViewById(swipeId), "mListener")).onRefresh();
    }

    /** The row's view, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The row's view, scrolled to and laid out at once in a 1080 x 4000 list. */
    protected static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /** Binds row `pos` of a list into a fresh holder, as the list would on screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static RecyclerView.ViewHolder bind(RecyclerView rv, int pos) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return h;
    }

    /**
     * Lays the list out, then taps the delete button (this id) of row 0 and of the row under it,
     * which is not bound again in between, as two quick swipes would; returns the positions the
     * list was told were removed.
     */
    protected static List<Integer> removedByTwoDeletes(RecyclerView list, int deleteId) {
        View first = item(list, 0), second = item(list, 1);
        List<Integer> removed = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        first.findViewById(deleteId).performClick();
        second.findViewById(deleteId).performClick();
        return removed;
    }

    /** The next activity started (the main looper idled first). */
    protected static Intent nextStarted() {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    protected static Intent assertStarted(Class<?> activity) {
        Intent intent = nextStarted();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity that was just started, as the system would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        return Robolectric.buildActivity(type, assertStarted(type)).setup().get();
    }

    /** Logs a fresh user in through the login screen's LINE button and the sign-in result. */
    protected static void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.lineLoginLay).performClick();
        Intent request = shadowOf(login).getNextStartedActivity();
        LineLoginResult result = new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineCredential(new LineAccessToken("t")),
                new LineProfile("line-" + System.nanoTime(), "Tester", null), null);
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(LineLoginResult.EXTRA_RESULT, result));
        waitUntil(() -> CommUtil.isAuthorized() && login.isFinishing());
    }
}
