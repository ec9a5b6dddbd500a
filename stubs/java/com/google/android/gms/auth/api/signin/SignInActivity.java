// Stand-in for Google Play services' sign-in screen: answers at once for a local identity with what
// the sign-in asked for, and never reaches the network.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SignInActivity extends Activity {

    static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.api.signin.REQUEST_EMAIL";
    static final String EXTRA_REQUEST_SERVER_AUTH_CODE =
            "com.google.android.gms.auth.api.signin.REQUEST_SERVER_AUTH_CODE";
    static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.api.signin.ACCOUNT_ID";
    static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL";
    static final String EXTRA_SERVER_AUTH_CODE = "com.google.android.gms.auth.api.signin.SERVER_AUTH_CODE";

    private static final String TAG = "SignInActivity";
    private static final String LOCAL_ACCOUNT_ID = "local-google-user";
    private static final String LOCAL_EMAIL = "local.user@localhost";
    private static final String LOCAL_SERVER_AUTH_CODE = "local-google-server-auth-code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent data = new Intent();
        data.putExtra(EXTRA_ACCOUNT_ID, LOCAL_ACCOUNT_ID);
        if (request.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
            data.putExtra(EXTRA_EMAIL, LOCAL_EMAIL);
        }
        if (request.getBooleanExtra(EXTRA_REQUEST_SERVER_AUTH_CODE, false)) {
            data.putExtra(EXTRA_SERVER_AUTH_CODE, LOCAL_SERVER_AUTH_CODE);
        }
        Log.d(TAG, "signed in " + LOCAL_ACCOUNT_ID);
        // The result is always RESULT_OK, so the cancelled and failed outcomes of Google's sign-in
        // never occur here.
        setResult(RESULT_OK, data);
        finish();
    }
}
