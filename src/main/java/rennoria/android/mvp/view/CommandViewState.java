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
         * initDrawer returns are what a later apply() call passes on.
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
         * whose CommandViewState override creates the command; here that is initDrawer.
         */
        @Override
        public void apply(VpnView viewState) {
            viewState.initDrawer(drawerItems);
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
            viewState.registerTargetReceiver(receiver, action);
        }
    }

    /**
     * A Command Class for unregistering the target receiver.
     */
    public class UnregisterTargetReceiverCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        public final BroadcastReceiver receiver;

        UnregisterTargetReceiverCommand(BroadcastReceiver receiver) {

            // The command is created by unregisterTargetReceiver and calls unregisterTargetReceiver on the view.
            super("unregisterTargetReceiver", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.receiver = receiver;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.unregisterTargetReceiver(receiver);
        }
    }

    /**
     * A Command Class for showing a toast.
     */
    public class ShowToastCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Both ints are stored as given with no range check. Created by showToast, which this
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
            viewState.showToast(messageResId, duration);
        }
    }

    /**
     * A Command Class for finishing the screen.
     */
    public class FinishScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Carries no data. finishScreen still builds a new instance on every call, and this command
         * calls finishScreen.
         */
        FinishScreenCommand() {

            super("finishScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.finishScreen();
        }
    }

    /**
     * A Command Class for starting the VPN.
     */
    public class StartVpnCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by startVpn, and calls startVpn.
         */
        StartVpnCommand() {

            super("startVpn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.startVpn();
        }
    }

    /**
     * A Command Class for logging a connection.
     */
    public class LogConnectCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by logConnect. logState is passed on unchanged.
         */
        public final int logState;

        LogConnectCommand(int logState) {

            super("logConnect", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.logState = logState;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.logConnect(logState);
        }
    }

    /**
     * A Command Class for logging a disconnection.
     */
    public class LogDisconnectCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by logDisconnect. The value is passed on as is, with no unit conversion here.
         */
        public final long timestamp;

        LogDisconnectCommand(long timestamp) {

            super("logDisconnect", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.timestamp = timestamp;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.logDisconnect(timestamp);
        }
    }

    /**
     * A Command Class for logging the start of connecting.
     */
    public class LogStartConnectingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by logStartConnecting, and calls logStartConnecting.
         */
        LogStartConnectingCommand() {

            super("logStartConnecting", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.logStartConnecting();
        }
    }

    /**
     * A Command Class for logging the stop of connecting.
     */
    public class LogStopConnectingCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Same payload type as LogDisconnectCommand, but created by logStopConnecting and calls
         * logStopConnecting.
         */
        public final long timestamp;

        LogStopConnectingCommand(long timestamp) {

            super("logStopConnecting", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.timestamp = timestamp;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.logStopConnecting(timestamp);
        }
    }

    /**
     * A Command Class for starting open vpn connection.
     */
    public class StartOpenVpnCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The profile is held by reference. Every replay passes this same object to startOpenVpn
         * in whatever state it is in at that moment.
         */
        public final VpnProfile vpnProfile;

        StartOpenVpnCommand(VpnProfile vpnProfile) {

            super("startOpenVpn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.vpnProfile = vpnProfile;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.startOpenVpn(vpnProfile);
        }
    }

    /**
     * A Command Class for stopping connectivity service.
     */
    public class StopConnectivityServiceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by stopConnectivityService, and calls stopConnectivityService.
         */
        StopConnectivityServiceCommand() {

            super("stopConnectivityService", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.stopConnectivityService();
        }
    }

    /**
     * A Command Class for binding open vpn service.
     */
    public class BindOpenVpnServiceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by bindOpenVpnService. Every replay passes the same ServiceConnection instance to
         * bindOpenVpnService again.
         */
        public final ServiceConnection connection;

        BindOpenVpnServiceCommand(ServiceConnection connection) {

            super("bindOpenVpnService", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.bindOpenVpnService(connection);
        }
    }

    /**
     * A Command Class for unbinding open vpn service.
     */
    public class UnbindOpenVpnServiceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by unbindOpenVpnService. Like the bind command, it holds the caller's
         * ServiceConnection object itself.
         */
        public final ServiceConnection connection;

        UnbindOpenVpnServiceCommand(ServiceConnection connection) {

            super("unbindOpenVpnService", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.connection = connection;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.unbindOpenVpnService(connection);
        }
    }

    /**
     * A Command Class notifying that a country was selected.
     */
    public class CountrySelectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by onCountrySelected. The NamedItem is kept by reference.
         */
        public final NamedItem country;

        CountrySelectedCommand(NamedItem country) {

            super("onCountrySelected", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.onCountrySelected(country);
        }
    }

    /**
     * A Command Class for showing error message as string.
     */
    public class ShowErrorMessageTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Passes the string "showErrorMessage" to super, the same string as
         * ShowErrorMessageCodeCommand. The two differ in payload and in the VpnView method they
         * call: showErrorMessage here, showErrorMessage there.
         */
        public final String errorMessage;

        ShowErrorMessageTextCommand(String errorMessage) {

            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showErrorMessage(errorMessage);
        }
    }

    /**
     * A Command Class for showing error message given as an int value.
     */
    public class ShowErrorMessageCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Same string for super as ShowErrorMessageTextCommand. The int is passed on to showErrorMessage
         * unchanged, with no range check.
         */
        public final int errorCode;

        ShowErrorMessageCodeCommand(int errorCode) {

            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showErrorMessage(errorCode);
        }
    }

    /**
     * A Command Class indicating succeeded proxy token creation.
     */
    public class SuccessCreateProxyTokenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The Credentials object stays reachable for as long as this command does, and it is
         * handed to successCreateProxyToken on each replay.
         */
        public final Credentials proxyToken;

        SuccessCreateProxyTokenCommand(Credentials proxyToken) {

            super("successCreateProxyToken", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.proxyToken = proxyToken;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.successCreateProxyToken(proxyToken);
        }
    }

    /**
     * A Command Class for setting up traffic values given as long values.
     */
    public class SetupTrafficLongCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Passes "setupTraffic" and com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, both identical to
         * SetupTrafficIntCommand. This one carries long values and calls showTraffic, while the
         * other carries int values and calls showTrafficTexts.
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
         * The int counterpart of SetupTrafficLongCommand, created by showTrafficTexts. The values are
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
            viewState.showTrafficTexts(uploadSpeed, downloadSpeed);
        }
    }

    /**
     * A Command Class for showing the change country dialog.
     */
    public class ShowChangeCountryDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showChangeCountryDialog. The String is passed on as is, null included.
         */
        public final String title;

        ShowChangeCountryDialogCommand(String title) {

            super("showChangeCountryDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showChangeCountryDialog(title);
        }
    }

    /**
     * A Command Class indicating Connect To state.
     */
    public class ShowConnectToStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showConnectToState, and calls showConnectToState.
         */
        ShowConnectToStateCommand() {

            super("showConnectToState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showConnectToState();
        }
    }

    /**
     * A Command Class indicating Connecting state.
     */
    public class ShowConnectingStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showConnectingState, and calls showConnectingState.
         */
        ShowConnectingStateCommand() {

            super("showConnectingState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showConnectingState();
        }
    }

    /**
     * A Command Class indicating Connected state.
     */
    public class ShowConnectedStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showConnectedState, and calls showConnectedState.
         */
        ShowConnectedStateCommand() {

            super("showConnectedState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showConnectedState();
        }
    }

    /**
     * A Command Class for showing an error state.
     */
    public class ShowErrorStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showErrorState. The flag and the message are passed together, in the same order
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
            viewState.showErrorState(isError, message);
        }
    }

    /**
     * A Command Class for showing the fragment container.
     */
    public class ShowFragmentContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showFragmentContainer. Paired with HideFragmentContainerCommand, and both pass
         * com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class.
         */
        ShowFragmentContainerCommand() {

            super("showFragmentContainer", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showFragmentContainer();
        }
    }

    /**
     * A Command Class for hiding the fragment container.
     */
    public class HideFragmentContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by hideFragmentContainer, and calls hideFragmentContainer.
         */
        HideFragmentContainerCommand() {

            super("hideFragmentContainer", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.hideFragmentContainer();
        }
    }

    /**
     * A Command Class for notifying a fragment about pressing the back button.
     */
    public class NotifyBackPressedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by notifyFragmentAboutBackPressed, and calls notifyFragmentAboutBackPressed.
         */
        NotifyBackPressedCommand() {

            super("notifyFragmentAboutBackPressed", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.notifyFragmentAboutBackPressed();
        }
    }

    /**
     * A Command Class for closing the drawer.
     */
    public class CloseDrawerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by closeDrawer, and calls closeDrawer.
         */
        CloseDrawerCommand() {

            super("closeDrawer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.closeDrawer();
        }
    }

    /**
     * A Command Class for opening the drawer.
     */
    public class OpenDrawerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by openDrawer, and calls openDrawer.
         */
        OpenDrawerCommand() {

            super("openDrawer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.openDrawer();
        }
    }

    /**
     * A Command Class for showing the my account fragment.
     */
    public class ShowMyAccountFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showMyAccountFragment, and calls showMyAccountFragment.
         */
        ShowMyAccountFragmentCommand() {

            super("showMyAccountFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showMyAccountFragment();
        }
    }

    /**
     * A Command Class for opening the management of the subscription.
     */
    public class ShowManageSubscriptionFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * The three Subscription commands each keep the caller's Subscription object. This one is
         * created by showManageSubscriptionFragment and calls showManageSubscriptionFragment.
         */
        public final Subscription subscription;

        ShowManageSubscriptionFragmentCommand(Subscription subscription) {

            super("showManageSubscriptionFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showManageSubscriptionFragment(subscription);
        }
    }

    /**
     * A Command Class for opening the billing details.
     */
    public class ShowBillingDetailsFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showBillingDetailsFragment, and calls showBillingDetailsFragment with the stored Subscription.
         */
        public final Subscription subscription;

        ShowBillingDetailsFragmentCommand(Subscription subscription) {

            super("showBillingDetailsFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showBillingDetailsFragment(subscription);
        }
    }

    /**
     * A Command Class for showing invoices of the subscription.
     */
    public class ShowInvoicesFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showInvoicesFragment, and calls showInvoicesFragment with the stored Subscription.
         */
        public final Subscription subscription;

        ShowInvoicesFragmentCommand(Subscription subscription) {

            super("showInvoicesFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showInvoicesFragment(subscription);
        }
    }

    /**
     * A Command Class for showing the settings fragment.
     */
    public class ShowSettingsFragmentCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showSettingsFragment, and calls showSettingsFragment.
         */
        ShowSettingsFragmentCommand() {

            super("showSettingsFragment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showSettingsFragment();
        }
    }

    /**
     * A Command Class for showing the auth screen
     */
    public class ShowAuthScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showAuthScreen. The String is passed on unchanged.
         */
        public final String email;

        ShowAuthScreenCommand(String email) {

            super("showAuthScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showAuthScreen(email);
        }
    }

    /**
     * A Command Class for showing an info dialog.
     */
    public class ShowInfoDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showInfoDialog. title is the first argument and message the second, both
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
            viewState.showInfoDialog(title, message);
        }
    }

    /**
     * A Command Class for restoring the selected option.
     */
    public class RestoreSelectedOptionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by restoreSelectedOption. The int is passed on without a bounds check.
         */
        public final int optionIndex;

        RestoreSelectedOptionCommand(int optionIndex) {

            super("restoreSelectedOption", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.optionIndex = optionIndex;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.restoreSelectedOption(optionIndex);
        }
    }

    /**
     * A Command Class for showing web page.
     */
    public class ShowWebPageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showWebPage. The String is passed on unchanged.
         */
        public final String url;

        ShowWebPageCommand(String url) {

            super("showWebPage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showWebPage(url);
        }
    }

    /**
     * A Command Class for handling a Facebook click.
     */
    public class HandleFbClickCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by handleFbClick. The String is passed on unchanged.
         */
        public final String pageUrl;

        HandleFbClickCommand(String pageUrl) {

            super("handleFbClick", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.pageUrl = pageUrl;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.handleFbClick(pageUrl);
        }
    }

    /**
     * A Command Class for showing an email client.
     */
    public class ShowEmailClientCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showEmailClient. The String comes first, followed by the two ints in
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
            viewState.showEmailClient(subject, titleResId, chooserTitleResId);
        }
    }

    /**
     * A Command Class for composing a tweet.
     */
    public class ComposeTweetCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by composeTweet. The int comes before the String, both here and in the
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
            viewState.composeTweet(tweetCode, tweetText);
        }
    }

    /**
     * A Command Class for sharing via Facebook.
     */
    public class ShareFacebookCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by shareFacebook. The int comes before the String, both here and in the call.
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
            viewState.shareFacebook(shareId, shareText);
        }
    }

    /**
     * A Command Class for showing a parsed VPN profile config.
     */
    public class ShowParsedVpnProfileConfigCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showParsedVpnProfileConfig. The profile is held by reference and passed on as is.
         */
        public final VpnProfile vpnProfile;

        ShowParsedVpnProfileConfigCommand(VpnProfile vpnProfile) {

            super("showParsedVpnProfileConfig", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.vpnProfile = vpnProfile;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showParsedVpnProfileConfig(vpnProfile);
        }
    }

    /**
     * A Command Class for showing the Zendesk support screen.
     */
    public class ShowZendeskSupportCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showZendeskSupportScreen. The long is passed on unchanged.
         */
        public final long ticketId;

        ShowZendeskSupportCommand(long ticketId) {

            super("showZendeskSupportScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ticketId = ticketId;
        }

        @Override
        public void apply(VpnView viewState) {
            viewState.showZendeskSupportScreen(ticketId);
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
            viewState.softWareVersionDeprecated();
        }
    }

    /**
     * A Command Class for showing an info popup dialog.
     */
    public class ShowInfoPopupDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnView> {

        /**
         * Created by showInfoPopupDialog. The three ints keep their constructor order in the call.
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
            viewState.showInfoPopupDialog(titleResId, messageResId, buttonResId);
        }
    }

    /**
     * Every VpnView override in this class works the same way. It builds a new command, passes it
     * to mViewCommands.beforeApply, makes the same call on each element of mViews, and then passes that same command to mViewCommands.afterApply.
     * The command is built and given to mViewCommands.beforeApply even when no element of mViews is called.
     */
    @Override
    public void onCountrySelected(NamedItem country) {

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
                viewState.onCountrySelected(country);
            }

            // This is the same instance that was given to mViewCommands.beforeApply. The call is reached only after
            // every element of mViews returned normally.
            mViewCommands.afterApply(countrySelectedCommand);
        }
    }

    @Override
    public void showConnectToState() {

        ShowConnectToStateCommand showConnectToStateCommand = new ShowConnectToStateCommand();
        mViewCommands.beforeApply(showConnectToStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showConnectToState();
            }

            mViewCommands.afterApply(showConnectToStateCommand);
        }
    }

    @Override
    public void showConnectingState() {

        ShowConnectingStateCommand showConnectingStateCommand = new ShowConnectingStateCommand();
        mViewCommands.beforeApply(showConnectingStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showConnectingState();
            }

            mViewCommands.afterApply(showConnectingStateCommand);
        }
    }

    @Override
    public void showConnectedState() {

        ShowConnectedStateCommand showConnectedStateCommand = new ShowConnectedStateCommand();
        mViewCommands.beforeApply(showConnectedStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showConnectedState();
            }

            mViewCommands.afterApply(showConnectedStateCommand);
        }
    }

    @Override
    public void showErrorState(boolean isError, String message) {

        ShowErrorStateCommand showErrorStateCommand = new ShowErrorStateCommand(isError, message);
        mViewCommands.beforeApply(showErrorStateCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showErrorState(isError, message);
            }

            mViewCommands.afterApply(showErrorStateCommand);
        }
    }

    @Override
    public void showZendeskSupportScreen(long ticketId) {

        ShowZendeskSupportCommand showZendeskSupportCommand = new ShowZendeskSupportCommand(ticketId);
        mViewCommands.beforeApply(showZendeskSupportCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showZendeskSupportScreen(ticketId);
            }

            mViewCommands.afterApply(showZendeskSupportCommand);
        }
    }

    @Override
    public void showFragmentContainer() {

        ShowFragmentContainerCommand showFragmentContainerCommand = new ShowFragmentContainerCommand();
        mViewCommands.beforeApply(showFragmentContainerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showFragmentContainer();
            }

            mViewCommands.afterApply(showFragmentContainerCommand);
        }
    }

    @Override
    public void hideFragmentContainer() {

        HideFragmentContainerCommand hideFragmentContainerCommand = new HideFragmentContainerCommand();
        mViewCommands.beforeApply(hideFragmentContainerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.hideFragmentContainer();
            }

            mViewCommands.afterApply(hideFragmentContainerCommand);
        }
    }

    @Override
    public void notifyFragmentAboutBackPressed() {

        NotifyBackPressedCommand notifyBackPressedCommand = new NotifyBackPressedCommand();
        mViewCommands.beforeApply(notifyBackPressedCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.notifyFragmentAboutBackPressed();
            }

            mViewCommands.afterApply(notifyBackPressedCommand);
        }
    }

    @Override
    public void closeDrawer() {

        CloseDrawerCommand closeDrawerCommand = new CloseDrawerCommand();
        mViewCommands.beforeApply(closeDrawerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.closeDrawer();
            }

            mViewCommands.afterApply(closeDrawerCommand);
        }
    }

    @Override
    public void openDrawer() {

        OpenDrawerCommand openDrawerCommand = new OpenDrawerCommand();
        mViewCommands.beforeApply(openDrawerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.openDrawer();
            }

            mViewCommands.afterApply(openDrawerCommand);
        }
    }

    @Override
    public void showMyAccountFragment() {

        ShowMyAccountFragmentCommand showMyAccountFragmentCommand = new ShowMyAccountFragmentCommand();
        mViewCommands.beforeApply(showMyAccountFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showMyAccountFragment();
            }

            mViewCommands.afterApply(showMyAccountFragmentCommand);
        }
    }

    @Override
    public void showManageSubscriptionFragment(Subscription subscription) {

        ShowManageSubscriptionFragmentCommand showManageSubscriptionFragmentCommand = new ShowManageSubscriptionFragmentCommand(subscription);
        mViewCommands.beforeApply(showManageSubscriptionFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showManageSubscriptionFragment(subscription);
            }

            mViewCommands.afterApply(showManageSubscriptionFragmentCommand);
        }
    }

    @Override
    public void showBillingDetailsFragment(Subscription subscription) {

        ShowBillingDetailsFragmentCommand showBillingDetailsFragmentCommand = new ShowBillingDetailsFragmentCommand(subscription);
        mViewCommands.beforeApply(showBillingDetailsFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showBillingDetailsFragment(subscription);
            }

            mViewCommands.afterApply(showBillingDetailsFragmentCommand);
        }
    }

    @Override
    public void showInvoicesFragment(Subscription subscription) {

        ShowInvoicesFragmentCommand showInvoicesFragmentCommand = new ShowInvoicesFragmentCommand(subscription);
        mViewCommands.beforeApply(showInvoicesFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showInvoicesFragment(subscription);
            }

            mViewCommands.afterApply(showInvoicesFragmentCommand);
        }
    }

    @Override
    public void showSettingsFragment() {

        ShowSettingsFragmentCommand showSettingsFragmentCommand = new ShowSettingsFragmentCommand();
        mViewCommands.beforeApply(showSettingsFragmentCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showSettingsFragment();
            }

            mViewCommands.afterApply(showSettingsFragmentCommand);
        }
    }

    @Override
    public void showAuthScreen(String email) {

        ShowAuthScreenCommand showAuthScreenCommand = new ShowAuthScreenCommand(email);
        mViewCommands.beforeApply(showAuthScreenCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showAuthScreen(email);
            }

            mViewCommands.afterApply(showAuthScreenCommand);
        }
    }

    @Override
    public void showInfoDialog(String title, String message) {

        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(title, message);
        mViewCommands.beforeApply(showInfoDialogCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showInfoDialog(title, message);
            }

            mViewCommands.afterApply(showInfoDialogCommand);
        }
    }

    @Override
    public void restoreSelectedOption(int optionIndex) {

        RestoreSelectedOptionCommand restoreSelectedOptionCommand = new RestoreSelectedOptionCommand(optionIndex);
        mViewCommands.beforeApply(restoreSelectedOptionCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.restoreSelectedOption(optionIndex);
            }

            mViewCommands.afterApply(restoreSelectedOptionCommand);
        }
    }

    @Override
    public void showWebPage(String url) {

        ShowWebPageCommand showWebPageCommand = new ShowWebPageCommand(url);
        mViewCommands.beforeApply(showWebPageCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showWebPage(url);
            }

            mViewCommands.afterApply(showWebPageCommand);
        }
    }

    @Override
    public void handleFbClick(String pageUrl) {

        HandleFbClickCommand handleFbClickCommand = new HandleFbClickCommand(pageUrl);
        mViewCommands.beforeApply(handleFbClickCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.handleFbClick(pageUrl);
            }

            mViewCommands.afterApply(handleFbClickCommand);
        }
    }

    @Override
    public void showEmailClient(String subject, int titleResId, int chooserTitleResId) {

        ShowEmailClientCommand showEmailClientCommand = new ShowEmailClientCommand(subject, titleResId, chooserTitleResId);
        mViewCommands.beforeApply(showEmailClientCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showEmailClient(subject, titleResId, chooserTitleResId);
            }

            mViewCommands.afterApply(showEmailClientCommand);
        }
    }

    @Override
    public void composeTweet(int tweetCode, String tweetText) {

        ComposeTweetCommand composeTweetCommand = new ComposeTweetCommand(tweetCode, tweetText);
        mViewCommands.beforeApply(composeTweetCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.composeTweet(tweetCode, tweetText);
            }

            mViewCommands.afterApply(composeTweetCommand);
        }
    }

    @Override
    public void shareFacebook(int shareId, String shareText) {

        ShareFacebookCommand shareFacebookCommand = new ShareFacebookCommand(shareId, shareText);
        mViewCommands.beforeApply(shareFacebookCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.shareFacebook(shareId, shareText);
            }

            mViewCommands.afterApply(shareFacebookCommand);
        }
    }

    @Override
    public void showParsedVpnProfileConfig(VpnProfile vpnProfile) {

        ShowParsedVpnProfileConfigCommand showParsedVpnProfileConfigCommand = new ShowParsedVpnProfileConfigCommand(vpnProfile);
        mViewCommands.beforeApply(showParsedVpnProfileConfigCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showParsedVpnProfileConfig(vpnProfile);
            }

            mViewCommands.afterApply(showParsedVpnProfileConfigCommand);
        }
    }

    @Override
    public void softWareVersionDeprecated() {

        SoftwareVersionDeprecatedCommand softwareVersionDeprecatedCommand = new SoftwareVersionDeprecatedCommand();
        mViewCommands.beforeApply(softwareVersionDeprecatedCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.softWareVersionDeprecated();
            }

            mViewCommands.afterApply(softwareVersionDeprecatedCommand);
        }
    }

    /**
     * Both values are stored and passed on without checks. Zero or negative values reach the
     * command and the elements of mViews unchanged.
     */
    @Override
    public void showToast(int messageResId, int duration) {

        ShowToastCommand showToastCommand = new ShowToastCommand(messageResId, duration);
        mViewCommands.beforeApply(showToastCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showToast(messageResId, duration);
            }

            mViewCommands.afterApply(showToastCommand);
        }
    }

    @Override
    public void showInfoPopupDialog(int titleResId, int messageResId, int buttonResId) {

        ShowInfoPopupDialogCommand showInfoPopupDialogCommand = new ShowInfoPopupDialogCommand(titleResId, messageResId, buttonResId);
        mViewCommands.beforeApply(showInfoPopupDialogCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showInfoPopupDialog(titleResId, messageResId, buttonResId);
            }

            mViewCommands.afterApply(showInfoPopupDialogCommand);
        }

    }

    @Override
    public void finishScreen() {

        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        mViewCommands.beforeApply(finishScreenCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.finishScreen();
            }

            mViewCommands.afterApply(finishScreenCommand);
        }
    }

    @Override
    public void startVpn() {

        StartVpnCommand startVpnCommand = new StartVpnCommand();
        mViewCommands.beforeApply(startVpnCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.startVpn();
            }

            mViewCommands.afterApply(startVpnCommand);
        }
    }

    @Override
    public void logConnect(int logState) {

        LogConnectCommand logConnectCommand = new LogConnectCommand(logState);
        mViewCommands.beforeApply(logConnectCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.logConnect(logState);
            }

            mViewCommands.afterApply(logConnectCommand);
        }
    }

    @Override
    public void logDisconnect(long timestamp) {

        LogDisconnectCommand logDisconnectCommand = new LogDisconnectCommand(timestamp);
        mViewCommands.beforeApply(logDisconnectCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.logDisconnect(timestamp);
            }

            mViewCommands.afterApply(logDisconnectCommand);
        }
    }

    @Override
    public void logStartConnecting() {

        LogStartConnectingCommand logStartConnectingCommand = new LogStartConnectingCommand();
        mViewCommands.beforeApply(logStartConnectingCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.logStartConnecting();
            }

            mViewCommands.afterApply(logStartConnectingCommand);
        }
    }

    @Override
    public void logStopConnecting(long timestamp) {

        LogStopConnectingCommand logStopConnectingCommand = new LogStopConnectingCommand(timestamp);
        mViewCommands.beforeApply(logStopConnectingCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.logStopConnecting(timestamp);
            }

            mViewCommands.afterApply(logStopConnectingCommand);
        }

    }

    /**
     * Every element of mViews, and any later replay, receives one shared profile instance.
     */
    @Override
    public void startOpenVpn(VpnProfile vpnProfile) {

        StartOpenVpnCommand startOpenVpnCommand = new StartOpenVpnCommand(vpnProfile);
        mViewCommands.beforeApply(startOpenVpnCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.startOpenVpn(vpnProfile);
            }

            mViewCommands.afterApply(startOpenVpnCommand);
        }

    }

    @Override
    public void stopConnectivityService() {

        StopConnectivityServiceCommand stopConnectivityServiceCommand = new StopConnectivityServiceCommand();
        mViewCommands.beforeApply(stopConnectivityServiceCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.stopConnectivityService();
            }

            mViewCommands.afterApply(stopConnectivityServiceCommand);
        }
    }

    /**
     * Every element of mViews receives the same ServiceConnection, so any element that binds with it
     * binds the same connection object.
     */
    @Override
    public void bindOpenVpnService(ServiceConnection connection) {

        BindOpenVpnServiceCommand bindOpenVpnServiceCommand = new BindOpenVpnServiceCommand(connection);
        mViewCommands.beforeApply(bindOpenVpnServiceCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.bindOpenVpnService(connection);
            }

            mViewCommands.afterApply(bindOpenVpnServiceCommand);
        }
    }

    @Override
    public void unbindOpenVpnService(ServiceConnection connection) {

        UnbindOpenVpnServiceCommand unbindOpenVpnServiceCommand = new UnbindOpenVpnServiceCommand(connection);
        mViewCommands.beforeApply(unbindOpenVpnServiceCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.unbindOpenVpnService(connection);
            }

            mViewCommands.afterApply(unbindOpenVpnServiceCommand);
        }
    }

    @Override
    public void registerTargetReceiver(BroadcastReceiver receiver, String action) {

        RegisterTargetReceiverCommand registerTargetReceiverCommand = new RegisterTargetReceiverCommand(receiver, action);
        mViewCommands.beforeApply(registerTargetReceiverCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                // Each element of mViews receives the caller's receiver object itself, not a wrapper.
                viewState.registerTargetReceiver(receiver, action);
            }

            mViewCommands.afterApply(registerTargetReceiverCommand);
        }
    }

    @Override
    public void unregisterTargetReceiver(BroadcastReceiver receiver) {

        UnregisterTargetReceiverCommand unregisterTargetReceiverCommand = new UnregisterTargetReceiverCommand(receiver);
        mViewCommands.beforeApply(unregisterTargetReceiverCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.unregisterTargetReceiver(receiver);
            }

            mViewCommands.afterApply(unregisterTargetReceiverCommand);
        }
    }

    @Override
    public void initDrawer(ArrayList<DrawerItem> drawerItems) {

        InitDrawerCommand initDrawerCommand = new InitDrawerCommand(drawerItems);
        mViewCommands.beforeApply(initDrawerCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                // Each element of mViews gets the same list object that the command holds, so a change
                // one view makes to it is seen by the next view and by any later replay.
                viewState.initDrawer(drawerItems);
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
    public void showTrafficTexts(int uploadSpeed, int downloadSpeed) {

        SetupTrafficIntCommand setupTrafficIntCommand = new SetupTrafficIntCommand(uploadSpeed, downloadSpeed);
        mViewCommands.beforeApply(setupTrafficIntCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showTrafficTexts(uploadSpeed, downloadSpeed);
            }

            mViewCommands.afterApply(setupTrafficIntCommand);
        }
    }

    @Override
    public void showChangeCountryDialog(String title) {

        ShowChangeCountryDialogCommand showChangeCountryDialogCommand = new ShowChangeCountryDialogCommand(title);
        mViewCommands.beforeApply(showChangeCountryDialogCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showChangeCountryDialog(title);
            }

            mViewCommands.afterApply(showChangeCountryDialogCommand);
        }
    }

    @Override
    public void showErrorMessage(int errorCode) {

        ShowErrorMessageCodeCommand showErrorMessageCodeCommand = new ShowErrorMessageCodeCommand(errorCode);
        mViewCommands.beforeApply(showErrorMessageCodeCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showErrorMessage(errorCode);
            }

            mViewCommands.afterApply(showErrorMessageCodeCommand);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {

        ShowErrorMessageTextCommand showErrorMessageTextCommand = new ShowErrorMessageTextCommand(errorMessage);
        mViewCommands.beforeApply(showErrorMessageTextCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.showErrorMessage(errorMessage);
            }

            mViewCommands.afterApply(showErrorMessageTextCommand);
        }
    }

    @Override
    public void successCreateProxyToken(Credentials proxyToken) {

        SuccessCreateProxyTokenCommand successCreateProxyTokenCommand = new SuccessCreateProxyTokenCommand(proxyToken);
        mViewCommands.beforeApply(successCreateProxyTokenCommand);

        if (mViews != null && !mViews.isEmpty()) {

            for (VpnView viewState : mViews) {
                viewState.successCreateProxyToken(proxyToken);
            }

            mViewCommands.afterApply(successCreateProxyTokenCommand);
        }
    }
}
