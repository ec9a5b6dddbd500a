// Stand-in for the Facebook SDK's AccessToken: a token string for a user id, and the current token
// of the process.
package com.facebook;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** getCurrentAccessToken. */
    public static AccessToken a() {
        return currentAccessToken;
    }

    /** setCurrentAccessToken; null signs out. */
    public static void a(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    /** getToken. */
    public String d() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
