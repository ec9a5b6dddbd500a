// Stand-in for the Zendesk SDK v1's ZendeskConfig: keeps the support settings and the user's identity and
// logs them; nothing reaches a Zendesk server.
package com.zendesk.sdk.network.impl;

import android.content.Context;
import android.util.Log;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private static final String TAG = "ZendeskConfig";

    private String zendeskUrl;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
        Log.d(TAG, "init " + context.getPackageName() + " url " + zendeskUrl + " app " + applicationId
                + " client " + oauthClientId);
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
        Log.d(TAG, "identity " + identity + " for " + zendeskUrl);
    }
}
