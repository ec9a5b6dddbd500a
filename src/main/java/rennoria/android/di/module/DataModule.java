/*
 * Creates the REST API interface for the base URL that ApiUrl builds, and a preferences store over
 * a given Context.
 */
package rennoria.android.di.module;

import android.content.Context;

import rennoria.android.mvp.model.api.ApiClient;
import rennoria.android.mvp.model.api.ApiInterface;
import rennoria.android.mvp.model.api.network.ApiUrl;
import rennoria.android.mvp.model.preferences.AppPreferences;

public class DataModule {

    ApiInterface provideApi() {
        return ApiClient.create(ApiUrl.buildBaseUrl());
    }

    AppPreferences provideRepository(Context context) {
        return new AppPreferences(context);
    }
}
