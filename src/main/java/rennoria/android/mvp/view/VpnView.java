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

    void showSpinner();
    void hideSpinner();
    void showUpdate();
    void hideUpdate();
    void showConfirm();
    void hideConfirm();
    void showTitleMessage(String title, String message);
    void showServer(Subscription server);
    void hideServer(Subscription server);
    void showUser(Credentials user);
    void showDescription(String description);
    void showConnected();
    void showDisconnected();
    void setVpnProfile(VpnProfile vpnProfile);
    void showNamedItem(NamedItem item);
    void setIcon(int icon);
    void setTitle(String title);
    void setSubtitle(String subtitle);
    void setMessage(int iconId, String label);
    void setDuration(long duration);
    void setBytes(long in_bytes);
    void setConnectionOption(int progress);
    void clearAll();
    void removeVpnProfile(VpnProfile vpnProfile);
    void selectServer(Subscription server);
    void showErrorCode(int resId);
    void showMessageWithCode(int code, String error);

    void showTextWithColors(String mess, int id, int color);

    void showText(String mess);

    void showEmptyState();

    void showStatus(boolean status, String description);

    void refresh();

    void showHint(String t);

    void showRetry();

    void hideRetry();

    void setColors(int id, int color);

    void showLoading();

    void hideLoading();

    void showServers(ArrayList<DrawerItem> items);

    void showProgress(int at, int totalTunnel);

    void showProgressDetails(int at, int attempts, int tunnels);

    void showDuration(long duration);

    void showTraffic(long in, long out);

    void unbindVpnService(ServiceConnection connection);

    /**
     * Android matches an unbind by connection instance, so unbindVpnService must get the same
     * ServiceConnection that was passed here.
     */
    void bindVpnService(ServiceConnection connection);

    void registerReceiverForAction(BroadcastReceiver receiver, String action);

    void registerReceiver2(BroadcastReceiver receiver);
}
