/*
 * Supplies a TwitterAuthClient from AuthModule and rejects null; DaggerAppComponent uses the
 * static proxy.
 */
package rennoria.android.di.module;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwitterAuthClientFactory implements Factory<TwitterAuthClient> {
  private AuthModule authModule;
  
  @Override
  public TwitterAuthClient get() {
    return provideTwitterAuthClient();
  }
  
  public TwitterAuthClient provideTwitterAuthClient() {
    return Preconditions.checkNotNull(
        authModule.provideTwitterAuthClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * AuthModule constructs a new client each time, so every injected Twitter login presenter gets
   * its own.
   */
  public static TwitterAuthClient proxyProvideTwitterAuthClient(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTwitterAuthClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
