/*
 * Dagger member injector for ProfileEditPresenter. injectMembers delegates to injectSession, which
 * takes one RennoriaModel from the provider on each call and stores it in the presenter's session
 * field through the static setSession.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class ProfileEditPresenterInjector implements MembersInjector<ProfileEditPresenter> {
  private Provider<RennoriaModel> sessionProvider;

  public ProfileEditPresenterInjector(Provider<RennoriaModel> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(ProfileEditPresenter instance) {
    injectSession(instance);
  }

  public void injectSession(ProfileEditPresenter instance) {
    setSession(instance, sessionProvider.get());
  }

  public static void setSession(ProfileEditPresenter instance, RennoriaModel session) {
    instance.session = session;
  }
}
