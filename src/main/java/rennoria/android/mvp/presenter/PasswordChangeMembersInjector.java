package rennoria.android.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import rennoria.android.mvp.model.RennoriaModel;

/**
 * injectMembers throws ClassCastException for any type other than PasswordChangePresenter.
 */
public final class PasswordChangeMembersInjector implements MembersInjector {
  private Provider<RennoriaModel> repositoryProvider;

  public PasswordChangeMembersInjector(Provider<RennoriaModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override public void injectMembers(Object instance) {
    inject((PasswordChangePresenter) instance);
  }

  public void inject(PasswordChangePresenter presenter) {
    injectRepository(presenter, repositoryProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this must stay in the presenter's package.
   */
  public static void injectRepository(PasswordChangePresenter presenter, RennoriaModel repository) {
    presenter.repository = repository;
  }
}
