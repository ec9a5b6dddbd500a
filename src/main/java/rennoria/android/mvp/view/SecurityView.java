/*
 * Declares the security screen's three feature toggles, a connectivity service check taking three
 * flags, and an info popup.
 */
package rennoria.android.mvp.view;

public interface SecurityView extends com.arellomobile.mvp.MvpView {

    void setHotSpotProtectionIncluding(boolean checked);

    void setKillSwitchIncluding(boolean checked);

    void setAutoConnectIncluding(boolean checked);

    void checkConnectivityService(boolean subscriptionActivated, boolean serviceInstalled, boolean isWifi);

    void showInfoPopupDialog(int titleRes, int messageRes, int iconRes);
}
