/*
 * Dagger member injector for TwitterLoginPresenter. injectMembers calls injectAuthClient, which
 * takes a TwitterAuthClient from the provider and assigns it to the presenter's authClient field.
 * The assignment goes through the static setAuthClient, which needs no injector instance.
 */
package rennoria.android.mvp.presenter;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwitterLoginPresenterInjector implements MembersInjector<TwitterLoginPresenter> {
  private Provider<TwitterAuthClient> authClientProvider;

  public TwitterLoginPresenterInjector(Provider<TwitterAuthClient> authClientProvider) {
    this.authClientProvider = authClientProvider;
  }

  @Override
  public void injectMembers(TwitterLoginPresenter instance) {
    injectAuthClient(instance);
  }

  public void injectAuthClient(TwitterLoginPresenter instance) {
    setAuthClient(instance, authClientProvider.get());
  }

  public static void setAuthClient(TwitterLoginPresenter instance, TwitterAuthClient authClient) {
    instance.authClient = authClient;
  }
}
