// Stand-in for Braintree's drop-in payment screen: finishes at once with RESULT_CANCELED (unpaid),
// unless a test has set the next result with setNextResult.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DropInActivity extends Activity {

    static final String EXTRA_HAS_CLIENT_TOKEN = "com.braintreepayments.api.dropin.HAS_CLIENT_TOKEN";
    static final String EXTRA_AMOUNT = "com.braintreepayments.api.dropin.AMOUNT";
    static final String EXTRA_GOOGLE_PAYMENT = "com.braintreepayments.api.dropin.GOOGLE_PAYMENT";

    private static final String TAG = "DropInActivity";

    private static DropInResult nextResult;

    /** Test hook: the next drop-in answers RESULT_OK with this result, once. */
    public static synchronized void setNextResult(DropInResult result) {
        nextResult = result;
    }

    private static synchronized DropInResult takeNextResult() {
        DropInResult result = nextResult;
        nextResult = null;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Log.d(TAG, "drop-in for amount " + request.getStringExtra(EXTRA_AMOUNT)
                + ", client token " + (request.getBooleanExtra(EXTRA_HAS_CLIENT_TOKEN, false) ? "present" : "missing")
                + ", " + request.getStringExtra(EXTRA_GOOGLE_PAYMENT));
        DropInResult result = takeNextResult();
        if (result == null) {
            Log.d(TAG, "unpaid");
            setResult(RESULT_CANCELED);
        } else {
            Log.d(TAG, "answered with the result a test set");
            setResult(RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result));
        }
        // Finishes inside onCreate without showing anything, whereas the library's drop-in waits
        // for the user to pick and pay.
        finish();
    }
}
