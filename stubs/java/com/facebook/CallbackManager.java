// Stand-in for the Facebook SDK's CallbackManager: hands an activity result to the callback that was
// registered for its request code.
package com.facebook;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

public final class CallbackManager {

    private static final String TAG = "CallbackManager";

    /** Receives the result of the screen that was started with the registered request code. */
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final SparseArray<Callback> callbacks = new SparseArray<>();

    private CallbackManager() {
    }

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns whether a callback was registered for requestCode. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        Log.d(TAG, "result " + resultCode + " for request " + requestCode
                + (callback == null ? ": no callback" : ""));
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
