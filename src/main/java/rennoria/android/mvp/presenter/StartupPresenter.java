package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.BuildConfig;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.plan.Subscription;
import rennoria.android.mvp.view.WalkthroughView;

public class StartupPresenter extends g<WalkthroughView> {

    RennoriaModel store;

    public StartupPresenter() {
        super();
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    protected void a() {
        super.a();
        // Crash reporting is on only for the release build type.
        c().initCrashlytics(BuildConfig.BUILD_TYPE.equals("release"));
        // With no stored subscription the method returns early, so the first-start time is not
        // recorded.
        Subscription subscription = store.getActiveSubscription();
        if (subscription == null) {
            c().openAuthScreen();
            return;
        }
        // A null note throws NullPointerException in this switch. "free" goes to walkthrough or
        // go-premium by trial flag. Any other note opens the connection screen.
        switch (subscription.getNote()) {
            case "free":
                if (subscription.isTrial()) {
                    c().openWalkthroughScreen();
                } else {
                    c().openGoPremiumScreen();
                }
                break;
            default:
                c().openConnectionScreen();
                break;
        }
        // Remember the time of the first start
        if (store.getSyncTime() == 0L) {
            store.setSyncTime(System.currentTimeMillis());
        }
    }
}
