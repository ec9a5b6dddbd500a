/*
 * Dagger members injector that sets the repository field of a CountryListPresenter, fetching a
 * value from the provider on every injection.
 */
package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

public final class CountryListMembersInjector implements MembersInjector {
  private Provider<RennoriaModel> repositoryProvider;

  public CountryListMembersInjector(Provider<RennoriaModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override public void injectMembers(Object instance) {
    inject((CountryListPresenter) instance);
  }

  public void inject(CountryListPresenter presenter) {
    injectRepository(presenter, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so CountryListPresenter.repository must stay non-private and in
   * this package.
   */
  public static void injectRepository(CountryListPresenter presenter, RennoriaModel repository) {
    presenter.repository = repository;
  }
}
