// Stand-in for the Facebook SDK's login screen: answers at once with an access token for a local
// identity and never reaches the network.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "com.facebook.PERMISSIONS";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.ACCESS_TOKEN";
    public static final String EXTRA_USER_ID = "com.facebook.USER_ID";

    private static final String TAG = "FacebookActivity";
    private static final String LOCAL_USER_ID = "local-facebook-user";
    private static final String LOCAL_ACCESS_TOKEN = "local-facebook-access-token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "login with permissions " + getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        Intent data = new Intent();
        data.putExtra(EXTRA_ACCESS_TOKEN, LOCAL_ACCESS_TOKEN);
        data.putExtra(EXTRA_USER_ID, LOCAL_USER_ID);
        setResult(RESULT_OK, data);
        finish();
    }
}
