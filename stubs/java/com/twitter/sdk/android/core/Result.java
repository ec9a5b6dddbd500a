// Stand-in for Twitter Kit's Result: the data of a successful request (obfuscated field a).
package com.twitter.sdk.android.core;

public class Result<T> {

    /** data. */
    public final T a;

    public Result(T data) {
        a = data;
    }
}
