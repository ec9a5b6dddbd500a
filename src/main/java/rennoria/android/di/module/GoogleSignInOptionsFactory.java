/*
 * Produces Google sign-in options from AuthModule for a Context, either through the instance
 * method over a Context provider or through the static proxy that DaggerAppComponent uses.
 */
package rennoria.android.di.module;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {
  private AuthModule authModule;
  
  private Provider<Context> contextProvider;
  
  @Override
  public GoogleSignInOptions get() {
    return provideGoogleSignInOptions();
  }
  
  public GoogleSignInOptions provideGoogleSignInOptions() {
    return Preconditions.checkNotNull(
        authModule.provideGoogleSignInOptions(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * Each call builds new options and reads the client-id string from the given Context's
   * resources.
   */
  public static GoogleSignInOptions proxyProvideGoogleSignInOptions(
      AuthModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideGoogleSignInOptions(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
