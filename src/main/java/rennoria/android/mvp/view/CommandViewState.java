package rennoria.android.mvp.view;

import android.content.BroadcastReceiver;
import android.content.ServiceConnection;

import java.util.ArrayList;

import de.blinkt.openvpn.VpnProfile;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.ui.drawer.DrawerItem;

/**
 * A view state that records view commands and applies them to the attached views.
 */
public class CommandViewState extends com.a.a.b.a_2<VpnView> implements VpnView {
    /**
     * A Command Class for initializing the drawer with its items.
     */
    public class InitDrawerCommand extends com.a.a.b.b<VpnView> {

        /**
         * The list is stored by reference, not copied. Items the caller adds or removes after
         * showServers returns are what a later a() call passes on.
         */
        public final ArrayList<DrawerItem> drawerItems;

        InitDrawerCommand(ArrayList<DrawerItem> drawerItems) {

            // Passes com.a.a.b.a.a_2.class. The same class is passed only by
            // CountrySelectedCommand, both commands using the
            // string "setupTraffic", ShowErrorStateCommand, and the show and hide fragment
            // container commands. Every other command passes com.a.a.b.a.c.class.
            super("initDrawer", com.a.a.b.a.a_2.class);
            this.drawerItems = drawerItems;
        }

        /**
         * Each command's a(VpnView) makes exactly one call on the given view, using the values
         * captured in its constructor, and changes no other state. The method it calls is the one
         * whose CommandViewState override creates the command; here that is showServers.
         */
        @Override
        public void a(VpnView viewState) {
            viewState.showServers(drawerItems);
        }
    }

    /**
     * A Command Class for registering a target receiver for an action.
     */
    public class RegisterTargetReceiverCommand extends com.a.a.b.b<VpnView> {

        /**
         * Holding the receiver keeps that object reachable for as long as this command is
         * reachable. Both values are stored without a null check.
         */
        public final BroadcastReceiver receiver;

        public final String action;

        RegisterTargetReceiverCommand(BroadcastReceiver receiver, String action) {

            super("registerTargetReceiver", com.a.a.b.a.c.class);
            this.receiver = receiver;
            this.action = action;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.registerReceiverForAction(receiver, action);
        }
    }

    /**
     * A Command Class for unregistering the target receiver.
     */
    public class UnregisterTargetReceiverCommand extends com.a.a.b.b<VpnView> {

        public final BroadcastReceiver receiver;

        UnregisterTargetReceiverCommand(BroadcastReceiver receiver) {

            // The command is created by registerReceiver2 and calls registerReceiver2 on the view.
            super("unregisterTargetReceiver", com.a.a.b.a.c.class);
            this.receiver = receiver;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.registerReceiver2(receiver);
        }
    }

    /**
     * A Command Class for showing a toast.
     */
    public class ShowToastCommand extends com.a.a.b.b<VpnView> {

        /**
         * Both ints are stored as given with no range check. Created by showProgress, which this
         * command calls.
         */
        public final int messageResId, duration;

        ShowToastCommand(int messageResId, int duration) {

            super("showToast", com.a.a.b.a.c.class);
            this.messageResId = messageResId;
            this.duration = duration;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showProgress(messageResId, duration);
        }
    }

    /**
     * A Command Class for finishing the screen.
     */
    public class FinishScreenCommand extends com.a.a.b.b<VpnView> {

        /**
         * Carries no data. showLoading still builds a new instance on every call, and this command
         * calls showLoading.
         */
        FinishScreenCommand() {

            super("finishScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showLoading();
        }
    }

    /**
     * A Command Class for starting the VPN.
     */
    public class StartVpnCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by hideLoading, and calls hideLoading.
         */
        StartVpnCommand() {

            super("startVpn", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * A Command Class for logging a connection.
     */
    public class LogConnectCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showErrorCode. logState is passed on unchanged.
         */
        public final int logState;

        LogConnectCommand(int logState) {

            super("logConnect", com.a.a.b.a.c.class);
            this.logState = logState;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showErrorCode(logState);
        }
    }

    /**
     * A Command Class for logging a disconnection.
     */
    public class LogDisconnectCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showDuration. The value is passed on as is, with no unit conversion here.
         */
        public final long timestamp;

        LogDisconnectCommand(long timestamp) {

            super("logDisconnect", com.a.a.b.a.c.class);
            this.timestamp = timestamp;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showDuration(timestamp);
        }
    }

