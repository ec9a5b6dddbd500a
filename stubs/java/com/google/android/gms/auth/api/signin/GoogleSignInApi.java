// Stand-in for Google Play services' GoogleSignInApi: the sign-in intent opens the local sign-in
// screen, and its result intent is read back into a GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    private static final String TAG = "GoogleSignInApi";

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        if (options == null) {
            options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        }
        Log.d(TAG, "sign-in intent: id token " + (options.idTokenClientId != null)
                + ", server auth code " + (options.serverClientId != null)
                + (options.forceCodeForRefreshToken ? " (for a refresh token)" : "")
                + ", e-mail " + options.email + ", scopes " + options.scopes);
        Intent intent = new Intent(client.getContext(), SignInActivity.class);
        intent.putExtra(SignInActivity.EXTRA_REQUEST_EMAIL, options.email);
        intent.putExtra(SignInActivity.EXTRA_REQUEST_SERVER_AUTH_CODE, options.serverClientId != null);
        return intent;
    }

    /** A result without an account id (a cancelled or failed sign-in) is not a success. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInActivity.EXTRA_ACCOUNT_ID) == null) {
            Log.d(TAG, "sign-in failed");
            return new GoogleSignInResult(null);
        }
        Log.d(TAG, "signed in as " + data.getStringExtra(SignInActivity.EXTRA_ACCOUNT_ID));
        return new GoogleSignInResult(new GoogleSignInAccount(
                data.getStringExtra(SignInActivity.EXTRA_EMAIL),
                data.getStringExtra(SignInActivity.EXTRA_SERVER_AUTH_CODE)));
    }

    public void signOut(GoogleApiClient client) {
        Log.d(TAG, "signed out");
    }
}
