/*
 * Assigns MainPresenter's two package-private model fields from Dagger providers. injectMembers
 * casts the given object to MainPresenter and hands it to injectFields, which takes one value from
 * each provider per call.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.vpn.mapper.ServerMapper;

public final class MainPresenterMembersInjector implements MembersInjector {
  private Provider<RennoriaModel> sessionModelProvider;
  private Provider<ServerMapper> settingsModelProvider;

  public MainPresenterMembersInjector(Provider<RennoriaModel> sessionModelProvider, Provider<ServerMapper> settingsModelProvider) {
    this.sessionModelProvider = sessionModelProvider;
    this.settingsModelProvider = settingsModelProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((MainPresenter) instance);
  }

  public void injectFields(MainPresenter instance) {
    injectSessionModel(instance, sessionModelProvider.get());
    injectSettingsModel(instance, settingsModelProvider.get());
  }

  /**
   * Static, so a caller can set one field alone; direct assignment works because the field has no
   * access modifier and both classes share a package.
   */
  public static void injectSessionModel(MainPresenter instance, RennoriaModel sessionModel) {
    instance.sessionModel = sessionModel;
  }

  public static void injectSettingsModel(MainPresenter instance, ServerMapper settingsModel) {
    instance.settingsModel = settingsModel;
  }
}
