// Stand-in for Twitter Kit's TweetComposer: the
// Builder hands the tweet text and link to the system share sheet.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.net.URL;

public class TweetComposer {

    public static class Builder {

        private final Context context;
        private String text;
        private URL url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public void show() {
            StringBuilder tweet = new StringBuilder();
            if (text != null) {
                tweet.append(text);
            }
            if (url != null) {
                if (tweet.length() > 0) {
                    tweet.append(' ');
                }
                tweet.append(url);
            }
            Log.d("TweetComposer", "tweet " + tweet);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, tweet.toString());
            // Any app can take the text from this chooser, whereas Twitter Kit sends it to the
            // Twitter app or else opens the web tweet form.
            Intent chooser = Intent.createChooser(send, null);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        }
    }
}
