// Stand-in for the Zendesk SDK v1's SupportActivity: a plain support screen that shows the request
// subject, tags and additional information the app configured.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends Activity {

    private static final String TAG = "SupportActivity";
    private static final String EXTRA_SUBJECT = "com.zendesk.sdk.support.SUBJECT";
    private static final String EXTRA_TAGS = "com.zendesk.sdk.support.TAGS";
    private static final String EXTRA_INFO = "com.zendesk.sdk.support.INFO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Support");
        Intent intent = getIntent();
        List<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        // The screen only lists what the configuration gave, and no request is ever sent; the
        // Zendesk SDK's SupportActivity shows Help Center content and uses the configuration for
        // requests the user submits.
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText("Subject: " + valueOrDash(intent.getStringExtra(EXTRA_SUBJECT))
                + "\n\nTags:\n" + (tags == null || tags.isEmpty() ? "-" : TextUtils.join("\n", tags))
                + "\n\nAdditional info: " + valueOrDash(intent.getStringExtra(EXTRA_INFO)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }

    private static String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    public static class Builder {

        private ZendeskFeedbackConfiguration contactConfiguration;

        public Builder withContactConfiguration(ZendeskFeedbackConfiguration configuration) {
            contactConfiguration = configuration;
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, SupportActivity.class);
            if (contactConfiguration != null) {
                List<String> tags = contactConfiguration.getTags();
                intent.putExtra(EXTRA_SUBJECT, contactConfiguration.getRequestSubject());
                intent.putStringArrayListExtra(EXTRA_TAGS, tags == null ? null : new ArrayList<>(tags));
                intent.putExtra(EXTRA_INFO, contactConfiguration.getAdditionalInfo());
                Log.d(TAG, "subject " + contactConfiguration.getRequestSubject() + " tags " + tags
                        + " info " + contactConfiguration.getAdditionalInfo());
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
