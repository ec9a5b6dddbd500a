/*
 * Acts as the startup view for StartupPresenter and sets no layout of its own. It optionally
 * starts crash reporting. Each open method starts one next screen (walkthrough, auth, connection
 * or premium offer) and then finishes itself.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import rennoria.android.mvp.presenter.StartupPresenter;
import rennoria.android.mvp.view.WalkthroughView;

/**
 * Splash screen activity launcher.
 */
public class SplashActivity extends MvpAppCompatActivity implements WalkthroughView {

    StartupPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initCrashlytics(boolean enable) {
        // Fabric with Crashlytics is started only when enable is true; false leaves crash
        // reporting off.
        if (enable) Fabric.with(this, new Crashlytics());
    }

    @Override
    public void openWalkthroughScreen() {
        startActivity(new Intent(this, WalkthroughActivity.class));
        // Finishing after starting the next screen removes the splash from the back stack, so back
        // cannot return to it.
        finish();
    }

    @Override
    public void openAuthScreen() {
        startActivity(new Intent(this, AuthActivity.class));
        finish();
    }

    @Override
    public void openConnectionScreen() {
        startActivity(new Intent(this, ConnectionActivity.class));
        finish();
    }

    @Override
    public void openGoPremiumScreen() {
        startActivity(new Intent(this, GoPremiumActivity.class));
        finish();
    }
}
