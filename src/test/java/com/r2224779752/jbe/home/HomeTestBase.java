package com.r2224779752.jbe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Opens the home tab as the app does, and reads and taps its views. */
abstract class HomeTestBase extends AppTestBase {

    static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** A child fragment of the home tab (JiangFragment, RecommendFragment), once it is added. */
    static <T extends Fragment> T homeChild(HomeActivity home, Class<T> type) {
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        waitUntil(() -> homeFragment.getChildFragmentManager().findFragmentByTag(type.getName()) != null);
        return type.cast(homeFragment.getChildFragmentManager().findFragmentByTag(type.getName()));
    }

    static int count(View root, int rcvId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(rcvId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static void waitForItems(View root, int rcvId, int n) {
        waitUntil(() -> count(root, rcvId) == n);
    }

    /** The item view at this position, laid out. */
    static View item(View root, int rcvId, int position) {
        RecyclerView rcv = root.findViewById(rcvId);
        rcv.scrollToPosition(position);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rcv.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    static void tap(View root, int rcvId, int position) {
        item(root, rcvId, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lets answers still on their way arrive. */
    static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast's text; utilcode's toasts show it in their own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : String.join("", texts(toast.getView()));
    }

    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent assertStarted(Class<?> activity) {
        Intent intent = nextStarted();
        assertNotNull("nothing started, expected " + activity.getSimpleName(), intent);
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Pulls a SwipeRefreshLayout down, as the user does to refresh. */
    static void pull(View root, int swipeId) throws ReflectiveOperationException {
        ((SwipeRefreshLayout.OnRefreshListener) field(root.findViewById(swipeId), "mListener")).onRefresh();
    }

    /** A field of a library view, such as the listener a refresh layout calls when it is pulled. */
    static Object field(Object layout, String field) throws ReflectiveOperationException {
        for (Class<?> c = layout.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(layout);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(field);
    }
}
