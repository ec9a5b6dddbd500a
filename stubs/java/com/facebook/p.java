// Stand-in for the Facebook SDK's LoggingBehavior (obfuscated com.facebook.p): the SDK log categories.
package com.facebook;

public enum p {
    APP_EVENTS
}
