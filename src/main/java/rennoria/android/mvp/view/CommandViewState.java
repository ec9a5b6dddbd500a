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
public class CommandViewState extends com.arellomobile.mvp.viewstate.MvpViewState<VpnView> implements VpnView {
    /**
     * A Command Class for initializing the drawer with its items.
     */
    public class InitDrawerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The list is stored by reference, not copied. Items the caller adds or removes after
         * showServers returns are what a later apply() call passes on.
         */
        public final ArrayList<DrawerItem> drawerItems;

        InitDrawerCommand(ArrayList<DrawerItem> drawerItems) {

            // Passes com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class. The same class is passed only by
            // CountrySelectedCommand, both commands using the
            // string "setupTraffic", ShowErrorStateCommand, and the show and hide fragment
            // container commands. Every other command passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("initDrawer", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.drawerItems = drawerItems;
        }

        /**
         * Each command's apply(VpnView) makes exactly one call on the given view, using the values
         * captured in its constructor, and changes no other state. The method it calls is the one
         * whose CommandViewState override creates the command; here that is showServers.
         */
        @Override
        public void apply(VpnView viewState) {
            viewState.showServers(drawerItems);
        }
    }

    /**
     * A Command Class for registering a target receiver for an action.
     */
    public class RegisterTargetReceiverCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Holding the receiver keeps that object reachable for as long as this command is
         * reachable. Both values are stored without a null check.
         */
        public final BroadcastReceiver receiver;

        public final String action;

        RegisterTargetReceiverCommand(BroadcastReceiver receiver, String action) {

            super("registerTargetReceiver", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.receiver = receiver;
            this.action = action;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.registerReceiverForAction(receiver, action);
        }
    }

    /**
     * A Command Class for unregistering the target receiver.
     */
    public class UnregisterTargetReceiverCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        public final BroadcastReceiver receiver;

        UnregisterTargetReceiverCommand(BroadcastReceiver receiver) {

            // The command is created by registerReceiver2 and calls registerReceiver2 on the view.
            super("unregisterTargetReceiver", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.receiver = receiver;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.registerReceiver2(receiver);
        }
    }

    /**
     * A Command Class for showing a toast.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Both ints are stored as given with no range check. Created by showProgress, which this
         * command calls.
         */
        public final int messageResId, duration;

        ShowToastCommand(int messageResId, int duration) {

            super("showToast", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
            this.duration = duration;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showProgress(messageResId, duration);
        }
    }

    /**
     * A Command Class for finishing the screen.
     */
    public class FinishScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Carries no data. showLoading still builds a new instance on every call, and this command
         * calls showLoading.
         */
        FinishScreenCommand() {

            super("finishScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showLoading();
        }
    }

    /**
     * A Command Class for starting the VPN.
     */
    public class StartVpnCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by hideLoading, and calls hideLoading.
         */
        StartVpnCommand() {

            super("startVpn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.hideLoading();
        }
    }

    /**
     * A Command Class for logging a connection.
     */
    public class LogConnectCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showErrorCode. logState is passed on unchanged.
         */
        public final int logState;

        LogConnectCommand(int logState) {

            super("logConnect", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.logState = logState;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showErrorCode(logState);
        }
    }

    /**
     * A Command Class for logging a disconnection.
     */
    public class LogDisconnectCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showDuration. The value is passed on as is, with no unit conversion here.
         */
        public final long timestamp;

        LogDisconnectCommand(long timestamp) {

            super("logDisconnect", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.timestamp = timestamp;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showDuration(timestamp);
        }
    }

    /**
     * A Command Class for logging the start of connecting.
     */
    public class LogStartConnectingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showConnected, and calls showConnected.
         */
        LogStartConnectingCommand() {

            super("logStartConnecting", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showConnected();
        }
    }

    /**
     * A Command Class for logging the stop of connecting.
     */
    public class LogStopConnectingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Same payload type as LogDisconnectCommand, but created by setDuration and calls
         * setDuration.
         */
        public final long timestamp;

        LogStopConnectingCommand(long timestamp) {

            super("logStopConnecting", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.timestamp = timestamp;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setDuration(timestamp);
        }
    }

    /**
     * A Command Class for starting open vpn connection.
     */
    public class StartOpenVpnCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The profile is held by reference. Every replay passes this same object to setVpnProfile
         * in whatever state it is in at that moment.
         */
        public final VpnProfile vpnProfile;

        StartOpenVpnCommand(VpnProfile vpnProfile) {

            super("startOpenVpn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.vpnProfile = vpnProfile;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setVpnProfile(vpnProfile);
        }
    }

    /**
     * A Command Class for stopping connectivity service.
     */
    public class StopConnectivityServiceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showDisconnected, and calls showDisconnected.
         */
        StopConnectivityServiceCommand() {

            super("stopConnectivityService", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showDisconnected();
        }
    }

    /**
     * A Command Class for binding open vpn service.
     */
    public class BindOpenVpnServiceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by bindVpnService. Every replay passes the same ServiceConnection instance to
         * bindVpnService again.
         */
        public final ServiceConnection connection;

        BindOpenVpnServiceCommand(ServiceConnection connection) {

            super("bindOpenVpnService", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.bindVpnService(connection);
        }
    }

    /**
     * A Command Class for unbinding open vpn service.
     */
    public class UnbindOpenVpnServiceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by unbindVpnService. Like the bind command, it holds the caller's
         * ServiceConnection object itself.
         */
        public final ServiceConnection connection;

        UnbindOpenVpnServiceCommand(ServiceConnection connection) {

            super("unbindOpenVpnService", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.unbindVpnService(connection);
        }
    }

    /**
     * A Command Class notifying that a country was selected.
     */
    public class CountrySelectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showNamedItem. The NamedItem is kept by reference.
         */
        public final NamedItem country;

        CountrySelectedCommand(NamedItem country) {

            super("onCountrySelected", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showNamedItem(country);
        }
    }

    /**
     * A Command Class for showing error message as string.
     */
    public class ShowErrorMessageTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Passes the string "showErrorMessage" to super, the same string as
         * ShowErrorMessageCodeCommand. The two differ in payload and in the VpnView method they
         * call: showText here, setIcon there.
         */
        public final String errorMessage;

        ShowErrorMessageTextCommand(String errorMessage) {

            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showText(errorMessage);
        }
    }

    /**
     * A Command Class for showing error message given as an int value.
     */
    public class ShowErrorMessageCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Same string for super as ShowErrorMessageTextCommand. The int is passed on to setIcon
         * unchanged, with no range check.
         */
        public final int errorCode;

        ShowErrorMessageCodeCommand(int errorCode) {

            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setIcon(errorCode);
        }
    }

    /**
     * A Command Class indicating succeeded proxy token creation.
     */
    public class SuccessCreateProxyTokenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The Credentials object stays reachable for as long as this command does, and it is
         * handed to showUser on each replay.
         */
        public final Credentials proxyToken;

        SuccessCreateProxyTokenCommand(Credentials proxyToken) {

            super("successCreateProxyToken", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.proxyToken = proxyToken;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showUser(proxyToken);
        }
    }

    /**
     * A Command Class for setting up traffic values given as long values.
     */
    public class SetupTrafficLongCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Passes "setupTraffic" and com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, both identical to
         * SetupTrafficIntCommand. This one carries long values and calls showTraffic, while the
         * other carries int values and calls setColors.
         */
        public final long uploadBytes, downloadBytes;

        SetupTrafficLongCommand(long uploadBytes, long downloadBytes) {

            super("setupTraffic", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.uploadBytes = uploadBytes;
            this.downloadBytes = downloadBytes;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showTraffic(uploadBytes, downloadBytes);
        }
    }

    /**
     * A Command Class for setting up traffic values given as integer values.
     */
    public class SetupTrafficIntCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The int counterpart of SetupTrafficLongCommand, created by setColors. The values are
         * stored as given, and no conversion to or from the long variant takes place.
         */
        public final int uploadSpeed, downloadSpeed;

        SetupTrafficIntCommand(int uploadSpeed, int downloadSpeed) {

            super("setupTraffic", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.uploadSpeed = uploadSpeed;
            this.downloadSpeed = downloadSpeed;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setColors(uploadSpeed, downloadSpeed);
        }
    }

    /**
     * A Command Class for showing the change country dialog.
     */
    public class ShowChangeCountryDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by setTitle. The String is passed on as is, null included.
         */
        public final String title;

        ShowChangeCountryDialogCommand(String title) {

            super("showChangeCountryDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setTitle(title);
        }
    }

    /**
     * A Command Class indicating Connect To state.
     */
    public class ShowConnectToStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showEmptyState, and calls showEmptyState.
         */
        ShowConnectToStateCommand() {

            super("showConnectToState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showEmptyState();
        }
    }

    /**
     * A Command Class indicating Connecting state.
     */
    public class ShowConnectingStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showRetry, and calls showRetry.
         */
        ShowConnectingStateCommand() {

            super("showConnectingState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showRetry();
        }
    }

    /**
     * A Command Class indicating Connected state.
     */
    public class ShowConnectedStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by hideRetry, and calls hideRetry.
         */
        ShowConnectedStateCommand() {

            super("showConnectedState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.hideRetry();
        }
    }

    /**
     * A Command Class for showing an error state.
     */
    public class ShowErrorStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showStatus. The flag and the message are passed together, in the same order
         * as the constructor takes them.
         */
        public final boolean isError;

        public final String message;

        ShowErrorStateCommand(boolean isError, String message) {

            super("showErrorState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isError = isError;
            this.message = message;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showStatus(isError, message);
        }
    }

    /**
     * A Command Class for showing the fragment container.
     */
    public class ShowFragmentContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showSpinner. Paired with HideFragmentContainerCommand, and both pass
         * com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class.
         */
        ShowFragmentContainerCommand() {

            super("showFragmentContainer", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showSpinner();
        }
    }

    /**
     * A Command Class for hiding the fragment container.
     */
    public class HideFragmentContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by hideSpinner, and calls hideSpinner.
         */
        HideFragmentContainerCommand() {

            super("hideFragmentContainer", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.hideSpinner();
        }
    }

    /**
     * A Command Class for notifying a fragment about pressing the back button.
     */
    public class NotifyBackPressedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showUpdate, and calls showUpdate.
         */
        NotifyBackPressedCommand() {

            super("notifyFragmentAboutBackPressed", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showUpdate();
        }
    }

    /**
     * A Command Class for closing the drawer.
     */
    public class CloseDrawerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by hideUpdate, and calls hideUpdate.
         */
        CloseDrawerCommand() {

            super("closeDrawer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.hideUpdate();
        }
    }

    /**
     * A Command Class for opening the drawer.
     */
    public class OpenDrawerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showConfirm, and calls showConfirm.
         */
        OpenDrawerCommand() {

            super("openDrawer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showConfirm();
        }
    }

    /**
     * A Command Class for showing the my account fragment.
     */
    public class ShowMyAccountFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by hideConfirm, and calls hideConfirm.
         */
        ShowMyAccountFragmentCommand() {

            super("showMyAccountFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.hideConfirm();
        }
    }

    /**
     * A Command Class for opening the management of the subscription.
     */
    public class ShowManageSubscriptionFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The three Subscription commands each keep the caller's Subscription object. This one is
         * created by showServer and calls showServer.
         */
        public final Subscription subscription;

        ShowManageSubscriptionFragmentCommand(Subscription subscription) {

            super("showManageSubscriptionFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showServer(subscription);
        }
    }

    /**
     * A Command Class for opening the billing details.
     */
    public class ShowBillingDetailsFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by hideServer, and calls hideServer with the stored Subscription.
         */
        public final Subscription subscription;

        ShowBillingDetailsFragmentCommand(Subscription subscription) {

            super("showBillingDetailsFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.hideServer(subscription);
        }
    }

    /**
     * A Command Class for showing invoices of the subscription.
     */
    public class ShowInvoicesFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by selectServer, and calls selectServer with the stored Subscription.
         */
        public final Subscription subscription;

        ShowInvoicesFragmentCommand(Subscription subscription) {

            super("showInvoicesFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.selectServer(subscription);
        }
    }

    /**
     * A Command Class for showing the settings fragment.
     */
    public class ShowSettingsFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by clearAll, and calls clearAll.
         */
        ShowSettingsFragmentCommand() {

            super("showSettingsFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.clearAll();
        }
    }

    /**
     * A Command Class for showing the auth screen
     */
    public class ShowAuthScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by setSubtitle. The String is passed on unchanged.
         */
        public final String email;

        ShowAuthScreenCommand(String email) {

            super("showAuthScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setSubtitle(email);
        }
    }

    /**
     * A Command Class for showing an info dialog.
     */
    public class ShowInfoDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showTitleMessage. title is the first argument and message the second, both
         * here and in the call.
         */
        public final String title, message;

        ShowInfoDialogCommand(String title, String message) {

            super("showInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showTitleMessage(title, message);
        }
    }

    /**
     * A Command Class for restoring the selected option.
     */
    public class RestoreSelectedOptionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by setConnectionOption. The int is passed on without a bounds check.
         */
        public final int optionIndex;

        RestoreSelectedOptionCommand(int optionIndex) {

            super("restoreSelectedOption", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.optionIndex = optionIndex;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setConnectionOption(optionIndex);
        }
    }

    /**
     * A Command Class for showing web page.
     */
    public class ShowWebPageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showDescription. The String is passed on unchanged.
         */
        public final String url;

        ShowWebPageCommand(String url) {

            super("showWebPage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showDescription(url);
        }
    }

    /**
     * A Command Class for handling a Facebook click.
     */
    public class HandleFbClickCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showHint. The String is passed on unchanged.
         */
        public final String pageUrl;

        HandleFbClickCommand(String pageUrl) {

            super("handleFbClick", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.pageUrl = pageUrl;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showHint(pageUrl);
        }
    }

    /**
     * A Command Class for showing an email client.
     */
    public class ShowEmailClientCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showTextWithColors. The String comes first, followed by the two ints in
         * constructor order.
         */
        public final String subject;

        public final int titleResId, chooserTitleResId;

        ShowEmailClientCommand(String subject, int titleResId, int chooserTitleResId) {

            super("showEmailClient", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subject = subject;
            this.titleResId = titleResId;
            this.chooserTitleResId = chooserTitleResId;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showTextWithColors(subject, titleResId, chooserTitleResId);
        }
    }

    /**
     * A Command Class for composing a tweet.
     */
    public class ComposeTweetCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showMessageWithCode. The int comes before the String, both here and in the
         * call.
         */
        public final int tweetCode;

        public final String tweetText;

        ComposeTweetCommand(int tweetCode, String tweetText) {

            super("composeTweet", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.tweetCode = tweetCode;
            this.tweetText = tweetText;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showMessageWithCode(tweetCode, tweetText);
        }
    }

    /**
     * A Command Class for sharing via Facebook.
     */
    public class ShareFacebookCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by setMessage. The int comes before the String, both here and in the call.
         */
        public final int shareId;

        public final String shareText;

        ShareFacebookCommand(int shareId, String shareText) {

            super("shareFacebook", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.shareId = shareId;
            this.shareText = shareText;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setMessage(shareId, shareText);
        }
    }

    /**
     * A Command Class for showing a parsed VPN profile config.
     */
    public class ShowParsedVpnProfileConfigCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by removeVpnProfile. The profile is held by reference and passed on as is.
         */
        public final VpnProfile vpnProfile;

        ShowParsedVpnProfileConfigCommand(VpnProfile vpnProfile) {

            super("showParsedVpnProfileConfig", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.vpnProfile = vpnProfile;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.removeVpnProfile(vpnProfile);
        }
    }

    /**
     * A Command Class for showing the Zendesk support screen.
     */
    public class ShowZendeskSupportCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by setBytes. The long is passed on unchanged.
         */
        public final long ticketId;

        ShowZendeskSupportCommand(long ticketId) {

            super("showZendeskSupportScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ticketId = ticketId;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.setBytes(ticketId);
        }
    }

    /**
     * A Command Class indicating that the software version is deprecated.
     */
    public class SoftwareVersionDeprecatedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by refresh, and calls refresh.
         */
        SoftwareVersionDeprecatedCommand() {

            super("softWareVersionDeprecated", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.refresh();
        }
    }

    /**
     * A Command Class for showing an info popup dialog.
     */
    public class ShowInfoPopupDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showProgressDetails. The three ints keep their constructor order in the call.
         */
        public final int titleResId, messageResId, buttonResId;

        ShowInfoPopupDialogCommand(int titleResId, int messageResId, int buttonResId) {

            super("showInfoPopupDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.buttonResId = buttonResId;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showProgressDetails(titleResId, messageResId, buttonResId);
        }
    }

    /**
     * Every VpnView override in this class works the same way. It builds a new command, passes it
     * to mViewCommands.beforeApply, makes the same call on each element of mViews, and then passes that same command to mViewCommands.afterApply.
     * The command is built and given to mViewCommands.beforeApply even when no element of mViews is called.
     */
    @Override
    public void showNamedItem(NamedItem country) {

        CountrySelectedCommand countrySelectedCommand = new CountrySelectedCommand(country);
        // mViewCommands.beforeApply always runs before any element of mViews is called, and it runs even when mViews is null or
        // empty.
        mViewCommands.beforeApply(countrySelectedCommand);

        // When mViews is null or empty, no element is called and mViewCommands.afterApply is skipped, so the command has
        // only gone through mViewCommands.beforeApply.
        if (mViews != null && !mViews.isEmpty()) {

            // Elements are called in mViews' iteration order with the arguments unchanged. If one of
            // them throws, the elements after it are not called and mViewCommands.afterApply does not run.
            for (VpnView viewState : mViews) {
                viewState.showNamedItem(country);
            }

            // This is the same instance that was given to mViewCommands.beforeApply. The call is reached only after
            // every element of mViews returned normally.
            mViewCommands.afterApply(countrySelectedCommand);
        }
    }

    @Override
    public void showEmptyState() {

        ShowConnectToStateCommand showConnectToStateCommand = new ShowConnectToStateCommand();
        mViewCommands.beforeApply(showConnectToStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showEmptyState();
            }

            mViewCommands.afterApply(showConnectToStateCommand);
        }
    }

    @Override
    public void showRetry() {

        ShowConnectingStateCommand showConnectingStateCommand = new ShowConnectingStateCommand();
        mViewCommands.beforeApply(showConnectingStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showRetry();
            }

            mViewCommands.afterApply(showConnectingStateCommand);
        }
    }

    @Override
    public void hideRetry() {

        ShowConnectedStateCommand showConnectedStateCommand = new ShowConnectedStateCommand();
        mViewCommands.beforeApply(showConnectedStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.hideRetry();
            }

            mViewCommands.afterApply(showConnectedStateCommand);
        }
    }

    @Override
    public void showStatus(boolean isError, String message) {

        ShowErrorStateCommand showErrorStateCommand = new ShowErrorStateCommand(isError, message);
        mViewCommands.beforeApply(showErrorStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showStatus(isError, message);
            }

            mViewCommands.afterApply(showErrorStateCommand);
        }
    }

    @Override
    public void setBytes(long ticketId) {

        ShowZendeskSupportCommand showZendeskSupportCommand = new ShowZendeskSupportCommand(ticketId);
        mViewCommands.beforeApply(showZendeskSupportCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setBytes(ticketId);
            }

            mViewCommands.afterApply(showZendeskSupportCommand);
        }
    }

    @Override
    public void showSpinner() {

        ShowFragmentContainerCommand showFragmentContainerCommand = new ShowFragmentContainerCommand();
        mViewCommands.beforeApply(showFragmentContainerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showSpinner();
            }

            mViewCommands.afterApply(showFragmentContainerCommand);
        }
    }

    @Override
    public void hideSpinner() {

        HideFragmentContainerCommand hideFragmentContainerCommand = new HideFragmentContainerCommand();
        mViewCommands.beforeApply(hideFragmentContainerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.hideSpinner();
            }

            mViewCommands.afterApply(hideFragmentContainerCommand);
        }
    }

    @Override
    public void showUpdate() {

        NotifyBackPressedCommand notifyBackPressedCommand = new NotifyBackPressedCommand();
        mViewCommands.beforeApply(notifyBackPressedCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showUpdate();
            }

            mViewCommands.afterApply(notifyBackPressedCommand);
        }
    }

    @Override
    public void hideUpdate() {

        CloseDrawerCommand closeDrawerCommand = new CloseDrawerCommand();
        mViewCommands.beforeApply(closeDrawerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.hideUpdate();
            }

            mViewCommands.afterApply(closeDrawerCommand);
        }
    }

    @Override
    public void showConfirm() {

        OpenDrawerCommand openDrawerCommand = new OpenDrawerCommand();
        mViewCommands.beforeApply(openDrawerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showConfirm();
            }

            mViewCommands.afterApply(openDrawerCommand);
        }
    }

    @Override
    public void hideConfirm() {

        ShowMyAccountFragmentCommand showMyAccountFragmentCommand = new ShowMyAccountFragmentCommand();
        mViewCommands.beforeApply(showMyAccountFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.hideConfirm();
            }

            mViewCommands.afterApply(showMyAccountFragmentCommand);
        }
    }

    @Override
    public void showServer(Subscription subscription) {

        ShowManageSubscriptionFragmentCommand showManageSubscriptionFragmentCommand = new ShowManageSubscriptionFragmentCommand(subscription);
        mViewCommands.beforeApply(showManageSubscriptionFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showServer(subscription);
            }

            mViewCommands.afterApply(showManageSubscriptionFragmentCommand);
        }
    }

    @Override
    public void hideServer(Subscription subscription) {

        ShowBillingDetailsFragmentCommand showBillingDetailsFragmentCommand = new ShowBillingDetailsFragmentCommand(subscription);
        mViewCommands.beforeApply(showBillingDetailsFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.hideServer(subscription);
            }

            mViewCommands.afterApply(showBillingDetailsFragmentCommand);
        }
    }

    @Override
    public void selectServer(Subscription subscription) {

        ShowInvoicesFragmentCommand showInvoicesFragmentCommand = new ShowInvoicesFragmentCommand(subscription);
        mViewCommands.beforeApply(showInvoicesFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.selectServer(subscription);
            }

            mViewCommands.afterApply(showInvoicesFragmentCommand);
        }
    }

    @Override
    public void clearAll() {

        ShowSettingsFragmentCommand showSettingsFragmentCommand = new ShowSettingsFragmentCommand();
        mViewCommands.beforeApply(showSettingsFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.clearAll();
            }

            mViewCommands.afterApply(showSettingsFragmentCommand);
        }
    }

    @Override
    public void setSubtitle(String email) {

        ShowAuthScreenCommand showAuthScreenCommand = new ShowAuthScreenCommand(email);
        mViewCommands.beforeApply(showAuthScreenCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setSubtitle(email);
            }

            mViewCommands.afterApply(showAuthScreenCommand);
        }
    }

    @Override
    public void showTitleMessage(String title, String message) {

        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(title, message);
        mViewCommands.beforeApply(showInfoDialogCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showTitleMessage(title, message);
            }

            mViewCommands.afterApply(showInfoDialogCommand);
        }
    }

    @Override
    public void setConnectionOption(int optionIndex) {

        RestoreSelectedOptionCommand restoreSelectedOptionCommand = new RestoreSelectedOptionCommand(optionIndex);
        mViewCommands.beforeApply(restoreSelectedOptionCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setConnectionOption(optionIndex);
            }

            mViewCommands.afterApply(restoreSelectedOptionCommand);
        }
    }

    @Override
    public void showDescription(String url) {

        ShowWebPageCommand showWebPageCommand = new ShowWebPageCommand(url);
        mViewCommands.beforeApply(showWebPageCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showDescription(url);
            }

            mViewCommands.afterApply(showWebPageCommand);
        }
    }

    @Override
    public void showHint(String pageUrl) {

        HandleFbClickCommand handleFbClickCommand = new HandleFbClickCommand(pageUrl);
        mViewCommands.beforeApply(handleFbClickCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showHint(pageUrl);
            }

            mViewCommands.afterApply(handleFbClickCommand);
        }
    }

    @Override
    public void showTextWithColors(String subject, int titleResId, int chooserTitleResId) {

        ShowEmailClientCommand showEmailClientCommand = new ShowEmailClientCommand(subject, titleResId, chooserTitleResId);
        mViewCommands.beforeApply(showEmailClientCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showTextWithColors(subject, titleResId, chooserTitleResId);
            }

            mViewCommands.afterApply(showEmailClientCommand);
        }
    }

    @Override
    public void showMessageWithCode(int tweetCode, String tweetText) {

        ComposeTweetCommand composeTweetCommand = new ComposeTweetCommand(tweetCode, tweetText);
        mViewCommands.beforeApply(composeTweetCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showMessageWithCode(tweetCode, tweetText);
            }

            mViewCommands.afterApply(composeTweetCommand);
        }
    }

    @Override
    public void setMessage(int shareId, String shareText) {

        ShareFacebookCommand shareFacebookCommand = new ShareFacebookCommand(shareId, shareText);
        mViewCommands.beforeApply(shareFacebookCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setMessage(shareId, shareText);
            }

            mViewCommands.afterApply(shareFacebookCommand);
        }
    }

    @Override
    public void removeVpnProfile(VpnProfile vpnProfile) {

        ShowParsedVpnProfileConfigCommand showParsedVpnProfileConfigCommand = new ShowParsedVpnProfileConfigCommand(vpnProfile);
        mViewCommands.beforeApply(showParsedVpnProfileConfigCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.removeVpnProfile(vpnProfile);
            }

            mViewCommands.afterApply(showParsedVpnProfileConfigCommand);
        }
    }

    @Override
    public void refresh() {

        SoftwareVersionDeprecatedCommand softwareVersionDeprecatedCommand = new SoftwareVersionDeprecatedCommand();
        mViewCommands.beforeApply(softwareVersionDeprecatedCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.refresh();
            }

            mViewCommands.afterApply(softwareVersionDeprecatedCommand);
        }
    }

    /**
     * Both values are stored and passed on without checks. Zero or negative values reach the
     * command and the elements of mViews unchanged.
     */
    @Override
    public void showProgress(int messageResId, int duration) {

        ShowToastCommand showToastCommand = new ShowToastCommand(messageResId, duration);
        mViewCommands.beforeApply(showToastCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showProgress(messageResId, duration);
            }

            mViewCommands.afterApply(showToastCommand);
        }
    }

    @Override
    public void showProgressDetails(int titleResId, int messageResId, int buttonResId) {

        ShowInfoPopupDialogCommand showInfoPopupDialogCommand = new ShowInfoPopupDialogCommand(titleResId, messageResId, buttonResId);
        mViewCommands.beforeApply(showInfoPopupDialogCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showProgressDetails(titleResId, messageResId, buttonResId);
            }

            mViewCommands.afterApply(showInfoPopupDialogCommand);
        }

    }

    @Override
    public void showLoading() {

        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        mViewCommands.beforeApply(finishScreenCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showLoading();
            }

            mViewCommands.afterApply(finishScreenCommand);
        }
    }

    @Override
    public void hideLoading() {

        StartVpnCommand startVpnCommand = new StartVpnCommand();
        mViewCommands.beforeApply(startVpnCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.hideLoading();
            }

            mViewCommands.afterApply(startVpnCommand);
        }
    }

    @Override
    public void showErrorCode(int logState) {

        LogConnectCommand logConnectCommand = new LogConnectCommand(logState);
        mViewCommands.beforeApply(logConnectCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showErrorCode(logState);
            }

            mViewCommands.afterApply(logConnectCommand);
        }
    }

    @Override
    public void showDuration(long timestamp) {

        LogDisconnectCommand logDisconnectCommand = new LogDisconnectCommand(timestamp);
        mViewCommands.beforeApply(logDisconnectCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showDuration(timestamp);
            }

            mViewCommands.afterApply(logDisconnectCommand);
        }
    }

    @Override
    public void showConnected() {

        LogStartConnectingCommand logStartConnectingCommand = new LogStartConnectingCommand();
        mViewCommands.beforeApply(logStartConnectingCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showConnected();
            }

            mViewCommands.afterApply(logStartConnectingCommand);
        }
    }

    @Override
    public void setDuration(long timestamp) {

        LogStopConnectingCommand logStopConnectingCommand = new LogStopConnectingCommand(timestamp);
        mViewCommands.beforeApply(logStopConnectingCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setDuration(timestamp);
            }

            mViewCommands.afterApply(logStopConnectingCommand);
        }

    }

    /**
     * Every element of mViews, and any later replay, receives one shared profile instance.
     */
    @Override
    public void setVpnProfile(VpnProfile vpnProfile) {

        StartOpenVpnCommand startOpenVpnCommand = new StartOpenVpnCommand(vpnProfile);
        mViewCommands.beforeApply(startOpenVpnCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setVpnProfile(vpnProfile);
            }

            mViewCommands.afterApply(startOpenVpnCommand);
        }

    }

    @Override
    public void showDisconnected() {

        StopConnectivityServiceCommand stopConnectivityServiceCommand = new StopConnectivityServiceCommand();
        mViewCommands.beforeApply(stopConnectivityServiceCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showDisconnected();
            }

            mViewCommands.afterApply(stopConnectivityServiceCommand);
        }
    }

    /**
     * Every element of mViews receives the same ServiceConnection, so any element that binds with it
     * binds the same connection object.
     */
    @Override
    public void bindVpnService(ServiceConnection connection) {

        BindOpenVpnServiceCommand bindOpenVpnServiceCommand = new BindOpenVpnServiceCommand(connection);
        mViewCommands.beforeApply(bindOpenVpnServiceCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.bindVpnService(connection);
            }

            mViewCommands.afterApply(bindOpenVpnServiceCommand);
        }
    }

    @Override
    public void unbindVpnService(ServiceConnection connection) {

        UnbindOpenVpnServiceCommand unbindOpenVpnServiceCommand = new UnbindOpenVpnServiceCommand(connection);
        mViewCommands.beforeApply(unbindOpenVpnServiceCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.unbindVpnService(connection);
            }

            mViewCommands.afterApply(unbindOpenVpnServiceCommand);
        }
    }

    @Override
    public void registerReceiverForAction(BroadcastReceiver receiver, String action) {

        RegisterTargetReceiverCommand registerTargetReceiverCommand = new RegisterTargetReceiverCommand(receiver, action);
        mViewCommands.beforeApply(registerTargetReceiverCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                // Each element of mViews receives the caller's receiver object itself, not a wrapper.
                viewState.registerReceiverForAction(receiver, action);
            }

            mViewCommands.afterApply(registerTargetReceiverCommand);
        }
    }

    @Override
    public void registerReceiver2(BroadcastReceiver receiver) {

        UnregisterTargetReceiverCommand unregisterTargetReceiverCommand = new UnregisterTargetReceiverCommand(receiver);
        mViewCommands.beforeApply(unregisterTargetReceiverCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.registerReceiver2(receiver);
            }

            mViewCommands.afterApply(unregisterTargetReceiverCommand);
        }
    }

    @Override
    public void showServers(ArrayList<DrawerItem> drawerItems) {

        InitDrawerCommand initDrawerCommand = new InitDrawerCommand(drawerItems);
        mViewCommands.beforeApply(initDrawerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                // Each element of mViews gets the same list object that the command holds, so a change
                // one view makes to it is seen by the next view and by any later replay.
                viewState.showServers(drawerItems);
            }

            mViewCommands.afterApply(initDrawerCommand);
        }
    }

    /**
     * Upload comes first and download second, in the command, in the call to each element and on
     * replay.
     */
    @Override
    public void showTraffic(long uploadBytes, long downloadBytes) {

        SetupTrafficLongCommand setupTrafficLongCommand = new SetupTrafficLongCommand(uploadBytes, downloadBytes);
        mViewCommands.beforeApply(setupTrafficLongCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showTraffic(uploadBytes, downloadBytes);
            }

            mViewCommands.afterApply(setupTrafficLongCommand);
        }
    }

    @Override
    public void setColors(int uploadSpeed, int downloadSpeed) {

        SetupTrafficIntCommand setupTrafficIntCommand = new SetupTrafficIntCommand(uploadSpeed, downloadSpeed);
        mViewCommands.beforeApply(setupTrafficIntCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setColors(uploadSpeed, downloadSpeed);
            }

            mViewCommands.afterApply(setupTrafficIntCommand);
        }
    }

    @Override
    public void setTitle(String title) {

        ShowChangeCountryDialogCommand showChangeCountryDialogCommand = new ShowChangeCountryDialogCommand(title);
        mViewCommands.beforeApply(showChangeCountryDialogCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setTitle(title);
            }

            mViewCommands.afterApply(showChangeCountryDialogCommand);
        }
    }

    @Override
    public void setIcon(int errorCode) {

        ShowErrorMessageCodeCommand showErrorMessageCodeCommand = new ShowErrorMessageCodeCommand(errorCode);
        mViewCommands.beforeApply(showErrorMessageCodeCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.setIcon(errorCode);
            }

            mViewCommands.afterApply(showErrorMessageCodeCommand);
        }
    }

    @Override
    public void showText(String errorMessage) {

        ShowErrorMessageTextCommand showErrorMessageTextCommand = new ShowErrorMessageTextCommand(errorMessage);
        mViewCommands.beforeApply(showErrorMessageTextCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showText(errorMessage);
            }

            mViewCommands.afterApply(showErrorMessageTextCommand);
        }
    }

    @Override
    public void showUser(Credentials proxyToken) {

        SuccessCreateProxyTokenCommand successCreateProxyTokenCommand = new SuccessCreateProxyTokenCommand(proxyToken);
        mViewCommands.beforeApply(successCreateProxyTokenCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showUser(proxyToken);
            }

            mViewCommands.afterApply(successCreateProxyTokenCommand);
        }
    }
}
