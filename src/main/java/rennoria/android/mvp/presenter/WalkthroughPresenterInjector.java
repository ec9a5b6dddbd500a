/*
 * Dagger member injector for WalkthroughPresenter. injectMembers calls injectSession, which takes
 * one RennoriaModel from the provider and stores it in the presenter's session field through the
 * static setSession.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class WalkthroughPresenterInjector implements MembersInjector<WalkthroughPresenter> {
  private Provider<RennoriaModel> sessionProvider;

  public WalkthroughPresenterInjector(Provider<RennoriaModel> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(WalkthroughPresenter instance) {
    injectSession(instance);
  }

  public void injectSession(WalkthroughPresenter instance) {
    setSession(instance, sessionProvider.get());
  }

  public static void setSession(WalkthroughPresenter instance, RennoriaModel session) {
    instance.session = session;
  }
}
