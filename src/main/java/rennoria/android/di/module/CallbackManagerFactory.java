/*
 * Supplies a Facebook CallbackManager from AuthModule and fails with a NullPointerException if the
 * module returns null. The static proxy takes the module as an argument.
 */
package rennoria.android.di.module;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackManagerFactory implements Factory<CallbackManager> {
  private AuthModule authModule;
  
  @Override
  public CallbackManager get() {
    return provideCallbackManager();
  }
  
  public CallbackManager provideCallbackManager() {
    return Preconditions.checkNotNull(
        authModule.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * The path DaggerAppComponent uses; it produces a new CallbackManager on each call.
   */
  public static CallbackManager proxyProvideCallbackManager(AuthModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCallbackManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
