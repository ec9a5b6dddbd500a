/*
 * Implements AppComponent by wiring module factories together. build() fills in a default
 * DataModule, ModelModule and AuthModule, and initialize stores them and sets up lazily cached
 * providers for the Context and the preferences store. Each inject call routes to a private method
 * that fetches dependencies and hands them to a per-type injector helper, which sets the fields.
 * Only the Context and AppPreferences are cached; models, API clients, mappers and sign-in objects
 * are requested from their modules again on every call. createServiceComponent builds an inner
 * ServiceComponent that caches its own Handler, VpnPresenter and security-type provider and reads
 * the outer modelModule.
 */
package rennoria.android.di;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rennoria.android.di.module.AndroidModule;
import rennoria.android.di.module.ApiFactory;
import rennoria.android.di.module.AppModule;
import rennoria.android.di.module.ContextFactory;
import rennoria.android.di.module.DataModule;
import rennoria.android.di.module.HandlerFactory;
import rennoria.android.di.module.LoginManagerFactory;
import rennoria.android.di.module.RepositoryFactory;
import rennoria.android.di.module.ModelModule;
import rennoria.android.di.module.ModelFactory;
import rennoria.android.di.module.SettingsFactory;
import rennoria.android.di.module.StateFactory;
import rennoria.android.di.module.AuthModule;
import rennoria.android.di.module.CallbackManagerFactory;
import rennoria.android.di.module.GoogleApiClientFactory;
import rennoria.android.di.module.GoogleSignInOptionsFactory;
import rennoria.android.di.module.TwitterAuthClientFactory;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.RennoriaModelInjector;
import rennoria.android.mvp.model.preferences.AppPreferences;
import rennoria.android.mvp.presenter.AccountVerificationPresenter;
import rennoria.android.mvp.presenter.FacebookLoginPresenterInjector;
import rennoria.android.mvp.presenter.LoginPresenterInjector;
import rennoria.android.mvp.presenter.LogoutPresenter;
import rennoria.android.mvp.presenter.LogoutPresenterInjector;
import rennoria.android.mvp.presenter.GoogleSignInPresenter;
import rennoria.android.mvp.presenter.GoogleSignInPresenterInjector;
import rennoria.android.mvp.presenter.InvoicesPresenter;
import rennoria.android.mvp.presenter.InvoicesPresenterInjector;
import rennoria.android.mvp.presenter.SubscriptionManagePresenter;
import rennoria.android.mvp.presenter.SubscriptionManageMembersInjector;
import rennoria.android.mvp.presenter.PlanDetailPresenter;
import rennoria.android.mvp.presenter.PlanDetailMembersInjector;
import rennoria.android.mvp.presenter.PlanChangePresenter;
import rennoria.android.mvp.presenter.PlanChangeMembersInjector;
import rennoria.android.mvp.presenter.PaymentConfirmPresenter;
import rennoria.android.mvp.presenter.PaymentConfirmMembersInjector;
import rennoria.android.mvp.presenter.AutoConnectPresenter;
import rennoria.android.mvp.presenter.AutoConnectMembersInjector;
import rennoria.android.mvp.presenter.StartupPresenter;
import rennoria.android.mvp.presenter.StartupMembersInjector;
import rennoria.android.mvp.presenter.ProfileEditPresenter;
import rennoria.android.mvp.presenter.ProfileEditPresenterInjector;
import rennoria.android.mvp.presenter.SessionPresenterInjector;
import rennoria.android.mvp.presenter.TwitterLoginPresenter;
import rennoria.android.mvp.presenter.TwitterLoginPresenterInjector;
import rennoria.android.mvp.presenter.WalkthroughPresenter;
import rennoria.android.mvp.presenter.WalkthroughPresenterInjector;
import rennoria.android.mvp.presenter.LoginPresenter;
import rennoria.android.mvp.presenter.BillingAddressPresenter;
import rennoria.android.mvp.presenter.BillingAddressMembersInjector;
import rennoria.android.mvp.presenter.PaymentMethodPresenter;
import rennoria.android.mvp.presenter.PaymentMethodMembersInjector;
import rennoria.android.mvp.presenter.PasswordChangePresenter;
import rennoria.android.mvp.presenter.PasswordChangeMembersInjector;
import rennoria.android.mvp.presenter.CountryListPresenter;
import rennoria.android.mvp.presenter.CountryListMembersInjector;
import rennoria.android.mvp.presenter.MainPresenter;
import rennoria.android.mvp.presenter.MainPresenterMembersInjector;
import rennoria.android.mvp.presenter.VpnPresenter;
import rennoria.android.mvp.presenter.VpnPresenterInjector;
import rennoria.android.mvp.presenter.FacebookLoginPresenter;
import rennoria.android.mvp.vpn.mapper.ServerMapper;
import rennoria.android.service.setting.ConnectivityService;
import rennoria.android.service.setting.ConnectivityServiceInjector;
import rennoria.android.service.setting.wifi.SecurityTypeProvider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * DoubleCheck memoizes this provider, so every get returns the one Context read from AppModule
   * on first use.
   */
  private Provider<Context> contextProvider;
  
  /**
   * Kept so injectRennoriaModelImpl can ask it for a new ApiInterface on every model injection.
   */
  private DataModule dataModule;
  
  /**
   * One AppPreferences per component, shared by every RennoriaModelImpl this component injects.
   */
  private Provider<AppPreferences> repositoryProvider;
  
  /**
   * Passed to ModelFactory.create by every presenter injection and by ServiceComponent, and each
   * such call produces a separate RennoriaModelImpl.
   */
  private ModelModule modelModule;
  
  /**
   * Source of the Facebook, Twitter and Google sign-in objects; the component caches none of them.
   */
  private AuthModule authModule;
  
  /**
   * Private so instances come only from Builder.build, which guarantees that appModule is set and
   * the other three modules are non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Builds new GoogleSignInOptions from the cached Context on every call, so each caller gets its
   * own instance.
   */
  private GoogleSignInOptions googleSignInOptions() {
    return GoogleSignInOptionsFactory.proxyProvideGoogleSignInOptions(authModule, contextProvider.get());
  }
  
  /**
   * Calls googleSignInOptions() again, so the client is built with a different options instance
   * from any obtained separately, though with the same settings.
   */
  private GoogleApiClient googleApiClient() {
    return GoogleApiClientFactory.proxyProvideGoogleApiClient(
        authModule, contextProvider.get(), googleSignInOptions());
  }
  
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Nothing is resolved here, because DoubleCheck defers ContextFactory until the first get. A
    // null Context in AppModule therefore fails with a NullPointerException at that first get, not
    // in build().
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.dataModule = builder.dataModule;
    // Takes contextProvider rather than a Context. The preferences object is created at the first
    // storage request and then reused by this component.
    this.repositoryProvider =
        DoubleCheck.provider(RepositoryFactory.create(builder.dataModule, contextProvider));
    this.modelModule = builder.modelModule;
    this.authModule = builder.authModule;
  }
  
  @Override
  public Context getContext() {
    return contextProvider.get();
  }
  
  @Override
  public void inject(RennoriaModelImpl rennoriaModel) {
    injectRennoriaModelImpl(rennoriaModel);
  }
  
  @Override
  public void inject(LoginPresenter loginPresenter) {
    injectLoginPresenter(loginPresenter);
  }
  
  @Override
  public void inject(MainPresenter mainPresenter) {
    injectMainPresenter(mainPresenter);
  }
  
  @Override
  public void inject(FacebookLoginPresenter facebookLoginPresenter) {
    injectFacebookLoginPresenter(facebookLoginPresenter);
  }
  
  @Override
  public void inject(TwitterLoginPresenter twitterLoginPresenter) {
    injectTwitterLoginPresenter(twitterLoginPresenter);
  }
  
  @Override
  public void inject(GoogleSignInPresenter googleSignInPresenter) {
    injectGoogleSignInPresenter(googleSignInPresenter);
  }
  
  @Override
  public void inject(PlanDetailPresenter presenter) {
    injectPlanDetailPresenter(presenter);
  }
  
  @Override
  public void inject(AutoConnectPresenter presenter) {
    injectAutoConnectPresenter(presenter);
  }
  
  @Override
  public void inject(PasswordChangePresenter presenter) {
    injectPasswordChangePresenter(presenter);
  }
  
  @Override
  public void inject(StartupPresenter presenter) {
    injectStartupPresenter(presenter);
  }
  
  @Override
  public void inject(CountryListPresenter presenter) {
    injectCountryListPresenter(presenter);
  }
  
  @Override
  public void inject(SubscriptionManagePresenter presenter) {
    injectSubscriptionManagePresenter(presenter);
  }
  
  @Override
  public void inject(PlanChangePresenter presenter) {
    injectPlanChangePresenter(presenter);
  }
  
  @Override
  public void inject(PaymentMethodPresenter presenter) {
    injectPaymentMethodPresenter(presenter);
  }
  
  @Override
  public void inject(LogoutPresenter logoutPresenter) {
    injectLogoutPresenter(logoutPresenter);
  }
  
  @Override
  public void inject(ProfileEditPresenter profileEditPresenter) {
    injectProfileEditPresenter(profileEditPresenter);
  }
  
  @Override
  public void inject(AccountVerificationPresenter accountVerificationPresenter) {
    injectAccountVerificationPresenter(accountVerificationPresenter);
  }
  
  @Override
  public void inject(PaymentConfirmPresenter presenter) {
    injectPaymentConfirmPresenter(presenter);
  }
  
  @Override
  public void inject(BillingAddressPresenter presenter) {
    injectBillingAddressPresenter(presenter);
  }
  
  @Override
  public void inject(InvoicesPresenter invoicesPresenter) {
    injectInvoicesPresenter(invoicesPresenter);
  }
  
  @Override
  public void inject(WalkthroughPresenter walkthroughPresenter) {
    injectWalkthroughPresenter(walkthroughPresenter);
  }
  
  /**
   * Each call creates a new ServiceComponent with its own cached objects, and a null AndroidModule
   * is rejected by its constructor.
   */
  @Override
  public Injector createServiceComponent(AndroidModule androidModule) {
    return new ServiceComponent(androidModule);
  }
  
  @CanIgnoreReturnValue
  private RennoriaModelImpl injectRennoriaModelImpl(RennoriaModelImpl instance) {
    // Each injected model gets an ApiInterface freshly requested from DataModule. The storage on
    // the next line is the one cached AppPreferences, so two models injected here share the same
    // preferences object.
    RennoriaModelInjector.setApi(instance, ApiFactory.proxyProvideApi(dataModule));
    RennoriaModelInjector.setStorage(instance, repositoryProvider.get());
    return instance;
  }
  
  @CanIgnoreReturnValue
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    // ModelFactory.create returns a new RennoriaModelImpl on each call, and nothing in this method
    // injects its API or storage.
    LoginPresenterInjector.setSession(instance, ModelFactory.create(modelModule));
    // Builds a new ServerMapper for each injection; no mapper is shared with other presenters.
    LoginPresenterInjector.setProfileMapper(instance, new ServerMapper());
    return instance;
  }
  
  @CanIgnoreReturnValue
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    // As in the login path, this model is a new instance, and this method does not set its API or
    // storage.
    MainPresenterMembersInjector.injectSessionModel(instance, ModelFactory.create(modelModule));
    // injectSettingsModel receives a ServerMapper, the same type LoginPresenter gets as its
    // profile mapper.
    MainPresenterMembersInjector.injectSettingsModel(instance, new ServerMapper());
    return instance;
  }
  
  @CanIgnoreReturnValue
  private FacebookLoginPresenter injectFacebookLoginPresenter(FacebookLoginPresenter instance) {
    FacebookLoginPresenterInjector.injectAccountModel(instance, ModelFactory.create(modelModule));
    // AuthModule returns LoginManager.getInstance, so every Facebook presenter shares one
    // LoginManager. The CallbackManager below is new for each injection.
    FacebookLoginPresenterInjector.injectLoginManager(
        instance, LoginManagerFactory.proxyProvideFacebookLoginManager(authModule));
    FacebookLoginPresenterInjector.injectCallbackManager(
        instance, CallbackManagerFactory.proxyProvideCallbackManager(authModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private TwitterLoginPresenter injectTwitterLoginPresenter(TwitterLoginPresenter instance) {
    // Only the Twitter auth client is set; unlike the other login presenters, this one receives no
    // model.
    TwitterLoginPresenterInjector.setAuthClient(
        instance, TwitterAuthClientFactory.proxyProvideTwitterAuthClient(authModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private GoogleSignInPresenter injectGoogleSignInPresenter(GoogleSignInPresenter instance) {
    GoogleSignInPresenterInjector.injectAccountModel(
        instance, ModelFactory.create(modelModule));
    // The options here and the client on the next line each run
    // AuthModule.provideGoogleSignInOptions, so one injection builds two options objects with
    // identical settings.
    GoogleSignInPresenterInjector.injectSignInOptions(instance, googleSignInOptions());
    GoogleSignInPresenterInjector.injectApiClient(instance, googleApiClient());
    return instance;
  }
  
  /**
   * From here to injectWalkthroughPresenter, each method sets a single model field with its own
   * new RennoriaModelImpl. Two presenters therefore never receive the same model instance from
   * this component.
   */
  @CanIgnoreReturnValue
  private PlanDetailPresenter injectPlanDetailPresenter(PlanDetailPresenter instance) {
    PlanDetailMembersInjector.injectStore(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private AutoConnectPresenter injectAutoConnectPresenter(AutoConnectPresenter instance) {
    AutoConnectMembersInjector.injectStore(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private PasswordChangePresenter injectPasswordChangePresenter(PasswordChangePresenter instance) {
    PasswordChangeMembersInjector.injectRepository(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private StartupPresenter injectStartupPresenter(StartupPresenter instance) {
    StartupMembersInjector.injectStore(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private CountryListPresenter injectCountryListPresenter(CountryListPresenter instance) {
    CountryListMembersInjector.injectRepository(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private SubscriptionManagePresenter injectSubscriptionManagePresenter(
      SubscriptionManagePresenter instance) {
    SubscriptionManageMembersInjector.injectStore(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private PlanChangePresenter injectPlanChangePresenter(PlanChangePresenter instance) {
    PlanChangeMembersInjector.injectStore(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private PaymentMethodPresenter injectPaymentMethodPresenter(PaymentMethodPresenter instance) {
    PaymentMethodMembersInjector.injectRepository(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private LogoutPresenter injectLogoutPresenter(LogoutPresenter instance) {
    LogoutPresenterInjector.injectAccountModel(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private ProfileEditPresenter injectProfileEditPresenter(ProfileEditPresenter instance) {
    ProfileEditPresenterInjector.setSession(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private AccountVerificationPresenter injectAccountVerificationPresenter(
      AccountVerificationPresenter instance) {
    // Uses SessionPresenterInjector, a helper not named after this presenter, to set its session
    // model.
    SessionPresenterInjector.setSession(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private PaymentConfirmPresenter injectPaymentConfirmPresenter(PaymentConfirmPresenter instance) {
    PaymentConfirmMembersInjector.injectStore(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private BillingAddressPresenter injectBillingAddressPresenter(BillingAddressPresenter instance) {
    BillingAddressMembersInjector.injectRepository(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private InvoicesPresenter injectInvoicesPresenter(InvoicesPresenter instance) {
    InvoicesPresenterInjector.injectAccountModel(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  @CanIgnoreReturnValue
  private WalkthroughPresenter injectWalkthroughPresenter(WalkthroughPresenter instance) {
    WalkthroughPresenterInjector.setSession(instance, ModelFactory.create(modelModule));
    return instance;
  }
  
  /**
   * Only appModule has a setter. dataModule, modelModule and authModule are therefore always
   * defaulted in build, since nothing else assigns them.
   */
  public static final class Builder {
    private AppModule appModule;
    
    private DataModule dataModule;
    
    private ModelModule modelModule;
    
    private AuthModule authModule;
    
    private Builder() {}
    
    /**
     * Throws IllegalStateException when appModule was never set. Calling build twice yields two
     * components that share the same module objects but each cache their own Context and
     * preferences.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      return new DaggerAppComponent(this);
    }
    
    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects null right away, so the null check in build only catches a missing
      // call.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
  
  /**
   * An inner, non-static class, because injectVpnPresenter reads the enclosing component's
   * modelModule.
   */
  private final class ServiceComponent implements Injector {
    private Provider<Handler> handlerProvider;
    
    /**
     * Holds the one VpnPresenter this child hands to every ConnectivityService it injects.
     */
    private Provider<VpnPresenter> stateProvider;
    
    private Provider<SecurityTypeProvider> settingsProvider;
    
    private final AndroidModule androidModule;
    
    private ServiceComponent(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      initialize();
    }
    
    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck wraps each factory, so this child creates at most one VpnPresenter, one
      // main-looper Handler and one SecurityTypeProvider, each on first use.
      this.stateProvider = DoubleCheck.provider(StateFactory.create(androidModule));
      this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(androidModule));
      this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(androidModule));
    }
    
    @Override
    public void inject(ConnectivityService service) {
      injectConnectivityService(service);
    }
    
    @Override
    public void inject(VpnPresenter vpnPresenter) {
      injectVpnPresenter(vpnPresenter);
    }
    
    @CanIgnoreReturnValue
    private ConnectivityService injectConnectivityService(ConnectivityService instance) {
      // The presenter comes straight from AndroidModule.provideState. Its own fields are set only
      // if it is also passed to inject(VpnPresenter).
      ConnectivityServiceInjector.setPresenter(instance, stateProvider.get());
      return instance;
    }
    
    @CanIgnoreReturnValue
    private VpnPresenter injectVpnPresenter(VpnPresenter instance) {
      // The model is new on each call, while the handler and settings are this child's cached
      // instances. Two presenters injected here share the Handler but not the model.
      VpnPresenterInjector.injectDataManager(instance, ModelFactory.create(modelModule));
      VpnPresenterInjector.injectHandler(instance, handlerProvider.get());
      VpnPresenterInjector.injectSettingsHelper(instance, settingsProvider.get());
      return instance;
    }
  }
}
