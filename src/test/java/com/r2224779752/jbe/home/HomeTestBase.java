package com.r2224779752.jbe.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.r2224779752.jbe.AppTestBase;
import com.r2224779752.jbe.view.activity.HomeActivity;
import com.r2224779752.jbe.view.fragment.HomeFragment;

import org.robolectric.Robolectric;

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
        return item((RecyclerView) root.findViewById(rcvId), position);
    }

    static void tap(View root, int rcvId, int position) {
        item(root, rcvId, position).performClick();
        idle();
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
        idle();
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
