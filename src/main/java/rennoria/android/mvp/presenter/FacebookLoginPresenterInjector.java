/*
 * Fills a FacebookLoginPresenter's fields from three providers given at construction.
 * injectMembers casts its argument and forwards it to injectFields, which pulls one value from
 * each provider per call and hands it to a static setter that assigns the presenter's field
 * directly. The static setters can also be called on their own with ready values, skipping the
 * providers entirely.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

/**
 * Dagger members injector for FacebookLoginPresenter. injectMembers casts its argument, so any
 * other type throws ClassCastException.
 */
public final class FacebookLoginPresenterInjector implements MembersInjector {
  /**
   * Not final, but only the constructor assigns the three providers. A value is fetched from each
   * on every injection, so whether presenters share one instance depends on the provider.
   */
  private Provider<RennoriaModel> accountModelProvider;

  private Provider<com.facebook.login.LoginManager> loginManagerProvider;

  private Provider<com.facebook.CallbackManager> callbackManagerProvider;

  public FacebookLoginPresenterInjector(Provider<RennoriaModel> accountModelProvider, Provider<com.facebook.login.LoginManager> loginManagerProvider, Provider<com.facebook.CallbackManager> callbackManagerProvider) {
    this.accountModelProvider = accountModelProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((FacebookLoginPresenter) instance);
  }

  /**
   * Each provider's get() runs once per injection, in order: model, login manager, callback
   * manager.
   */
  public void injectFields(FacebookLoginPresenter facebookLoginPresenter) {
    injectAccountModel(facebookLoginPresenter, accountModelProvider.get());
    injectLoginManager(facebookLoginPresenter, loginManagerProvider.get());
    injectCallbackManager(facebookLoginPresenter, callbackManagerProvider.get());
  }

  public static void injectAccountModel(
      FacebookLoginPresenter instance, RennoriaModel accountModel) {
    // The model goes into the presenter's dataManager field.
    instance.dataManager = accountModel;
  }

  public static void injectLoginManager(
      FacebookLoginPresenter instance, com.facebook.login.LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  public static void injectCallbackManager(
      FacebookLoginPresenter instance, com.facebook.CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }
}
