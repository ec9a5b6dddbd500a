/*
 * Answers Moxy's class lookups from two tables that the static block fills once: presenter class
 * to a ViewStateProvider, and activity, fragment or dialog class to a list holding one binder
 * object. getViewState finds the provider by the exact presenter class and asks it for a view
 * state on every call. getPresenterBinders hands back the stored list, and getStrategy answers
 * null for every class. Both maps are private and written only during class initialization, which
 * finishes before any static method here can run, so afterwards they are only read. An
 * unregistered class gets null from either lookup rather than an exception.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennoria.android.mvp.presenter.AccountPresenterFactory;
import rennoria.android.mvp.presenter.AccountVerificationPresenter;
import rennoria.android.mvp.presenter.AutoConnectPresenter;
import rennoria.android.mvp.presenter.AutoConnectViewFactory;
import rennoria.android.mvp.presenter.BillingAddressPresenter;
import rennoria.android.mvp.presenter.CardPresenterFactory;
import rennoria.android.mvp.presenter.CountryListPresenter;
import rennoria.android.mvp.presenter.EmptyPresenter;
import rennoria.android.mvp.presenter.FacebookLoginPresenter;
import rennoria.android.mvp.presenter.GoogleSignInPresenter;
import rennoria.android.mvp.presenter.GoogleSignInPresenterFactory;
import rennoria.android.mvp.presenter.HomeViewFactory;
import rennoria.android.mvp.presenter.InfoPopupDialogPresenter;
import rennoria.android.mvp.presenter.InvoicesPresenter;
import rennoria.android.mvp.presenter.LoadingPresenter;
import rennoria.android.mvp.presenter.LoadingViewFactory;
import rennoria.android.mvp.presenter.LoginPresenter;
import rennoria.android.mvp.presenter.LogoutPresenter;
import rennoria.android.mvp.presenter.MainPresenter;
import rennoria.android.mvp.presenter.MainPresenterFactory;
import rennoria.android.mvp.presenter.OrderPresenterFactory;
import rennoria.android.mvp.presenter.PagingFactory;
import rennoria.android.mvp.presenter.PasswordChangePresenter;
import rennoria.android.mvp.presenter.PaymentConfirmPresenter;
import rennoria.android.mvp.presenter.PaymentMethodPresenter;
import rennoria.android.mvp.presenter.PlanChangePresenter;
import rennoria.android.mvp.presenter.PlanChangeViewFactory;
import rennoria.android.mvp.presenter.PlanDetailPresenter;
import rennoria.android.mvp.presenter.PlanDetailViewFactory;
import rennoria.android.mvp.presenter.PresenterFactory;
import rennoria.android.mvp.presenter.ProfileEditPresenter;
import rennoria.android.mvp.presenter.ProtectionInfoPresenter;
import rennoria.android.mvp.presenter.ProtectionInfoViewFactory;
import rennoria.android.mvp.presenter.ResultPresenter;
import rennoria.android.mvp.presenter.ScrollFactory;
import rennoria.android.mvp.presenter.ScrollPresenter;
import rennoria.android.mvp.presenter.PasswordChangeViewFactory;
import rennoria.android.mvp.presenter.SettingsViewFactory;
import rennoria.android.mvp.presenter.SplashFactory;
import rennoria.android.mvp.presenter.StartupPresenter;
import rennoria.android.mvp.presenter.StartupViewFactory;
import rennoria.android.mvp.presenter.StepOneFactory;
import rennoria.android.mvp.presenter.StepThreePresenter;
import rennoria.android.mvp.presenter.StepTwoFactory;
import rennoria.android.mvp.presenter.SubscriptionManagePresenter;
import rennoria.android.mvp.presenter.SubscriptionManageViewFactory;
import rennoria.android.mvp.presenter.TrialFactory;
import rennoria.android.mvp.presenter.TwitterFactory;
import rennoria.android.mvp.presenter.TwitterLoginPresenter;
import rennoria.android.mvp.presenter.VerifyEmailPresenter;
import rennoria.android.mvp.presenter.VerifyPresenterFactory;
import rennoria.android.mvp.presenter.WalkthroughPresenter;
import rennoria.android.mvp.presenter.WelcomeFactory;
import rennoria.android.mvp.presenter.WelcomePresenterFactory;
import rennoria.android.ui.activity.AccountEnabledActivity;
import rennoria.android.ui.activity.AccountEnabledPresenterBindings;
import rennoria.android.ui.activity.AuthActivity;
import rennoria.android.ui.activity.AuthActivityPresenterProvider;
import rennoria.android.ui.activity.ChooseCountryActivity;
import rennoria.android.ui.activity.ChooseCountryPresenterProvider;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.ui.activity.ConnectionPresenterProvider;
import rennoria.android.ui.activity.GoPremiumActivity;
import rennoria.android.ui.activity.GoPremiumPresenterProvider;
import rennoria.android.ui.activity.PlansActivity;
import rennoria.android.ui.activity.PlansPresenterProvider;
import rennoria.android.ui.activity.RecapitulationActivity;
import rennoria.android.ui.activity.RecapitulationPresenterProvider;
import rennoria.android.ui.activity.SignUpActivity;
import rennoria.android.ui.activity.SignUpPresenterProvider;
import rennoria.android.ui.activity.SplashActivity;
import rennoria.android.ui.activity.SplashPresenterProvider;
import rennoria.android.ui.activity.SubscriptionAddressActivity;
import rennoria.android.ui.activity.SubscriptionAddressPresenterProvider;
import rennoria.android.ui.activity.SubscriptionCreationSuccessActivity;
import rennoria.android.ui.activity.SubscriptionCreationSuccessPresenterProvider;
import rennoria.android.ui.activity.WalkthroughActivity;
import rennoria.android.ui.activity.WalkthroughPresenterProvider;
import rennoria.android.ui.dialog.ChangePasswordDialogFragment;
import rennoria.android.ui.dialog.ChangePasswordDialogPresenterInjector;
import rennoria.android.ui.dialog.InfoPopupDialogFragment;
import rennoria.android.ui.dialog.InfoPopupDialogPresenterInjector;
import rennoria.android.ui.dialog.ProgressDialogFragment;
import rennoria.android.ui.dialog.ProgressDialogPresenterInjector;
import rennoria.android.ui.fragment.BillingDetailsFragment;
import rennoria.android.ui.fragment.BillingDetailsPresenterFactory;
import rennoria.android.ui.fragment.InvoicesFragment;
import rennoria.android.ui.fragment.ManageSubscriptionFragment;
import rennoria.android.ui.fragment.ManageSubscriptionPresenterFactory;
import rennoria.android.ui.fragment.MyAccountFragment;
import rennoria.android.ui.fragment.MyAccountPresenterFactory;
import rennoria.android.ui.fragment.SettingsFragment;
import rennoria.android.ui.fragment.TipsContainerFragment;
import rennoria.android.ui.fragment.TipsContainerPresenterFactory;
import rennoria.android.ui.fragment.TipsFragment;
import rennoria.android.ui.fragment.TipsPresenterFactory;
import rennoria.android.ui.fragment.TutorialFragment;
import rennoria.android.ui.fragment.TutorialPresenterFactory;

/**
 * The app's Moxy registry, which Moxy looks up by this name: each presenter's view state provider
 * (paired by the view the presenter is typed to), and each activity's, fragment's and dialog's
 * presenter binders.
 */
