/*
 * Drives a settings screen with three switches: auto-connect, kill switch and hotspot protection.
 * On first attach it copies the three saved flags from the store into the view. Each setter saves
 * its new flag, updates that one switch, and then passes all three current flags to the view's
 * checkConnectivityService, so the view always sees the full combination. Two info handlers open
 * popups built from fixed string resources.
 */
package rennoria.android.mvp.presenter;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.view.SecurityView;

public class AutoConnectPresenter extends BasePresenter<SecurityView> {

    RennoriaModel store;

    public AutoConnectPresenter() {
        super();
        // Fills the store field through the app component, so this must run before
        // onFirstViewAttach or any setter reads store.
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setAutoConnectIncluding(store.isAutoConnectEnabled());
        getViewState().setKillSwitchIncluding(store.isKillSwitchEnabled());
        getViewState().setHotSpotProtectionIncluding(store.isHotSpotProtectionEnabled());
    }

    public void setAutoConnect(boolean isActivated) {
        store.setAutoConnectEnabled(isActivated);
        getViewState().setAutoConnectIncluding(isActivated);
        refreshToggles();
    }

    public void setKillSwitch(boolean isActivated) {
        store.setKillSwitchEnabled(isActivated);
        getViewState().setKillSwitchIncluding(isActivated);
        refreshToggles();
    }

    public void setHotSpotProtection(boolean isActivated) {
        store.setHotSpotProtectionEnabled(isActivated);
        getViewState().setHotSpotProtectionIncluding(isActivated);
        refreshToggles();
    }

    private void refreshToggles() {
        // Reads all three flags back from the store after the write, not just the value that
        // changed.
        getViewState().checkConnectivityService(store.isAutoConnectEnabled(), store.isKillSwitchEnabled(), store.isHotSpotProtectionEnabled());
    }

    public void onAutoConnectInfoClick() {
        getViewState().showInfoPopupDialog(0,
                R.string.tv_auto_connect_info_title, R.string.tv_auto_connect_info_message);
    }

    public void onHotSpotInfoClick() {
        getViewState().showInfoPopupDialog(0,
                R.string.tv_auto_hot_spot_protection_info_title, R.string.tv_auto_hot_spot_protection_info_message);
    }

    public void onKillSwitchInfoClick() {

    }

    public void onProtectionInfoClick() {

    }

    public void onLogClick() {

    }

    public void onAdvancedClick() {

    }
}
