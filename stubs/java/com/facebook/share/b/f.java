// Stand-in for the Facebook SDK's ShareLinkContent (obfuscated com.facebook.share.b.f): a link to share.
package com.facebook.share.b;

import android.net.Uri;

public final class f {

    private final Uri contentUrl;

    private f(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    /** ShareLinkContent.Builder. */
    public static class a_2 {

        private Uri contentUrl;

        /** setContentUrl. */
        public a_2 a(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /** build. */
        public f a() {
            return new f(contentUrl);
        }
    }
}
