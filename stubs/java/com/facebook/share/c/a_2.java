// Stand-in for the Facebook SDK's ShareDialog (obfuscated com.facebook.share.c.a_2): hands the link to the
// system share sheet instead of the Facebook app or web dialog.
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.share.b.f;

public class a_2 {

    private static final String TAG = "ShareDialog";

    /** ShareDialog.Mode. */
    public enum c {
        AUTOMATIC
    }

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** show(content, mode). */
    public void a(f content, c mode) {
        Log.d(TAG, "share " + content.getContentUrl() + " mode " + mode);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        activity.startActivity(Intent.createChooser(send, null));
    }
}
