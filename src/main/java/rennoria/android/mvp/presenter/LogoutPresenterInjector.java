/*
 * Dagger members injector that sets LogoutPresenter's accountModel from a provider, fetching one
 * value per injection.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class LogoutPresenterInjector implements MembersInjector {
  private Provider<RennoriaModel> accountModelProvider;

  public LogoutPresenterInjector(Provider<RennoriaModel> accountModelProvider) {
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The raw Object is cast, so any other type throws ClassCastException.
    injectFields((LogoutPresenter) instance);
  }

  public void injectFields(LogoutPresenter logoutPresenter) {
    injectAccountModel(logoutPresenter, accountModelProvider.get());
  }

  public static void injectAccountModel(LogoutPresenter instance, RennoriaModel accountModel) {
    instance.accountModel = accountModel;
  }
}