    /**
     * A Command Class for logging the start of connecting.
     */
    public class LogStartConnectingCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showConnected, and calls showConnected.
         */
        LogStartConnectingCommand() {

            super("logStartConnecting", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showConnected();
        }
    }

    /**
     * A Command Class for logging the stop of connecting.
     */
    public class LogStopConnectingCommand extends com.a.a.b.b<VpnView> {

        /**
         * Same payload type as LogDisconnectCommand, but created by setDuration and calls
         * setDuration.
         */
        public final long timestamp;

        LogStopConnectingCommand(long timestamp) {

            super("logStopConnecting", com.a.a.b.a.c.class);
            this.timestamp = timestamp;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setDuration(timestamp);
        }
    }

    /**
     * A Command Class for starting open vpn connection.
     */
    public class StartOpenVpnCommand extends com.a.a.b.b<VpnView> {

        /**
         * The profile is held by reference. Every replay passes this same object to setVpnProfile
         * in whatever state it is in at that moment.
         */
        public final VpnProfile vpnProfile;

        StartOpenVpnCommand(VpnProfile vpnProfile) {

            super("startOpenVpn", com.a.a.b.a.c.class);
            this.vpnProfile = vpnProfile;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setVpnProfile(vpnProfile);
        }
    }

    /**
     * A Command Class for stopping connectivity service.
     */
    public class StopConnectivityServiceCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showDisconnected, and calls showDisconnected.
         */
        StopConnectivityServiceCommand() {

            super("stopConnectivityService", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showDisconnected();
        }
    }

    /**
     * A Command Class for binding open vpn service.
     */
    public class BindOpenVpnServiceCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by bindVpnService. Every replay passes the same ServiceConnection instance to
         * bindVpnService again.
         */
        public final ServiceConnection connection;

        BindOpenVpnServiceCommand(ServiceConnection connection) {

            super("bindOpenVpnService", com.a.a.b.a.c.class);
            this.connection = connection;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.bindVpnService(connection);
        }
    }

    /**
     * A Command Class for unbinding open vpn service.
     */
    public class UnbindOpenVpnServiceCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by unbindVpnService. Like the bind command, it holds the caller's
         * ServiceConnection object itself.
         */
        public final ServiceConnection connection;

