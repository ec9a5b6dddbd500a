/*
 * Declares what the main VPN screen can be asked to do. This covers drawer and fragment
 * navigation, connection state displays, traffic readouts, sharing and support actions, log calls,
 * and binding to the OpenVPN service and broadcast receivers. It extends MvpView, so a presenter
 * reaches it through Moxy. Many calls take Android resource ids rather than text. showErrorMessage
 * is overloaded to accept either a resource id or a String.
 */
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

public interface VpnView extends MvpView {

    void showFragmentContainer();
    void hideFragmentContainer();
    void notifyFragmentAboutBackPressed();
    void closeDrawer();
    void openDrawer();
    void showMyAccountFragment();
    void showInfoDialog(String title, String message);
    void showManageSubscriptionFragment(Subscription subscription);
    void showBillingDetailsFragment(Subscription subscription);
    void successCreateProxyToken(Credentials credentials);
    void showWebPage(String url);
    void logStartConnecting();
    void stopConnectivityService();
    void startOpenVpn(VpnProfile vpnProfile);
    void onCountrySelected(NamedItem item);
    /**
     * Takes a string resource id. The String overload below takes ready text instead.
     */
    void showErrorMessage(int resId);
    void showChangeCountryDialog(String oldName);
    void showAuthScreen(String email);
    void shareFacebook(int msgStringId, String comment);
    void logStopConnecting(long duration);
    void showZendeskSupportScreen(long userId);
    void restoreSelectedOption(int option);
    void showSettingsFragment();
    void showParsedVpnProfileConfig(VpnProfile vpnProfile);
    void showInvoicesFragment(Subscription subscription);
    void logConnect(int protocol);
    void composeTweet(int codeStringId, String additionalInfo);

    void showEmailClient(String msg, int msgStringId, int commentStringId);

    void showErrorMessage(String text);

    void showConnectToState();

    void showErrorState(boolean error, String reason);

    void softWareVersionDeprecated();

    void handleFbClick(String path);

    void showConnectingState();

    void showConnectedState();

    void showTrafficTexts(int receivedStringId, int sentStringId);

    void finishScreen();

    void startVpn();

    void initDrawer(ArrayList<DrawerItem> items);

    void showToast(int resourceId, int length);

    void showInfoPopupDialog(int icon, int title, int message);

    void logDisconnect(long duration);

    /**
     * Receives raw long counters, whereas showTrafficTexts takes string resource ids.
     */
    void showTraffic(long received, long sent);

    void unbindOpenVpnService(ServiceConnection serviceConnection);

    /**
     * Android matches an unbind by connection instance, so unbindOpenVpnService must get the same
     * ServiceConnection that was passed here.
     */
    void bindOpenVpnService(ServiceConnection serviceConnection);

    /**
     * Android matches an unregister by receiver instance, so unregisterTargetReceiver must get the
     * same BroadcastReceiver object that was passed here.
     */
    void registerTargetReceiver(BroadcastReceiver receiver, String action);

    void unregisterTargetReceiver(BroadcastReceiver receiver);
}
