/*
 * Dagger members injector that writes the model into InvoicesPresenter's accountModel field from
 * its provider.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class InvoicesPresenterInjector implements MembersInjector {
  private Provider<RennoriaModel> accountModelProvider;

  public InvoicesPresenterInjector(Provider<RennoriaModel> accountModelProvider) {
    this.accountModelProvider = accountModelProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The raw Object is cast, so any other type throws ClassCastException.
    injectFields((InvoicesPresenter) instance);
  }

  public void injectFields(InvoicesPresenter invoicesPresenter) {
    injectAccountModel(invoicesPresenter, accountModelProvider.get());
  }

  public static void injectAccountModel(
      InvoicesPresenter instance, RennoriaModel accountModel) {
    instance.accountModel = accountModel;
  }
}
