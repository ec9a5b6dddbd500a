/*
 * Fills the three package-private dependency fields of GoogleSignInPresenter from Dagger
 * providers. injectMembers casts its raw Object argument and passes it to injectFields, which
 * calls each provider once per injection. The static inject methods only assign one field each and
 * can be called on their own.
 */
package rennoria.android.mvp.presenter;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class GoogleSignInPresenterInjector implements MembersInjector {
  private Provider<RennoriaModel> accountModelProvider;

  private Provider<GoogleSignInOptions> signInOptionsProvider;

  private Provider<GoogleApiClient> apiClientProvider;

  public GoogleSignInPresenterInjector(Provider<RennoriaModel> accountModelProvider, Provider<GoogleSignInOptions> signInOptionsProvider, Provider<GoogleApiClient> apiClientProvider) {
    this.accountModelProvider = accountModelProvider;
    this.signInOptionsProvider = signInOptionsProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Any object that is not a GoogleSignInPresenter throws ClassCastException here.
    injectFields((GoogleSignInPresenter) instance);
  }

  public void injectFields(GoogleSignInPresenter googleSignInPresenter) {
    // Fields are filled in the order model, sign-in options, API client. Whether get() returns a
    // new or a shared object depends on each provider's scope.
    injectAccountModel(googleSignInPresenter, accountModelProvider.get());
    injectSignInOptions(googleSignInPresenter, signInOptionsProvider.get());
    injectApiClient(googleSignInPresenter, apiClientProvider.get());
  }

  public static void injectAccountModel(
      GoogleSignInPresenter instance, RennoriaModel accountModel) {
    instance.accountModel = accountModel;
  }

  public static void injectSignInOptions(
      GoogleSignInPresenter instance, GoogleSignInOptions signInOptions) {
    instance.signInOptions = signInOptions;
  }

  public static void injectApiClient(GoogleSignInPresenter instance, GoogleApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
