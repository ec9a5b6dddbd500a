// Stand-in for the Facebook SDK's LoginManager (com.facebook.login): starts the local login screen and
// turns its result, handed on by CallbackManager, into a LoginResult for the registered callback.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static final String TAG = "LoginManager";
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager,
                                 final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(FacebookSdk.getCallbackRequestCodeOffset(), new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                deliver(resultCode, data, callback);
            }
        });
    }

    public void logOut() {
        Log.d(TAG, "log out");
        // Only the current access token is cleared here. The SDK's logOut also clears the current
        // Profile.
        AccessToken.setCurrentAccessToken(null);
    }

    /** The result comes back to the activity under FacebookSdk.getCallbackRequestCodeOffset(). */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.d(TAG, "log in with read permissions " + permissions);
        Intent intent = new Intent(activity, FacebookActivity.class);
        intent.putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        // Opens the local FacebookActivity. The SDK's LoginManager opens the Facebook app or a web
        // login dialog instead.
        activity.startActivityForResult(intent, FacebookSdk.getCallbackRequestCodeOffset());
    }

    private void deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            Log.d(TAG, "login cancelled");
            callback.onCancel();
            return;
        }
        String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null) {
            Log.d(TAG, "login failed, result " + resultCode);
            callback.onError(new FacebookException("Login failed"));
            return;
        }
        AccessToken accessToken = new AccessToken(token, data.getStringExtra(FacebookActivity.EXTRA_USER_ID));
        AccessToken.setCurrentAccessToken(accessToken);
        Log.d(TAG, "logged in as " + accessToken.getUserId());
        callback.onSuccess(new LoginResult(accessToken));
    }
}
