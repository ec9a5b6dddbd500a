/*
 * Supplies the Wi-Fi security-type provider from AndroidModule as a Dagger factory. create returns
 * the factory, which ServiceComponent caches with DoubleCheck.
 */
package rennoria.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rennoria.android.service.setting.wifi.SecurityTypeProvider;

public final class SettingsFactory implements Factory<SecurityTypeProvider> {
  private final AndroidModule androidModule;
  
  public SettingsFactory(AndroidModule androidModule) {
    this.androidModule = androidModule;
  }
  
  @Override
  public SecurityTypeProvider get() {
    return provideSettings();
  }
  
  /**
   * Each call asks AndroidModule again, which calls WifiSecurityTypeProvider.createDefault; a null
   * result is rejected.
   */
  public SecurityTypeProvider provideSettings() {
    return Preconditions.checkNotNull(
        androidModule.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static SettingsFactory create(AndroidModule androidModule) {
    return new SettingsFactory(androidModule);
  }
}
