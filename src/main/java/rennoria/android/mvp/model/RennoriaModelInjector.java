/*
 * Fills a RennoriaModelImpl's api and storage fields from two javax.inject providers, acting as a
 * Dagger MembersInjector. injectMembers is the untyped entry point. injectFields asks each
 * provider for one value per call and assigns it through the static setters. Those setters can
 * also be called alone to set a single field.
 */
package rennoria.android.mvp.model;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.api.ApiInterface;
import rennoria.android.mvp.model.preferences.AppPreferences;

/**
 * Copies provider values into RennoriaModelImpl's package-private fields. injectMembers casts, so
 * any other object type throws ClassCastException.
 */
public final class RennoriaModelInjector implements MembersInjector {
    private Provider<ApiInterface> apiProvider;
    private Provider<AppPreferences> storageProvider;

    public RennoriaModelInjector(Provider<ApiInterface> apiProvider, Provider<AppPreferences> storageProvider) {
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public void injectMembers(Object bean) {
        injectFields((RennoriaModelImpl) bean);
    }

    public void injectFields(RennoriaModelImpl bean) {
        // Each call asks the providers again, so whether beans share one instance depends on the
        // providers.
        setApi(bean, apiProvider.get());
        setStorage(bean, storageProvider.get());
    }

    public static void setApi(RennoriaModelImpl bean, ApiInterface api) {
        bean.api = api;
    }

    public static void setStorage(RennoriaModelImpl bean, AppPreferences storage) {
        bean.storage = storage;
    }
}
