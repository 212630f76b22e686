package com.r2224779752.jbe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.r2224779752.jbe.util.CommUtil;
import com.r2224779752.jbe.view.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Small steps that several screen tests share. */
public final class Screens {
    private Screens() {
    }

    /** Logs a fresh user in through the login screen's LINE button and the sign-in result. */
    public static void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.lineLoginLay).performClick();
        Intent request = shadowOf(login).getNextStartedActivity();
        LineLoginResult result = new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineCredential(new LineAccessToken("t")),
                new LineProfile("line-" + System.nanoTime(), "Tester", null), null);
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(LineLoginResult.EXTRA_RESULT, result));
        AppTestBase.waitUntil(CommUtil::isAuthorized);
    }

    /** The text of the latest toast, also when it is shown with a custom view. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        if (s != null) {
            return s;
        }
        TextView tv = t.getView().findViewById(android.R.id.message);
        return tv == null ? null : String.valueOf(tv.getText());
    }

    /** Binds row `pos` of a list into a fresh holder, as the list would on screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static RecyclerView.ViewHolder bind(RecyclerView rv, int pos) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(rv, adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return h;
    }
}
