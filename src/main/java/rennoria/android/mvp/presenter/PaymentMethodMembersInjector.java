/*
 * Dagger members injector that sets the repository field of a PaymentMethodPresenter, fetching a
 * value from the provider on every injection.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class PaymentMethodMembersInjector implements MembersInjector {
  private Provider<RennoriaModel> repositoryProvider;

  public PaymentMethodMembersInjector(Provider<RennoriaModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override public void injectMembers(Object instance) {
    inject((PaymentMethodPresenter) instance);
  }

  public void inject(PaymentMethodPresenter presenter) {
    injectRepository(presenter, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so PaymentMethodPresenter.repository must stay non-private and in
   * this package.
   */
  public static void injectRepository(PaymentMethodPresenter presenter, RennoriaModel repository) {
    presenter.repository = repository;
  }
}
