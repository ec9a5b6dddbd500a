package rennoria.android.mvp.view;

import android.content.BroadcastReceiver;
import android.content.ServiceConnection;

import com.arellomobile.mvp.MvpView;

import de.blinkt.openvpn.VpnProfile;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.ui.drawer.DrawerItem;

import java.util.ArrayList;

/**
 * Contract for the VPN screen. Several methods pass Android objects across, so service binding and
 * receiver registration run in the view, which owns the Context.
 */
public interface VpnView extends MvpView {

    void showFragmentContainer();
    void hideFragmentContainer();
    void notifyFragmentAboutBackPressed();
    void closeDrawer();
    void openDrawer();
    void showMyAccountFragment();
    void showInfoDialog(String title, String message);
    void showManageSubscriptionFragment(Subscription server);
    void showBillingDetailsFragment(Subscription server);
    void successCreateProxyToken(Credentials user);
    void showWebPage(String description);
    void logStartConnecting();
    void stopConnectivityService();
    void startOpenVpn(VpnProfile vpnProfile);
    void onCountrySelected(NamedItem item);
    void showErrorMessage(int icon);
    void showChangeCountryDialog(String title);
    void showAuthScreen(String subtitle);
    void shareFacebook(int iconId, String label);
    void logStopConnecting(long duration);
    void showZendeskSupportScreen(long in_bytes);
    void restoreSelectedOption(int progress);
    void showSettingsFragment();
    void showParsedVpnProfileConfig(VpnProfile vpnProfile);
    void showInvoicesFragment(Subscription server);
    void logConnect(int resId);
    void composeTweet(int code, String error);

    void showEmailClient(String mess, int id, int color);

    void showErrorMessage(String mess);

    void showConnectToState();

    void showErrorState(boolean status, String description);

    void softWareVersionDeprecated();

    void handleFbClick(String t);

    void showConnectingState();

    void showConnectedState();

    void showTrafficTexts(int id, int color);

    void finishScreen();

    void startVpn();

    void initDrawer(ArrayList<DrawerItem> items);

    void showToast(int at, int totalTunnel);

    void showInfoPopupDialog(int at, int attempts, int tunnels);

    void logDisconnect(long duration);

    void showTraffic(long in, long out);

    void unbindOpenVpnService(ServiceConnection connection);

    /**
     * Android matches an unbind by connection instance, so unbindOpenVpnService must get the same
     * ServiceConnection that was passed here.
     */
    void bindOpenVpnService(ServiceConnection connection);

    void registerTargetReceiver(BroadcastReceiver receiver, String action);

    void unregisterTargetReceiver(BroadcastReceiver receiver);
}
