/*
 * Declares the walkthrough view's calls: an initCrashlytics flag and opening four screens.
 */
package rennoria.android.mvp.view;

public interface WalkthroughView extends com.arellomobile.mvp.MvpView {

    void initCrashlytics(boolean shouldInit);

    void openWalkthroughScreen();

    void openAuthScreen();

    void openConnectionScreen();

    void openGoPremiumScreen();
}
