/*
 * Dagger members injector for LoginPresenter that writes a RennoriaModel into its session field
 * and a ServerMapper into profileMapper. Because the interface is typed, injectMembers needs no
 * cast. injectDependencies calls each provider once per call, session first.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.vpn.mapper.ServerMapper;

public final class LoginPresenterInjector implements MembersInjector<LoginPresenter> {
  private Provider<RennoriaModel> sessionProvider;

  private Provider<ServerMapper> mapperProvider;

  public LoginPresenterInjector(Provider<RennoriaModel> sessionProvider, Provider<ServerMapper> mapperProvider) {
    this.sessionProvider = sessionProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectDependencies(instance);
  }

  public void injectDependencies(LoginPresenter instance) {
    setSession(instance, sessionProvider.get());
    setProfileMapper(instance, mapperProvider.get());
  }

  /**
   * The static setters assign the field directly and need no injector instance or provider.
   */
  public static void setSession(LoginPresenter instance, RennoriaModel session) {
    instance.session = session;
  }

  public static void setProfileMapper(LoginPresenter instance, ServerMapper profileMapper) {
    instance.profileMapper = profileMapper;
  }
}