public final class MoxyReflector {

    /**
     * Keyed by presenter class and matched by Class equality, so a subclass of a registered
     * presenter finds no entry. One provider instance per key serves every lookup for that
     * presenter; whether each call yields a new view state is up to that provider.
     */
    private static final Map<Class<?>, ViewStateProvider> viewStateProviders = new HashMap<>();

    /**
     * Keyed by the activity, fragment or dialog class itself. Each value comes from Arrays.asList,
     * which makes a fixed-size list: add or remove on it throws UnsupportedOperationException.
     * Every caller receives this same stored list, not a copy.
     */
    private static final Map<Class<?>, List<Object>> presenterBinders = new HashMap<>();

    static {
        // Each put below uses a different presenter class. HashMap.put with a key already present
        // would silently replace the earlier provider, and insertion order has no effect on
        // lookups. A presenter left out of this block makes getViewState return null for it.
        viewStateProviders.put(AccountVerificationPresenter.class, new HomeViewFactory());
        viewStateProviders.put(AutoConnectPresenter.class, new AutoConnectViewFactory());
        viewStateProviders.put(BillingAddressPresenter.class, new AccountPresenterFactory());
        viewStateProviders.put(CountryListPresenter.class, new OrderPresenterFactory());
        viewStateProviders.put(EmptyPresenter.class, new WelcomeFactory());
        viewStateProviders.put(FacebookLoginPresenter.class, new PresenterFactory());
        viewStateProviders.put(GoogleSignInPresenter.class, new GoogleSignInPresenterFactory());
        viewStateProviders.put(InfoPopupDialogPresenter.class, new VerifyPresenterFactory());
        // Written with its package because two classes named InvoicesPresenterFactory exist, in
        // mvp.presenter and ui.fragment. This file also uses the ui.fragment one for
        // InvoicesFragment, so importing both simple names would clash.
        viewStateProviders.put(InvoicesPresenter.class,
                new rennoria.android.mvp.presenter.InvoicesPresenterFactory());
        viewStateProviders.put(LoadingPresenter.class, new LoadingViewFactory());
        viewStateProviders.put(LoginPresenter.class, new SplashFactory());
        viewStateProviders.put(LogoutPresenter.class, new WelcomePresenterFactory());
        viewStateProviders.put(MainPresenter.class, new MainPresenterFactory());
        viewStateProviders.put(PasswordChangePresenter.class, new PasswordChangeViewFactory());
        viewStateProviders.put(PaymentConfirmPresenter.class, new SettingsViewFactory());
        viewStateProviders.put(PaymentMethodPresenter.class, new CardPresenterFactory());
        viewStateProviders.put(PlanChangePresenter.class, new PlanChangeViewFactory());
        viewStateProviders.put(PlanDetailPresenter.class, new PlanDetailViewFactory());
        viewStateProviders.put(ProfileEditPresenter.class, new StepOneFactory());
        viewStateProviders.put(ProtectionInfoPresenter.class, new ProtectionInfoViewFactory());
        // The same clash as above: a second SettingsPresenterFactory in ui.fragment serves
        // SettingsFragment, so both are written out with their package.
        viewStateProviders.put(ResultPresenter.class,
                new rennoria.android.mvp.presenter.SettingsPresenterFactory());
        viewStateProviders.put(ScrollPresenter.class, new ScrollFactory());
        viewStateProviders.put(StartupPresenter.class, new StartupViewFactory());
        viewStateProviders.put(StepThreePresenter.class, new PagingFactory());
        viewStateProviders.put(SubscriptionManagePresenter.class, new SubscriptionManageViewFactory());
        viewStateProviders.put(TwitterLoginPresenter.class, new TwitterFactory());
        viewStateProviders.put(VerifyEmailPresenter.class, new StepTwoFactory());
        viewStateProviders.put(WalkthroughPresenter.class, new TrialFactory());

        // The explicit <Object> type argument makes each list a List<Object>, the map's value
        // type. In Java generics, a List of the binder's own class is not a List<Object>.
        presenterBinders.put(AccountEnabledActivity.class,
                Arrays.<Object>asList(new AccountEnabledPresenterBindings()));
        presenterBinders.put(AuthActivity.class,
                Arrays.<Object>asList(new AuthActivityPresenterProvider()));
        presenterBinders.put(ChooseCountryActivity.class,
                Arrays.<Object>asList(new ChooseCountryPresenterProvider()));
        presenterBinders.put(ConnectionActivity.class,
                Arrays.<Object>asList(new ConnectionPresenterProvider()));
        presenterBinders.put(GoPremiumActivity.class,
                Arrays.<Object>asList(new GoPremiumPresenterProvider()));
        presenterBinders.put(PlansActivity.class,
                Arrays.<Object>asList(new PlansPresenterProvider()));
        presenterBinders.put(RecapitulationActivity.class,
                Arrays.<Object>asList(new RecapitulationPresenterProvider()));
        presenterBinders.put(SignUpActivity.class,
                Arrays.<Object>asList(new SignUpPresenterProvider()));
        presenterBinders.put(SplashActivity.class,
                Arrays.<Object>asList(new SplashPresenterProvider()));
        presenterBinders.put(SubscriptionAddressActivity.class,
                Arrays.<Object>asList(new SubscriptionAddressPresenterProvider()));
        presenterBinders.put(SubscriptionCreationSuccessActivity.class,
                Arrays.<Object>asList(new SubscriptionCreationSuccessPresenterProvider()));
        presenterBinders.put(WalkthroughActivity.class,
                Arrays.<Object>asList(new WalkthroughPresenterProvider()));

        // Fragments follow the same pattern as the activities above: one binder per class, looked
        // up by exact class.
        presenterBinders.put(BillingDetailsFragment.class,
                Arrays.<Object>asList(new BillingDetailsPresenterFactory()));
        // This is the ui.fragment InvoicesPresenterFactory, not the mvp.presenter class of the
        // same name that serves as a view state provider above.
        presenterBinders.put(InvoicesFragment.class,
                Arrays.<Object>asList(new rennoria.android.ui.fragment.InvoicesPresenterFactory()));
        presenterBinders.put(ManageSubscriptionFragment.class,
                Arrays.<Object>asList(new ManageSubscriptionPresenterFactory()));
        presenterBinders.put(MyAccountFragment.class,
                Arrays.<Object>asList(new MyAccountPresenterFactory()));
        presenterBinders.put(SettingsFragment.class,
                Arrays.<Object>asList(new rennoria.android.ui.fragment.SettingsPresenterFactory()));
        presenterBinders.put(TipsContainerFragment.class,
                Arrays.<Object>asList(new TipsContainerPresenterFactory()));
        presenterBinders.put(TipsFragment.class,
                Arrays.<Object>asList(new TipsPresenterFactory()));
        presenterBinders.put(TutorialFragment.class,
                Arrays.<Object>asList(new TutorialPresenterFactory()));

        // Dialog fragments are keyed like the rest, by their own class. A dialog subclass not
        // listed here gets null from getPresenterBinders.
        presenterBinders.put(ChangePasswordDialogFragment.class,
                Arrays.<Object>asList(new ChangePasswordDialogPresenterInjector()));
        presenterBinders.put(InfoPopupDialogFragment.class,
                Arrays.<Object>asList(new InfoPopupDialogPresenterInjector()));
        presenterBinders.put(ProgressDialogFragment.class,
                Arrays.<Object>asList(new ProgressDialogPresenterInjector()));
    }

    /**
     * All state and all methods are static, so an instance carries nothing. The table contents are
     * the same whether or not one is ever made.
     */
    public MoxyReflector() {
    }

    /**
     * A new view state for the presenter, or null when it has none.
     */
    public static Object getViewState(Class<?> presenterClass) {
        // Example: PasswordChangePresenter.class maps to PasswordChangeViewFactory, whose
        // getViewState builds a new ChangePasswordViewDispatcher. Two calls for that presenter
        // therefore return two distinct objects.
        ViewStateProvider provider = viewStateProviders.get(presenterClass);
        // This covers unregistered classes and also a null argument: HashMap allows a null key,
        // but none was stored.
        if (provider == null) {
            return null;
        }
        // The provider's result is passed through unchanged. A provider that returned null would
        // look to the caller the same as an unregistered presenter.
        return provider.getViewState();
    }

    /**
     * The binders of exactly this class, or null, so that Moxy goes on to its superclass.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        // A direct map read with no fallback to superclasses or interfaces; the returned list is
        // the shared stored one.
        return presenterBinders.get(delegated);
    }

    /**
     * None are shared: Moxy then makes each strategy from its class.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        // The argument is ignored, so every class yields null, whether it is registered in either
        // table or not.
        return null;
    }
}
