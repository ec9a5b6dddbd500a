/*
 * Dagger member injector for AccountVerificationPresenter. injectMembers calls injectSession,
 * which gets one RennoriaModel from the provider, and the static setSession writes that model into
 * the presenter's accountModel field.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class SessionPresenterInjector implements MembersInjector<AccountVerificationPresenter> {
  private Provider<RennoriaModel> sessionProvider;

  public SessionPresenterInjector(Provider<RennoriaModel> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(AccountVerificationPresenter instance) {
    injectSession(instance);
  }

  public void injectSession(AccountVerificationPresenter instance) {
    setSession(instance, sessionProvider.get());
  }

  public static void setSession(AccountVerificationPresenter instance, RennoriaModel session) {
    instance.accountModel = session;
  }
}
