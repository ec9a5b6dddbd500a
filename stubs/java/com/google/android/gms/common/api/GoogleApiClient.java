// Stand-in for Google Play services' GoogleApiClient: keeps its context and the options of each API;
// connecting is immediate and local.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

    private static final String TAG = "GoogleApiClient";

    private final Context context;
    private final Map<Api<?>, Object> apiOptions;
    private boolean connected;

    private GoogleApiClient(Context context, Map<Api<?>, Object> apiOptions) {
        this.context = context;
        this.apiOptions = apiOptions;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Sets the flag at once and calls no callbacks. The library's connect works asynchronously and
     * reports through its connection callbacks.
     */
    public void connect() {
        connected = true;
        Log.d(TAG, "connected " + apiOptions.keySet());
    }

    public void disconnect() {
        connected = false;
        Log.d(TAG, "disconnected");
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <O> O getApiOptions(Api<O> api) {
        return (O) apiOptions.get(api);
    }

    public static class Builder {

        private final Context context;
        private final Map<Api<?>, Object> apiOptions = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apiOptions.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, apiOptions);
        }
    }
}
