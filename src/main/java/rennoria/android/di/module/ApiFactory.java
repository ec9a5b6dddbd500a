/*
 * Wraps DataModule.provideApi and rejects a null result with a NullPointerException.
 */
package rennoria.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rennoria.android.mvp.model.api.ApiInterface;

public final class ApiFactory implements Factory<ApiInterface> {
  private DataModule module;
  
  @Override
  public ApiInterface get() {
    return provideApi();
  }
  
  public ApiInterface provideApi() {
    return Preconditions.checkNotNull(
        module.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * The path DaggerAppComponent uses. It asks DataModule again on every call, with no caching
   * here.
   */
  public static ApiInterface proxyProvideApi(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
