/*
 * Builds the AppPreferences store from DataModule, using a Context taken from a provider.
 * DaggerAppComponent caches the output with DoubleCheck.
 */
package rennoria.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rennoria.android.mvp.model.preferences.AppPreferences;

public final class RepositoryFactory implements Factory<AppPreferences> {
  private final DataModule module;
  
  private final Provider<Context> contextProvider;
  
  public RepositoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public AppPreferences get() {
    return provideRepository();
  }
  
  /**
   * Reads the Context from the provider on every call. Without the component's DoubleCheck
   * wrapper, each get would create a new AppPreferences.
   */
  public AppPreferences provideRepository() {
    return Preconditions.checkNotNull(
        module.provideRepository(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static RepositoryFactory create(
      DataModule module, Provider<Context> contextProvider) {
    return new RepositoryFactory(module, contextProvider);
  }
}
