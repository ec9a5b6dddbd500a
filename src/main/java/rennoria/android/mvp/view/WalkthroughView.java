package rennoria.android.mvp.view;

public interface WalkthroughView extends com.a.a.i {

    /**
     * The flag is forwarded unchanged, so false still reaches every view.
     */
    void initCrashlytics(boolean shouldInit);

    void openWalkthroughScreen();

    void openAuthScreen();

    void openConnectionScreen();

    void openGoPremiumScreen();
}
