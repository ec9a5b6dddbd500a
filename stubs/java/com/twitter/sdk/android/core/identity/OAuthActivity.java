// Stand-in for Twitter Kit's authorization screen: answers at once with a token for a local identity
// and never reaches the network.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class OAuthActivity extends Activity {

    static final String EXTRA_TOKEN = "com.twitter.sdk.android.core.identity.TOKEN";
    static final String EXTRA_USER_NAME = "com.twitter.sdk.android.core.identity.USER_NAME";

    private static final String TAG = "OAuthActivity";
    private static final String LOCAL_USER_NAME = "local-twitter-user";
    private static final String LOCAL_TOKEN = "local-twitter-auth-token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "authorized " + LOCAL_USER_NAME);
        Intent data = new Intent();
        data.putExtra(EXTRA_TOKEN, LOCAL_TOKEN);
        data.putExtra(EXTRA_USER_NAME, LOCAL_USER_NAME);
        setResult(RESULT_OK, data);
        finish();
    }
}
