/*
 * Supplies a VpnPresenter from AndroidModule. ServiceComponent wraps it in DoubleCheck, so every
 * ConnectivityService in one child gets the same presenter.
 */
package rennoria.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rennoria.android.mvp.presenter.VpnPresenter;

public final class StateFactory implements Factory<VpnPresenter> {
  private final AndroidModule androidModule;
  
  public StateFactory(AndroidModule androidModule) {
    this.androidModule = androidModule;
  }
  
  @Override
  public VpnPresenter get() {
    return provideState();
  }
  
  /**
   * Each call creates a new VpnPresenter, with no fields injected.
   */
  public VpnPresenter provideState() {
    return Preconditions.checkNotNull(
        androidModule.provideState(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static StateFactory create(AndroidModule androidModule) {
    return new StateFactory(androidModule);
  }
}
