/*
 * Declares the application-wide injection contract. Callers get the application Context, fill the
 * fields of the data model and of each screen presenter through one overloaded inject method per
 * type, and create a child Injector for the connectivity service and the VPN presenter.
 * DaggerAppComponent implements it and is built from an AppModule that holds the Context.
 * Presenters receive their models through inject. The presenter methods in DaggerAppComponent do
 * not call inject(RennoriaModelImpl) on those models.
 */
package rennoria.android.di;

import rennoria.android.di.module.AndroidModule;
import rennoria.android.mvp.presenter.AccountVerificationPresenter;
import rennoria.android.mvp.presenter.BillingAddressPresenter;
import rennoria.android.mvp.presenter.LogoutPresenter;
import rennoria.android.mvp.presenter.GoogleSignInPresenter;
import rennoria.android.mvp.presenter.InvoicesPresenter;
import rennoria.android.mvp.presenter.SubscriptionManagePresenter;
import rennoria.android.mvp.presenter.PlanDetailPresenter;
import rennoria.android.mvp.presenter.PlanChangePresenter;
import rennoria.android.mvp.presenter.PaymentConfirmPresenter;
import rennoria.android.mvp.presenter.AutoConnectPresenter;
import rennoria.android.mvp.presenter.StartupPresenter;
import rennoria.android.mvp.presenter.ProfileEditPresenter;
import rennoria.android.mvp.presenter.TwitterLoginPresenter;
import rennoria.android.mvp.presenter.WalkthroughPresenter;
import rennoria.android.mvp.presenter.LoginPresenter;
import rennoria.android.mvp.presenter.PaymentMethodPresenter;
import rennoria.android.mvp.presenter.PasswordChangePresenter;
import rennoria.android.mvp.presenter.CountryListPresenter;
import rennoria.android.mvp.presenter.MainPresenter;
import rennoria.android.mvp.presenter.FacebookLoginPresenter;

public interface AppComponent {

    /**
     * In DaggerAppComponent the first call triggers the lazy Context lookup, and later calls
     * return the cached Context.
     */
    android.content.Context getContext();

    /**
     * In DaggerAppComponent this sets a new API client on the model, plus the component's single
     * shared preferences store.
     */
    void inject(rennoria.android.mvp.model.RennoriaModelImpl rennoriaModel);

    void inject(LoginPresenter loginPresenter);
    void inject(MainPresenter mainPresenter);

    void inject(FacebookLoginPresenter facebookLoginPresenter);
    void inject(TwitterLoginPresenter twitterLoginPresenter);
    void inject(GoogleSignInPresenter googleSignInPresenter);

    void inject(PlanDetailPresenter presenter);
    void inject(AutoConnectPresenter presenter);
    void inject(PasswordChangePresenter presenter);
    void inject(StartupPresenter presenter);
    void inject(CountryListPresenter presenter);
    void inject(SubscriptionManagePresenter presenter);
    void inject(PlanChangePresenter presenter);
    void inject(PaymentMethodPresenter presenter);
    void inject(LogoutPresenter logoutPresenter);
    void inject(ProfileEditPresenter profileEditPresenter);
    void inject(AccountVerificationPresenter accountVerificationPresenter);
    void inject(PaymentConfirmPresenter paymentConfirmPresenter);
    void inject(BillingAddressPresenter presenter);
    void inject(InvoicesPresenter invoicesPresenter);
    void inject(WalkthroughPresenter walkthroughPresenter);

    /**
     * Each call in DaggerAppComponent returns a new child injector. Its Handler, VpnPresenter and
     * security-type provider are cached per child, not per application.
     */
    Injector createServiceComponent(AndroidModule androidModule);
}
