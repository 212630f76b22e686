package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.Scope;

import java.util.ArrayList;

/**
 * Stand-in for the LINE SDK's login entry (no registry serves the SDK, and sign-in is not rebuilt).
 * The login intent carries the request as extras under ACTION_LOGIN; nothing in the app handles
 * that action. The result comes back as a LineLoginResult in the extra EXTRA_RESULT.
 */
public class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_WITH_LINE_APP = "with_line_app";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return loginIntent(channelId, params, true);
    }

    public static Intent getLoginIntentWithoutLineAppAuth(Context context, String channelId,
                                                          LineAuthenticationParams params) {
        return loginIntent(channelId, params, false);
    }

    /** The result in the intent, or an INTERNAL_ERROR result when the intent carries none. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        Object result = intent == null ? null : intent.getSerializableExtra(LineLoginResult.EXTRA_RESULT);
        if (result instanceof LineLoginResult) {
            return (LineLoginResult) result;
        }
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                new LineApiError("no login result in the intent"));
    }

    private static Intent loginIntent(String channelId, LineAuthenticationParams params, boolean withLineApp) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) {
            scopes.add(scope.getCode());
        }
        return new Intent(ACTION_LOGIN)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putStringArrayListExtra(EXTRA_SCOPES, scopes)
                .putExtra(EXTRA_WITH_LINE_APP, withLineApp);
    }
}
