/*
 * Sets up the app process once at start. onCreate starts crash reporting, builds the dependency
 * graph, and then starts or stops the connectivity service from saved preferences before it
 * initializes the Twitter, OneSignal, Firebase, Facebook and Zendesk SDKs. Static accessors share
 * the app component with presenters, along with a session component that is created on demand and
 * can be cleared. Instance methods start or stop the connectivity foreground service and run at
 * most one transport helper process at a time.
 */
package rennoria.android.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import io.fabric.sdk.android.Fabric;

import rennoria.android.R;
import rennoria.android.config.ServerConfig;
import rennoria.android.config.kcptun.KcptunRunner;
import rennoria.android.config.obfs.ObfsRunner;
import rennoria.android.di.AppComponent;
import rennoria.android.di.DaggerAppComponent;
import rennoria.android.di.Injector;
import rennoria.android.di.module.AndroidModule;
import rennoria.android.di.module.AppModule;
import rennoria.android.mvp.model.preferences.AppPreferences;
import rennoria.android.service.setting.ConnectivityService;

public class RennoriaApplication extends Application {

    /**
     * Assigned only by initComponent during onCreate. getAppComponent returns null before that.
     */
    private static AppComponent appComponent;
    /**
     * Built from appComponent on the first getOrCreateSessionComponent call and kept until
     * clearSessionComponent nulls it. The next call then builds a fresh one.
     */
    private static Injector sessionComponent;

    /**
     * Both loggers are public static and stay null until initAnalytics and initFacebook have run
     * inside onCreate.
     */
    public static FirebaseAnalytics analytics;
    public static AppEventsLogger logger;

    /**
     * startTransportHelper stops both runners before it creates a new one, so at most one of these
     * two fields is non-null.
     */
    private KcptunRunner kcptunRunner;
    private ObfsRunner obfsRunner;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The support library's MultiDex must be installed here, before onCreate, so that classes
        // in secondary dex files can load when onCreate first uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crashlytics is set up first, so it is already running when the later init steps execute.
        Fabric.with(this, new Crashlytics());
        // Must run before any call to getAppComponent or getOrCreateSessionComponent, which would
        // otherwise return null or throw NullPointerException.
        initComponent();
        checkConnectivityService();
        initTwitter();
        initOneSignal();
        initAnalytics();
        initFacebook();
        // Zendesk takes three resource strings: the URL, the app id and the OAuth client id.
        ZendeskConfig.INSTANCE.init(this, getResources().getString(R.string.zd_url),
                getResources().getString(R.string.zd_appid), getResources().getString(R.string.zd_oauth));
    }

    private void initAnalytics() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    private void initFacebook() {
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        logger = AppEventsLogger.newLogger(this);
    }

    private void initComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this)).build();
    }

    private void initTwitter() {
        // DefaultLogger(3) sets the minimum log level to android.util.Log.DEBUG, which has the
        // value 3. The consumer key and secret come from string resources.
        final TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(3))
                .twitterAuthConfig(new TwitterAuthConfig(getString(R.string.twitter_consumer_key),
                        getString(R.string.twitter_consumer_secret)))
                .debug(true).build();
        Twitter.initialize(config);
    }

    private void initOneSignal() {
        // The builder options must be set before OneSignal.init reads them. Notifications received
        // while the app is in the foreground are shown as system notifications, and the device is
        // unsubscribed when the user turns notifications off.
        OneSignal.getCurrentOrNewInitBuilder().inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.init(this, getString(R.string.onesignal_google_project_number),
                getString(R.string.onesignal_app_id));
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Injector getSessionComponent() {
        return sessionComponent;
    }

    /**
     * Requires onCreate to have built appComponent. Later calls return the same instance until
     * clearSessionComponent runs.
     */
    public static Injector getOrCreateSessionComponent() {
        if (sessionComponent == null) {
            sessionComponent = appComponent.createServiceComponent(new AndroidModule());
        }
        return sessionComponent;
    }

    public static void clearSessionComponent() {
        sessionComponent = null;
    }

    public void startConnectivityService() {
        // ContextCompat uses startForegroundService on API 26 and above and startService below
        // that. On API 26+ the service must call startForeground soon after it starts.
        ContextCompat.startForegroundService(this, new Intent(this, ConnectivityService.class));
    }

    public void stopConnectivityService() {
        // Stopping a service that is not running does nothing.
        stopService(new Intent(this, ConnectivityService.class));
    }

    /**
     * The service runs while at least one of auto-connect, kill switch or hot-spot protection is on. All three false stops it.
     */
    public void updateConnectivityService(boolean autoConnect, boolean killSwitch, boolean hotSpotProtection) {
        if (autoConnect || killSwitch || hotSpotProtection) {
            startConnectivityService();
        } else {
            stopConnectivityService();
        }
    }

    /**
     * Applies the same rule as updateConnectivityService, but reads the three flags from
     * AppPreferences instead of taking them as arguments. onCreate calls it at start-up.
     */
    public void checkConnectivityService() {
        final AppPreferences preferences = new AppPreferences(this);
        if (preferences.isAutoConnectEnabled() || preferences.isKillSwitchEnabled() || preferences.isHotSpotProtectionEnabled()) {
            startConnectivityService();
        } else {
            stopConnectivityService();
        }
    }

    /**
     * Starts the helper program of the saved transport on its own thread, in place of any earlier
     * one: kcptun for 1, obfs-local for 2, none for 0. The OpenVPN profile of transports 1 and 2
     * connects to it on 127.0.0.1:1984, so this runs just before OpenVPN is started. A helper
     * runs until the next call or stopTransportHelper().
     */
    public void startTransportHelper() {
        stopTransportHelper();
        final ServerConfig config = new AppPreferences(this).getServerConfig();
        // With no saved config, nothing is started, and any earlier helper has already been
        // stopped above.
        if (config == null) {
            return;
        }
        // The port value picks the helper. Any value other than 1 or 2, for example 3, starts
        // nothing. kcptun receives the method string as its argument line, and obfs-local receives
        // the password string.
        if (config.getPort() == 1) {
            kcptunRunner = new KcptunRunner(this, config.getMethod());
            // Each runner blocks while it reads its child's output, so it runs on a new thread and
            // the caller returns at once.
            new Thread(kcptunRunner).start();
        } else if (config.getPort() == 2) {
            obfsRunner = new ObfsRunner(this, config.getPassword());
            new Thread(obfsRunner).start();
        }
    }

    /**
     * Ends the running helper program, if any. A child process does not end with the process that
     * started it.
     */
    public void stopTransportHelper() {
        if (kcptunRunner != null) {
            // Destroying the process closes its output, which ends the blocking read on the
            // runner's thread so that the thread can finish.
            kcptunRunner.stopProcess();
            // Nulling the field makes a repeated stopTransportHelper call a no-op.
            kcptunRunner = null;
        }
        if (obfsRunner != null) {
            obfsRunner.stopProcess();
            obfsRunner = null;
        }
    }
}
