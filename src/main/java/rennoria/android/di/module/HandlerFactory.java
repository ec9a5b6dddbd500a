/*
 * Factory for the main-looper Handler from AndroidModule. ServiceComponent wraps the result of
 * create in DoubleCheck, so each child keeps one Handler.
 */
package rennoria.android.di.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final AndroidModule androidModule;
  
  public HandlerFactory(AndroidModule androidModule) {
    this.androidModule = androidModule;
  }
  
  @Override
  public Handler get() {
    return provideHandler();
  }
  
  /**
   * Rejects a null Handler with a NullPointerException.
   */
  public Handler provideHandler() {
    return Preconditions.checkNotNull(
        androidModule.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static HandlerFactory create(AndroidModule androidModule) {
    return new HandlerFactory(androidModule);
  }
}
