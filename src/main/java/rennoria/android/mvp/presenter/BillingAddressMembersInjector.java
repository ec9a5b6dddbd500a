/*
 * Dagger members injector that sets the repository field of a BillingAddressPresenter, fetching a
 * value from the provider on every injection.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class BillingAddressMembersInjector implements MembersInjector {
  private Provider<RennoriaModel> repositoryProvider;

  public BillingAddressMembersInjector(Provider<RennoriaModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override public void injectMembers(Object instance) {
    inject((BillingAddressPresenter) instance);
  }

  public void inject(BillingAddressPresenter presenter) {
    injectRepository(presenter, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so BillingAddressPresenter.repository must stay non-private and in
   * this package.
   */
  public static void injectRepository(BillingAddressPresenter presenter, RennoriaModel repository) {
    presenter.repository = repository;
  }
}
