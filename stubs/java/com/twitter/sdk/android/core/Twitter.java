// Stand-in for Twitter Kit's Twitter: keeps the configuration it is initialized with and logs it.
package com.twitter.sdk.android.core;

import android.util.Log;

public class Twitter {

    private static final String TAG = "Twitter";
    private static TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
        int level = config.logger == null ? Log.INFO : config.logger.getLogLevel();
        Log.println(level, TAG, "initialized for "
                + (config.context == null ? "?" : config.context.getPackageName())
                + ", debug " + config.debug
                + ", consumer key and secret " + (config.authConfig != null && config.authConfig.hasKeys()
                        ? "set" : "missing"));
    }
}
