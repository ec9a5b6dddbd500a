/*
 * Supplies Facebook's LoginManager from AuthModule and rejects null; DaggerAppComponent calls the
 * static proxy.
 */
package rennoria.android.di.module;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginManagerFactory implements Factory<LoginManager> {
  private AuthModule authModule;
  
  @Override
  public LoginManager get() {
    return provideLoginManager();
  }
  
  public LoginManager provideLoginManager() {
    return Preconditions.checkNotNull(
        authModule.provideFacebookLoginManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * AuthModule returns LoginManager.getInstance, so repeated calls yield the SDK's shared manager.
   */
  public static LoginManager proxyProvideFacebookLoginManager(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFacebookLoginManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
