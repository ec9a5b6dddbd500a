/*
 * Turns each SecurityView call into a Moxy command and forwards it to every view in mViews. Each
 * method hands its command to mViewCommands.beforeApply first and returns early when no view is
 * attached. Otherwise it calls each view and then mViewCommands.afterApply. The three feature
 * toggles keep only their latest value in the queue, while the connectivity check and the popup
 * are delivered once. Inner command classes store the arguments as final fields and replay them
 * through apply.
 */
package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class SecurityCommands extends com.arellomobile.mvp.viewstate.MvpViewState<SecurityView> implements SecurityView {

    /**
     * Calling true and then false with no view attached leaves only the false command queued, so
     * the next view receives false once.
     */
    @Override
    public void setHotSpotProtectionIncluding(boolean checked) {
        SetHotSpotProtectionCommand protectionCommand = new SetHotSpotProtectionCommand(checked);
        mViewCommands.beforeApply(protectionCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (SecurityView view : mViews) {
            view.setHotSpotProtectionIncluding(checked);
        }
        mViewCommands.afterApply(protectionCommand);
    }

    /**
     * Each toggle has its own command class. Setting the kill switch therefore does not replace a
     * queued hotspot or auto-connect value.
     */
    @Override
    public void setKillSwitchIncluding(boolean checked) {
        SetKillSwitchCommand killSwitchCommand = new SetKillSwitchCommand(checked);
        mViewCommands.beforeApply(killSwitchCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (SecurityView view : mViews) {
            view.setKillSwitchIncluding(checked);
        }
        mViewCommands.afterApply(killSwitchCommand);
    }

    /**
     * The checked value is forwarded unchanged to each attached view and kept in the queue for
     * views that attach later.
     */
    @Override
    public void setAutoConnectIncluding(boolean checked) {
        SetAutoConnectCommand autoConnectCommand = new SetAutoConnectCommand(checked);
        mViewCommands.beforeApply(autoConnectCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (SecurityView view : mViews) {
            view.setAutoConnectIncluding(checked);
        }
        mViewCommands.afterApply(autoConnectCommand);
    }

    /**
     * This check runs under OneExecutionStateStrategy. With no view attached, it is replayed to
     * the next view and then removed, so a later reattach does not repeat it.
     */
    @Override
    public void checkConnectivityService(boolean subscriptionActivated, boolean serviceInstalled, boolean isWifi) {
        CheckConnectivityServiceCommand connectivityServiceCommand = new CheckConnectivityServiceCommand(subscriptionActivated, serviceInstalled, isWifi);
        mViewCommands.beforeApply(connectivityServiceCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (SecurityView view : mViews) {
            view.checkConnectivityService(subscriptionActivated, serviceInstalled, isWifi);
        }
        mViewCommands.afterApply(connectivityServiceCommand);
    }

    @Override
    public void showInfoPopupDialog(int titleRes, int messageRes, int iconRes) {
        // Three int ids in a row. Keep the title, message, icon order the same in the interface,
        // the constructor and apply.
        ShowInfoPopupDialogCommand showInfoPopupDialogCommand = new ShowInfoPopupDialogCommand(titleRes, messageRes, iconRes);
        mViewCommands.beforeApply(showInfoPopupDialogCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (SecurityView view : mViews) {
            view.showInfoPopupDialog(titleRes, messageRes, iconRes);
        }
        mViewCommands.afterApply(showInfoPopupDialogCommand);
    }

    /**
     * The three toggle commands use AddToEndSingleStrategy, and the connectivity check and the popup use OneExecutionStateStrategy.
     */
    public class SetHotSpotProtectionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SecurityView> {
        public final boolean checked;

        SetHotSpotProtectionCommand(boolean checked) {
            super("setHotSpotProtectionIncluding", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(SecurityView mvpView) {
            mvpView.setHotSpotProtectionIncluding(checked);
        }
    }

    public class SetKillSwitchCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SecurityView> {
        public final boolean checked;

        SetKillSwitchCommand(boolean checked) {
            super("setKillSwitchIncluding", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(SecurityView mvpView) {
            mvpView.setKillSwitchIncluding(checked);
        }
    }

    public class SetAutoConnectCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SecurityView> {

        public final boolean checked;

        SetAutoConnectCommand(boolean checked) {
            super("setAutoConnectIncluding", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(SecurityView mvpView) {
            mvpView.setAutoConnectIncluding(checked);
        }
    }

    public class CheckConnectivityServiceCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SecurityView> {

        public final boolean activated;
        public final boolean installed;
        public final boolean wifi;

        /**
         * These parameter names differ from SecurityView's, but the positions match:
         * subscriptionActivated maps to activated, serviceInstalled to installed, and isWifi to
         * wifi.
         */
        CheckConnectivityServiceCommand(boolean activated, boolean installed, boolean wifi) {
            super("checkConnectivityService", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.activated = activated;
            this.installed = installed;
            this.wifi = wifi;
        }

        @Override
        public void apply(SecurityView mvpView) {
            mvpView.checkConnectivityService(activated, installed, wifi);
        }
    }

    public class ShowInfoPopupDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SecurityView> {

        public final int titleRes;
        public final int messageRes;
        public final int iconRes;

        /**
         * Each id is stored in its own field, and apply forwards the fields in the same order.
         */
        ShowInfoPopupDialogCommand(int titleRes, int messageRes, int iconRes) {
            super("showInfoPopupDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(SecurityView mvpView) {
            mvpView.showInfoPopupDialog(titleRes, messageRes, iconRes);
        }
    }
}
