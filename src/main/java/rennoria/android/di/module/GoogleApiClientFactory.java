/*
 * Produces a GoogleApiClient from AuthModule in two ways: get draws on stored providers, and the
 * static proxy, which DaggerAppComponent calls, takes explicit values.
 */
package rennoria.android.di.module;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleApiClientFactory implements Factory<GoogleApiClient> {
  private AuthModule authModule;
  
  private Provider<Context> contextProvider;
  
  private Provider<GoogleSignInOptions> optionsProvider;
  
  @Override
  public GoogleApiClient get() {
    return provideGoogleApiClient();
  }
  
  /**
   * Pulls a Context and options from the providers on each call, then rejects a null client.
   */
  public GoogleApiClient provideGoogleApiClient() {
    return Preconditions.checkNotNull(
        authModule.provideGoogleApiClient(contextProvider.get(), optionsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * Takes the Context and options directly, so the caller decides which options instance the
   * client uses.
   */
  public static GoogleApiClient proxyProvideGoogleApiClient(
      AuthModule instance, Context context, GoogleSignInOptions options) {
    return Preconditions.checkNotNull(
        instance.provideGoogleApiClient(context, options),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
