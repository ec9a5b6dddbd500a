// Stand-in for the support library's CustomTabsIntent (android.support.customtabs, not served):
// launchUrl opens the page with a plain ACTION_VIEW intent, so the browser shows it.
package android.support.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {

    /** The extra a Custom Tabs browser reads the toolbar color from; other browsers ignore it. */
    private static final String EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";

    private final Intent intent;

    private CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        Intent view = new Intent(intent);
        view.setData(url);
        // A context that is not an activity can only start an activity in a new task.
        if (!(context instanceof Activity)) {
            view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(view);
    }

    public static final class Builder {

        private Integer toolbarColor;

        public Builder setToolbarColor(int color) {
            toolbarColor = color;
            return this;
        }

        /** The intent takes the settings made so far; later setter calls do not change it. */
        public CustomTabsIntent build() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (toolbarColor != null) {
                intent.putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor.intValue());
            }
            return new CustomTabsIntent(intent);
        }
    }
}
