// Stand-in for Twitter Kit's TwitterAuthClient: starts the local authorization screen under request
// code 140 and turns its result into a TwitterSession for the pending callback.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private static final String TAG = "TwitterAuthClient";
    private static final int REQUEST_CODE = 140;

    private Callback<TwitterSession> pendingCallback;

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        Log.d(TAG, "authorize");
        pendingCallback = callback;
        activity.startActivityForResult(new Intent(activity, OAuthActivity.class), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return;
        }
        Callback<TwitterSession> callback = pendingCallback;
        pendingCallback = null;
        String token = data == null ? null : data.getStringExtra(OAuthActivity.EXTRA_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            Log.d(TAG, "authorization failed, result " + resultCode);
            callback.failure(new TwitterException(resultCode == Activity.RESULT_CANCELED
                    ? "Authorization cancelled" : "Authorization failed"));
            return;
        }
        TwitterSession session = new TwitterSession(new TwitterAuthToken(token),
                data.getStringExtra(OAuthActivity.EXTRA_USER_NAME));
        Log.d(TAG, "authorized as " + session.getUserName());
        // The session goes straight to the callback; Twitter Kit's client also stores it in its
        // session manager first, which this stub does not.
        callback.success(new Result<>(session));
    }

    /** Forgets a pending authorization. */
    public void cancelAuthorize() {
        if (pendingCallback != null) {
            Log.d(TAG, "pending authorization cancelled");
        }
        pendingCallback = null;
    }
}