        UnbindOpenVpnServiceCommand(ServiceConnection connection) {

            super("unbindOpenVpnService", com.a.a.b.a.c.class);
            this.connection = connection;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.unbindVpnService(connection);
        }
    }

    /**
     * A Command Class notifying that a country was selected.
     */
    public class CountrySelectedCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showNamedItem. The NamedItem is kept by reference.
         */
        public final NamedItem country;

        CountrySelectedCommand(NamedItem country) {

            super("onCountrySelected", com.a.a.b.a.a_2.class);
            this.country = country;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showNamedItem(country);
        }
    }

    /**
     * A Command Class for showing error message as string.
     */
    public class ShowErrorMessageTextCommand extends com.a.a.b.b<VpnView> {

        /**
         * Passes the string "showErrorMessage" to super, the same string as
         * ShowErrorMessageCodeCommand. The two differ in payload and in the VpnView method they
         * call: showText here, setIcon there.
         */
        public final String errorMessage;

        ShowErrorMessageTextCommand(String errorMessage) {

            super("showErrorMessage", com.a.a.b.a.c.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showText(errorMessage);
        }
    }

    /**
     * A Command Class for showing error message given as an int value.
     */
    public class ShowErrorMessageCodeCommand extends com.a.a.b.b<VpnView> {

        /**
         * Same string for super as ShowErrorMessageTextCommand. The int is passed on to setIcon
         * unchanged, with no range check.
         */
        public final int errorCode;

        ShowErrorMessageCodeCommand(int errorCode) {

            super("showErrorMessage", com.a.a.b.a.c.class);
            this.errorCode = errorCode;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setIcon(errorCode);
        }
    }

    /**
     * A Command Class indicating succeeded proxy token creation.
     */
    public class SuccessCreateProxyTokenCommand extends com.a.a.b.b<VpnView> {

        /**
         * The Credentials object stays reachable for as long as this command does, and it is
         * handed to showUser on each replay.
         */
        public final Credentials proxyToken;

        SuccessCreateProxyTokenCommand(Credentials proxyToken) {

            super("successCreateProxyToken", com.a.a.b.a.c.class);
            this.proxyToken = proxyToken;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showUser(proxyToken);
        }
    }

    /**
     * A Command Class for setting up traffic values given as long values.
     */
    public class SetupTrafficLongCommand extends com.a.a.b.b<VpnView> {

        /**
         * Passes "setupTraffic" and com.a.a.b.a.a_2.class, both identical to
         * SetupTrafficIntCommand. This one carries long values and calls showTraffic, while the
         * other carries int values and calls setColors.
         */
        public final long uploadBytes, downloadBytes;

        SetupTrafficLongCommand(long uploadBytes, long downloadBytes) {

            super("setupTraffic", com.a.a.b.a.a_2.class);
            this.uploadBytes = uploadBytes;
            this.downloadBytes = downloadBytes;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showTraffic(uploadBytes, downloadBytes);
        }
    }

    /**
     * A Command Class for setting up traffic values given as integer values.
     */
    public class SetupTrafficIntCommand extends com.a.a.b.b<VpnView> {

        /**
         * The int counterpart of SetupTrafficLongCommand, created by setColors. The values are
         * stored as given, and no conversion to or from the long variant takes place.
         */
        public final int uploadSpeed, downloadSpeed;

        SetupTrafficIntCommand(int uploadSpeed, int downloadSpeed) {

            super("setupTraffic", com.a.a.b.a.a_2.class);
            this.uploadSpeed = uploadSpeed;
            this.downloadSpeed = downloadSpeed;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setColors(uploadSpeed, downloadSpeed);
        }
    }

    /**
     * A Command Class for showing the change country dialog.
     */
    public class ShowChangeCountryDialogCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by setTitle. The String is passed on as is, null included.
         */
        public final String title;

        ShowChangeCountryDialogCommand(String title) {

            super("showChangeCountryDialog", com.a.a.b.a.c.class);
            this.title = title;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setTitle(title);
        }
    }

    /**
     * A Command Class indicating Connect To state.
     */
    public class ShowConnectToStateCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showEmptyState, and calls showEmptyState.
         */
        ShowConnectToStateCommand() {

            super("showConnectToState", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showEmptyState();
        }
    }

    /**
     * A Command Class indicating Connecting state.
     */
    public class ShowConnectingStateCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showRetry, and calls showRetry.
         */
        ShowConnectingStateCommand() {

            super("showConnectingState", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showRetry();
        }
    }

    /**
     * A Command Class indicating Connected state.
     */
    public class ShowConnectedStateCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by hideRetry, and calls hideRetry.
         */
        ShowConnectedStateCommand() {

            super("showConnectedState", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.hideRetry();
        }
    }

    /**
     * A Command Class for showing an error state.
     */
    public class ShowErrorStateCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showStatus. The flag and the message are passed together, in the same order
         * as the constructor takes them.
         */
        public final boolean isError;

        public final String message;

        ShowErrorStateCommand(boolean isError, String message) {

            super("showErrorState", com.a.a.b.a.a_2.class);
            this.isError = isError;
            this.message = message;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showStatus(isError, message);
        }
    }

    /**
     * A Command Class for showing the fragment container.
     */
    public class ShowFragmentContainerCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showSpinner. Paired with HideFragmentContainerCommand, and both pass
         * com.a.a.b.a.a_2.class.
         */
        ShowFragmentContainerCommand() {

            super("showFragmentContainer", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showSpinner();
        }
    }

    /**
     * A Command Class for hiding the fragment container.
     */
    public class HideFragmentContainerCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by hideSpinner, and calls hideSpinner.
         */
        HideFragmentContainerCommand() {

            super("hideFragmentContainer", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.hideSpinner();
        }
    }

    /**
     * A Command Class for notifying a fragment about pressing the back button.
     */
    public class NotifyBackPressedCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showUpdate, and calls showUpdate.
         */
        NotifyBackPressedCommand() {

            super("notifyFragmentAboutBackPressed", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showUpdate();
        }
    }

    /**
     * A Command Class for closing the drawer.
     */
    public class CloseDrawerCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by hideUpdate, and calls hideUpdate.
         */
        CloseDrawerCommand() {

            super("closeDrawer", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.hideUpdate();
        }
    }

    /**
     * A Command Class for opening the drawer.
     */
    public class OpenDrawerCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showConfirm, and calls showConfirm.
         */
        OpenDrawerCommand() {

            super("openDrawer", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showConfirm();
        }
    }

    /**
     * A Command Class for showing the my account fragment.
     */
    public class ShowMyAccountFragmentCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by hideConfirm, and calls hideConfirm.
         */
        ShowMyAccountFragmentCommand() {

            super("showMyAccountFragment", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.hideConfirm();
        }
    }

    /**
     * A Command Class for opening the management of the subscription.
     */
    public class ShowManageSubscriptionFragmentCommand extends com.a.a.b.b<VpnView> {

        /**
         * The three Subscription commands each keep the caller's Subscription object. This one is
         * created by showServer and calls showServer.
         */
        public final Subscription subscription;

        ShowManageSubscriptionFragmentCommand(Subscription subscription) {

            super("showManageSubscriptionFragment", com.a.a.b.a.c.class);
            this.subscription = subscription;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showServer(subscription);
        }
    }

    /**
     * A Command Class for opening the billing details.
     */
    public class ShowBillingDetailsFragmentCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by hideServer, and calls hideServer with the stored Subscription.
         */
        public final Subscription subscription;

        ShowBillingDetailsFragmentCommand(Subscription subscription) {

            super("showBillingDetailsFragment", com.a.a.b.a.c.class);
            this.subscription = subscription;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.hideServer(subscription);
        }
    }

    /**
     * A Command Class for showing invoices of the subscription.
     */
    public class ShowInvoicesFragmentCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by selectServer, and calls selectServer with the stored Subscription.
         */
        public final Subscription subscription;

        ShowInvoicesFragmentCommand(Subscription subscription) {

            super("showInvoicesFragment", com.a.a.b.a.c.class);
            this.subscription = subscription;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.selectServer(subscription);
        }
    }

    /**
     * A Command Class for showing the settings fragment.
     */
    public class ShowSettingsFragmentCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by clearAll, and calls clearAll.
         */
        ShowSettingsFragmentCommand() {

            super("showSettingsFragment", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.clearAll();
        }
    }

    /**
     * A Command Class for showing the auth screen
     */
    public class ShowAuthScreenCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by setSubtitle. The String is passed on unchanged.
         */
        public final String email;

        ShowAuthScreenCommand(String email) {

            super("showAuthScreen", com.a.a.b.a.c.class);
            this.email = email;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setSubtitle(email);
        }
    }

    /**
     * A Command Class for showing an info dialog.
     */
    public class ShowInfoDialogCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showTitleMessage. title is the first argument and message the second, both
         * here and in the call.
         */
        public final String title, message;

        ShowInfoDialogCommand(String title, String message) {

            super("showInfoDialog", com.a.a.b.a.c.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showTitleMessage(title, message);
        }
    }

    /**
     * A Command Class for restoring the selected option.
     */
    public class RestoreSelectedOptionCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by setConnectionOption. The int is passed on without a bounds check.
         */
        public final int optionIndex;

        RestoreSelectedOptionCommand(int optionIndex) {

            super("restoreSelectedOption", com.a.a.b.a.c.class);
            this.optionIndex = optionIndex;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setConnectionOption(optionIndex);
        }
    }

    /**
     * A Command Class for showing web page.
     */
    public class ShowWebPageCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showDescription. The String is passed on unchanged.
         */
        public final String url;

        ShowWebPageCommand(String url) {

            super("showWebPage", com.a.a.b.a.c.class);
            this.url = url;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showDescription(url);
        }
    }

    /**
     * A Command Class for handling a Facebook click.
     */
    public class HandleFbClickCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showHint. The String is passed on unchanged.
         */
        public final String pageUrl;

        HandleFbClickCommand(String pageUrl) {

            super("handleFbClick", com.a.a.b.a.c.class);
            this.pageUrl = pageUrl;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showHint(pageUrl);
        }
    }

    /**
     * A Command Class for showing an email client.
     */
    public class ShowEmailClientCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showTextWithColors. The String comes first, followed by the two ints in
         * constructor order.
         */
        public final String subject;

        public final int titleResId, chooserTitleResId;

        ShowEmailClientCommand(String subject, int titleResId, int chooserTitleResId) {

            super("showEmailClient", com.a.a.b.a.c.class);
            this.subject = subject;
            this.titleResId = titleResId;
            this.chooserTitleResId = chooserTitleResId;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showTextWithColors(subject, titleResId, chooserTitleResId);
        }
    }

    /**
     * A Command Class for composing a tweet.
     */
    public class ComposeTweetCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showMessageWithCode. The int comes before the String, both here and in the
         * call.
         */
        public final int tweetCode;

        public final String tweetText;

        ComposeTweetCommand(int tweetCode, String tweetText) {

            super("composeTweet", com.a.a.b.a.c.class);
            this.tweetCode = tweetCode;
            this.tweetText = tweetText;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showMessageWithCode(tweetCode, tweetText);
        }
    }

    /**
     * A Command Class for sharing via Facebook.
     */
    public class ShareFacebookCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by setMessage. The int comes before the String, both here and in the call.
         */
        public final int shareId;

        public final String shareText;

        ShareFacebookCommand(int shareId, String shareText) {

            super("shareFacebook", com.a.a.b.a.c.class);
            this.shareId = shareId;
            this.shareText = shareText;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setMessage(shareId, shareText);
        }
    }

    /**
     * A Command Class for showing a parsed VPN profile config.
     */
    public class ShowParsedVpnProfileConfigCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by removeVpnProfile. The profile is held by reference and passed on as is.
         */
        public final VpnProfile vpnProfile;

        ShowParsedVpnProfileConfigCommand(VpnProfile vpnProfile) {

            super("showParsedVpnProfileConfig", com.a.a.b.a.c.class);
            this.vpnProfile = vpnProfile;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.removeVpnProfile(vpnProfile);
        }
    }

    /**
     * A Command Class for showing the Zendesk support screen.
     */
    public class ShowZendeskSupportCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by setBytes. The long is passed on unchanged.
         */
        public final long ticketId;

        ShowZendeskSupportCommand(long ticketId) {

            super("showZendeskSupportScreen", com.a.a.b.a.c.class);
            this.ticketId = ticketId;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.setBytes(ticketId);
        }
    }

    /**
     * A Command Class indicating that the software version is deprecated.
     */
    public class SoftwareVersionDeprecatedCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by refresh, and calls refresh.
         */
        SoftwareVersionDeprecatedCommand() {

            super("softWareVersionDeprecated", com.a.a.b.a.c.class);
        }

        @Override
        public void a(VpnView viewState) {
            viewState.refresh();
        }
    }

    /**
     * A Command Class for showing an info popup dialog.
     */
    public class ShowInfoPopupDialogCommand extends com.a.a.b.b<VpnView> {

        /**
         * Created by showProgressDetails. The three ints keep their constructor order in the call.
         */
        public final int titleResId, messageResId, buttonResId;

        ShowInfoPopupDialogCommand(int titleResId, int messageResId, int buttonResId) {

            super("showInfoPopupDialog", com.a.a.b.a.c.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.buttonResId = buttonResId;
        }

        @Override
        public void a(VpnView viewState) {
            viewState.showProgressDetails(titleResId, messageResId, buttonResId);
        }
    }

    /**
     * Every VpnView override in this class works the same way. It builds a new command, passes it
     * to a.a, makes the same call on each element of b, and then passes that same command to a.b.
     * The command is built and given to a.a even when no element of b is called.
     */
    @Override
    public void showNamedItem(NamedItem country) {

        CountrySelectedCommand countrySelectedCommand = new CountrySelectedCommand(country);
        // a.a always runs before any element of b is called, and it runs even when b is null or
        // empty.
        a.a(countrySelectedCommand);

        // When b is null or empty, no element is called and a.b is skipped, so the command has
        // only gone through a.a.
        if (b != null && !b.isEmpty()) {

            // Elements are called in b's iteration order with the arguments unchanged. If one of
            // them throws, the elements after it are not called and a.b does not run.
            for (VpnView viewState : b) {
                viewState.showNamedItem(country);
            }

            // This is the same instance that was given to a.a. The call is reached only after
            // every element of b returned normally.
            a.b(countrySelectedCommand);
        }
    }

    @Override
    public void showEmptyState() {

        ShowConnectToStateCommand showConnectToStateCommand = new ShowConnectToStateCommand();
        a.a(showConnectToStateCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showEmptyState();
            }

            a.b(showConnectToStateCommand);
        }
    }

    @Override
    public void showRetry() {

        ShowConnectingStateCommand showConnectingStateCommand = new ShowConnectingStateCommand();
        a.a(showConnectingStateCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showRetry();
            }

            a.b(showConnectingStateCommand);
        }
    }

    @Override
    public void hideRetry() {

        ShowConnectedStateCommand showConnectedStateCommand = new ShowConnectedStateCommand();
        a.a(showConnectedStateCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.hideRetry();
            }

            a.b(showConnectedStateCommand);
        }
    }

    @Override
    public void showStatus(boolean isError, String message) {

        ShowErrorStateCommand showErrorStateCommand = new ShowErrorStateCommand(isError, message);
        a.a(showErrorStateCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showStatus(isError, message);
            }

            a.b(showErrorStateCommand);
        }
    }

    @Override
    public void setBytes(long ticketId) {

        ShowZendeskSupportCommand showZendeskSupportCommand = new ShowZendeskSupportCommand(ticketId);
        a.a(showZendeskSupportCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setBytes(ticketId);
            }

            a.b(showZendeskSupportCommand);
        }
    }

    @Override
    public void showSpinner() {

        ShowFragmentContainerCommand showFragmentContainerCommand = new ShowFragmentContainerCommand();
        a.a(showFragmentContainerCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showSpinner();
            }

            a.b(showFragmentContainerCommand);
        }
    }

    @Override
    public void hideSpinner() {

        HideFragmentContainerCommand hideFragmentContainerCommand = new HideFragmentContainerCommand();
        a.a(hideFragmentContainerCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.hideSpinner();
            }

            a.b(hideFragmentContainerCommand);
        }
    }

    @Override
    public void showUpdate() {

        NotifyBackPressedCommand notifyBackPressedCommand = new NotifyBackPressedCommand();
        a.a(notifyBackPressedCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showUpdate();
            }

            a.b(notifyBackPressedCommand);
        }
    }

    @Override
    public void hideUpdate() {

        CloseDrawerCommand closeDrawerCommand = new CloseDrawerCommand();
        a.a(closeDrawerCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.hideUpdate();
            }

            a.b(closeDrawerCommand);
        }
    }

    @Override
    public void showConfirm() {

        OpenDrawerCommand openDrawerCommand = new OpenDrawerCommand();
        a.a(openDrawerCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showConfirm();
            }

            a.b(openDrawerCommand);
        }
    }

    @Override
    public void hideConfirm() {

        ShowMyAccountFragmentCommand showMyAccountFragmentCommand = new ShowMyAccountFragmentCommand();
        a.a(showMyAccountFragmentCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.hideConfirm();
            }

            a.b(showMyAccountFragmentCommand);
        }
    }

    @Override
    public void showServer(Subscription subscription) {

        ShowManageSubscriptionFragmentCommand showManageSubscriptionFragmentCommand = new ShowManageSubscriptionFragmentCommand(subscription);
        a.a(showManageSubscriptionFragmentCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showServer(subscription);
            }

            a.b(showManageSubscriptionFragmentCommand);
        }
    }

    @Override
    public void hideServer(Subscription subscription) {

        ShowBillingDetailsFragmentCommand showBillingDetailsFragmentCommand = new ShowBillingDetailsFragmentCommand(subscription);
        a.a(showBillingDetailsFragmentCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.hideServer(subscription);
            }

            a.b(showBillingDetailsFragmentCommand);
        }
    }

    @Override
    public void selectServer(Subscription subscription) {

        ShowInvoicesFragmentCommand showInvoicesFragmentCommand = new ShowInvoicesFragmentCommand(subscription);
        a.a(showInvoicesFragmentCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.selectServer(subscription);
            }

            a.b(showInvoicesFragmentCommand);
        }
    }

    @Override
    public void clearAll() {

        ShowSettingsFragmentCommand showSettingsFragmentCommand = new ShowSettingsFragmentCommand();
        a.a(showSettingsFragmentCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.clearAll();
            }

            a.b(showSettingsFragmentCommand);
        }
    }

    @Override
    public void setSubtitle(String email) {

        ShowAuthScreenCommand showAuthScreenCommand = new ShowAuthScreenCommand(email);
        a.a(showAuthScreenCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setSubtitle(email);
            }

            a.b(showAuthScreenCommand);
        }
    }

    @Override
    public void showTitleMessage(String title, String message) {

        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(title, message);
        a.a(showInfoDialogCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showTitleMessage(title, message);
            }

            a.b(showInfoDialogCommand);
        }
    }

    @Override
    public void setConnectionOption(int optionIndex) {

        RestoreSelectedOptionCommand restoreSelectedOptionCommand = new RestoreSelectedOptionCommand(optionIndex);
        a.a(restoreSelectedOptionCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setConnectionOption(optionIndex);
            }

            a.b(restoreSelectedOptionCommand);
        }
    }

    @Override
    public void showDescription(String url) {

        ShowWebPageCommand showWebPageCommand = new ShowWebPageCommand(url);
        a.a(showWebPageCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showDescription(url);
            }

            a.b(showWebPageCommand);
        }
    }

    @Override
    public void showHint(String pageUrl) {

        HandleFbClickCommand handleFbClickCommand = new HandleFbClickCommand(pageUrl);
        a.a(handleFbClickCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showHint(pageUrl);
            }

            a.b(handleFbClickCommand);
        }
    }

    @Override
    public void showTextWithColors(String subject, int titleResId, int chooserTitleResId) {

        ShowEmailClientCommand showEmailClientCommand = new ShowEmailClientCommand(subject, titleResId, chooserTitleResId);
        a.a(showEmailClientCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showTextWithColors(subject, titleResId, chooserTitleResId);
            }

            a.b(showEmailClientCommand);
        }
    }

    @Override
    public void showMessageWithCode(int tweetCode, String tweetText) {

        ComposeTweetCommand composeTweetCommand = new ComposeTweetCommand(tweetCode, tweetText);
        a.a(composeTweetCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showMessageWithCode(tweetCode, tweetText);
            }

            a.b(composeTweetCommand);
        }
    }

    @Override
    public void setMessage(int shareId, String shareText) {

        ShareFacebookCommand shareFacebookCommand = new ShareFacebookCommand(shareId, shareText);
        a.a(shareFacebookCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setMessage(shareId, shareText);
            }

            a.b(shareFacebookCommand);
        }
    }

    @Override
    public void removeVpnProfile(VpnProfile vpnProfile) {

        ShowParsedVpnProfileConfigCommand showParsedVpnProfileConfigCommand = new ShowParsedVpnProfileConfigCommand(vpnProfile);
        a.a(showParsedVpnProfileConfigCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.removeVpnProfile(vpnProfile);
            }

            a.b(showParsedVpnProfileConfigCommand);
        }
    }

    @Override
    public void refresh() {

        SoftwareVersionDeprecatedCommand softwareVersionDeprecatedCommand = new SoftwareVersionDeprecatedCommand();
        a.a(softwareVersionDeprecatedCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.refresh();
            }

            a.b(softwareVersionDeprecatedCommand);
        }
    }

    /**
     * Both values are stored and passed on without checks. Zero or negative values reach the
     * command and the elements of b unchanged.
     */
    @Override
    public void showProgress(int messageResId, int duration) {

        ShowToastCommand showToastCommand = new ShowToastCommand(messageResId, duration);
        a.a(showToastCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showProgress(messageResId, duration);
            }

            a.b(showToastCommand);
        }
    }

    @Override
    public void showProgressDetails(int titleResId, int messageResId, int buttonResId) {

        ShowInfoPopupDialogCommand showInfoPopupDialogCommand = new ShowInfoPopupDialogCommand(titleResId, messageResId, buttonResId);
        a.a(showInfoPopupDialogCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showProgressDetails(titleResId, messageResId, buttonResId);
            }

            a.b(showInfoPopupDialogCommand);
        }

    }

    @Override
    public void showLoading() {

        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        a.a(finishScreenCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showLoading();
            }

            a.b(finishScreenCommand);
        }
    }

    @Override
    public void hideLoading() {

        StartVpnCommand startVpnCommand = new StartVpnCommand();
        a.a(startVpnCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.hideLoading();
            }

            a.b(startVpnCommand);
        }
    }

    @Override
    public void showErrorCode(int logState) {

        LogConnectCommand logConnectCommand = new LogConnectCommand(logState);
        a.a(logConnectCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showErrorCode(logState);
            }

            a.b(logConnectCommand);
        }
    }

    @Override
    public void showDuration(long timestamp) {

        LogDisconnectCommand logDisconnectCommand = new LogDisconnectCommand(timestamp);
        a.a(logDisconnectCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showDuration(timestamp);
            }

            a.b(logDisconnectCommand);
        }
    }

    @Override
    public void showConnected() {

        LogStartConnectingCommand logStartConnectingCommand = new LogStartConnectingCommand();
        a.a(logStartConnectingCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showConnected();
            }

            a.b(logStartConnectingCommand);
        }
    }

    @Override
    public void setDuration(long timestamp) {

        LogStopConnectingCommand logStopConnectingCommand = new LogStopConnectingCommand(timestamp);
        a.a(logStopConnectingCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setDuration(timestamp);
            }

            a.b(logStopConnectingCommand);
        }

    }

    /**
     * Every element of b, and any later replay, receives one shared profile instance.
     */
    @Override
    public void setVpnProfile(VpnProfile vpnProfile) {

        StartOpenVpnCommand startOpenVpnCommand = new StartOpenVpnCommand(vpnProfile);
        a.a(startOpenVpnCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setVpnProfile(vpnProfile);
            }

            a.b(startOpenVpnCommand);
        }

    }

    @Override
    public void showDisconnected() {

        StopConnectivityServiceCommand stopConnectivityServiceCommand = new StopConnectivityServiceCommand();
        a.a(stopConnectivityServiceCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showDisconnected();
            }

            a.b(stopConnectivityServiceCommand);
        }
    }

    /**
     * Every element of b receives the same ServiceConnection, so any element that binds with it
     * binds the same connection object.
     */
    @Override
    public void bindVpnService(ServiceConnection connection) {

        BindOpenVpnServiceCommand bindOpenVpnServiceCommand = new BindOpenVpnServiceCommand(connection);
        a.a(bindOpenVpnServiceCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.bindVpnService(connection);
            }

            a.b(bindOpenVpnServiceCommand);
        }
    }

    @Override
    public void unbindVpnService(ServiceConnection connection) {

        UnbindOpenVpnServiceCommand unbindOpenVpnServiceCommand = new UnbindOpenVpnServiceCommand(connection);
        a.a(unbindOpenVpnServiceCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.unbindVpnService(connection);
            }

            a.b(unbindOpenVpnServiceCommand);
        }
    }

    @Override
    public void registerReceiverForAction(BroadcastReceiver receiver, String action) {

        RegisterTargetReceiverCommand registerTargetReceiverCommand = new RegisterTargetReceiverCommand(receiver, action);
        a.a(registerTargetReceiverCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                // Each element of b receives the caller's receiver object itself, not a wrapper.
                viewState.registerReceiverForAction(receiver, action);
            }

            a.b(registerTargetReceiverCommand);
        }
    }

    @Override
    public void registerReceiver2(BroadcastReceiver receiver) {

        UnregisterTargetReceiverCommand unregisterTargetReceiverCommand = new UnregisterTargetReceiverCommand(receiver);
        a.a(unregisterTargetReceiverCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.registerReceiver2(receiver);
            }

            a.b(unregisterTargetReceiverCommand);
        }
    }

    @Override
    public void showServers(ArrayList<DrawerItem> drawerItems) {

        InitDrawerCommand initDrawerCommand = new InitDrawerCommand(drawerItems);
        a.a(initDrawerCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                // Each element of b gets the same list object that the command holds, so a change
                // one view makes to it is seen by the next view and by any later replay.
                viewState.showServers(drawerItems);
            }

            a.b(initDrawerCommand);
        }
    }

    /**
     * Upload comes first and download second, in the command, in the call to each element and on
     * replay.
     */
    @Override
    public void showTraffic(long uploadBytes, long downloadBytes) {

        SetupTrafficLongCommand setupTrafficLongCommand = new SetupTrafficLongCommand(uploadBytes, downloadBytes);
        a.a(setupTrafficLongCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showTraffic(uploadBytes, downloadBytes);
            }

            a.b(setupTrafficLongCommand);
        }
    }

    @Override
    public void setColors(int uploadSpeed, int downloadSpeed) {

        SetupTrafficIntCommand setupTrafficIntCommand = new SetupTrafficIntCommand(uploadSpeed, downloadSpeed);
        a.a(setupTrafficIntCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setColors(uploadSpeed, downloadSpeed);
            }

            a.b(setupTrafficIntCommand);
        }
    }

    @Override
    public void setTitle(String title) {

        ShowChangeCountryDialogCommand showChangeCountryDialogCommand = new ShowChangeCountryDialogCommand(title);
        a.a(showChangeCountryDialogCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setTitle(title);
            }

            a.b(showChangeCountryDialogCommand);
        }
    }

    @Override
    public void setIcon(int errorCode) {

        ShowErrorMessageCodeCommand showErrorMessageCodeCommand = new ShowErrorMessageCodeCommand(errorCode);
        a.a(showErrorMessageCodeCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.setIcon(errorCode);
            }

            a.b(showErrorMessageCodeCommand);
        }
    }

    @Override
    public void showText(String errorMessage) {

        ShowErrorMessageTextCommand showErrorMessageTextCommand = new ShowErrorMessageTextCommand(errorMessage);
        a.a(showErrorMessageTextCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showText(errorMessage);
            }

            a.b(showErrorMessageTextCommand);
        }
    }

    @Override
    public void showUser(Credentials proxyToken) {

        SuccessCreateProxyTokenCommand successCreateProxyTokenCommand = new SuccessCreateProxyTokenCommand(proxyToken);
        a.a(successCreateProxyTokenCommand);

        if (b != null && !b.isEmpty()) {

            for (VpnView viewState : b) {
                viewState.showUser(proxyToken);
            }

            a.b(successCreateProxyTokenCommand);
        }
    }
}
