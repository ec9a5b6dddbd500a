// Stand-in for Twitter Kit's TwitterAuthToken: the OAuth token of a session (obfuscated field b).
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    /** token. */
    public final String b;

    public TwitterAuthToken(String token) {
        b = token;
    }
}
