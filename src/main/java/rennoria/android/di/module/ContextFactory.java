/*
 * Supplies AppModule's Context as a Dagger factory. DaggerAppComponent wraps it in DoubleCheck, so
 * the lookup happens once.
 */
package rennoria.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;
  
  public ContextFactory(AppModule module) {
    this.module = module;
  }
  
  @Override
  public Context get() {
    return provideContext();
  }
  
  public Context provideContext() {
    // Throws a NullPointerException if AppModule was built with a null Context.
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}
