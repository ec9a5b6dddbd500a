/*
 * Holds the Context passed in at construction, for ContextFactory to supply.
 */
package rennoria.android.di.module;

import android.content.Context;

public class AppModule {
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
