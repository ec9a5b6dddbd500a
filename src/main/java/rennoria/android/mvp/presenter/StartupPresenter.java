/*
 * Routes the app at launch to the auth, walkthrough, go-premium or connection screen based on the
 * cached active subscription, after setting up crash reporting.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.BuildConfig;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.plan.Subscription;
import rennoria.android.mvp.view.WalkthroughView;

public class StartupPresenter extends MvpPresenter<WalkthroughView> {

    RennoriaModel store;

    public StartupPresenter() {
        super();
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Crash reporting is switched on only for the "release" build type.
        getViewState().initCrashlytics(BuildConfig.BUILD_TYPE.equals("release"));
        Subscription subscription = store.getActiveSubscription();
        if (subscription == null) {
            getViewState().openAuthScreen();
            return;
        }
        // A note of "free" splits on the trial flag; every other note, such as "trial" or "paid",
        // opens the connection screen. The note must be non-null, because switching on a null
        // String throws NullPointerException.
        switch (subscription.getNote()) {
            case "free":
                if (subscription.isTrial()) {
                    getViewState().openWalkthroughScreen();
                } else {
                    getViewState().openGoPremiumScreen();
                }
                break;
            default:
                getViewState().openConnectionScreen();
                break;
        }
        // Remember the time of the first start
        if (store.getFirstStartTime() == 0L) {
            // Reached only when a subscription is cached; 0 means unset, so the first time is
            // saved once and then kept.
            store.setFirstStartTime(System.currentTimeMillis());
        }
    }
}
