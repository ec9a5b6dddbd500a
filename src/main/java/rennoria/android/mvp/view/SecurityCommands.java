package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class SecurityCommands extends com.a.a.b.a_2<SecurityView> implements SecurityView {

    @Override
    public void setHotSpotProtectionIncluding(boolean checked) {
        SetHotSpotProtectionCommand protectionCommand = new SetHotSpotProtectionCommand(checked);
        // Called before the views check, so the command reaches a even with no view attached.
        a.a(protectionCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (SecurityView view : b) {
            view.setHotSpotProtectionIncluding(checked);
        }
        // Reached only when at least one view exists and none threw.
        a.b(protectionCommand);
    }

    @Override
    public void setKillSwitchIncluding(boolean checked) {
        SetKillSwitchCommand killSwitchCommand = new SetKillSwitchCommand(checked);
        a.a(killSwitchCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (SecurityView view : b) {
            view.setKillSwitchIncluding(checked);
        }
        a.b(killSwitchCommand);
    }

    @Override
    public void setAutoConnectIncluding(boolean checked) {
        SetAutoConnectCommand autoConnectCommand = new SetAutoConnectCommand(checked);
        a.a(autoConnectCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (SecurityView view : b) {
            view.setAutoConnectIncluding(checked);
        }
        a.b(autoConnectCommand);
    }

    @Override
    public void checkConnectivityService(boolean subscriptionActivated, boolean serviceInstalled, boolean isWifi) {
        // Argument order must match the constructor: subscription, service, then wifi.
        CheckConnectivityServiceCommand connectivityServiceCommand = new CheckConnectivityServiceCommand(subscriptionActivated, serviceInstalled, isWifi);
        a.a(connectivityServiceCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (SecurityView view : b) {
            view.checkConnectivityService(subscriptionActivated, serviceInstalled, isWifi);
        }
        a.b(connectivityServiceCommand);
    }

    @Override
    public void showInfoPopupDialog(int titleRes, int messageRes, int iconRes) {
        // Three int ids in a row. Keep the title, message, icon order the same in the interface,
        // the constructor and a.
        ShowInfoPopupDialogCommand showInfoPopupDialogCommand = new ShowInfoPopupDialogCommand(titleRes, messageRes, iconRes);
        a.a(showInfoPopupDialogCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (SecurityView view : b) {
            view.showInfoPopupDialog(titleRes, messageRes, iconRes);
        }
        a.b(showInfoPopupDialogCommand);
    }

    /**
     * The three toggle commands use a_2, and the connectivity check and the popup use c.
     */
    public class SetHotSpotProtectionCommand extends com.a.a.b.b<SecurityView> {
        public final boolean checked;

        SetHotSpotProtectionCommand(boolean checked) {
            super("setHotSpotProtectionIncluding", com.a.a.b.a.a_2.class);
            this.checked = checked;
        }

        @Override
        public void a(SecurityView mvpView) {
            mvpView.setHotSpotProtectionIncluding(checked);
        }
    }

    public class SetKillSwitchCommand extends com.a.a.b.b<SecurityView> {
        public final boolean checked;

        SetKillSwitchCommand(boolean checked) {
            super("setKillSwitchIncluding", com.a.a.b.a.a_2.class);
            this.checked = checked;
        }

        @Override
        public void a(SecurityView mvpView) {
            mvpView.setKillSwitchIncluding(checked);
        }
    }

    public class SetAutoConnectCommand extends com.a.a.b.b<SecurityView> {

        public final boolean checked;

        SetAutoConnectCommand(boolean checked) {
            super("setAutoConnectIncluding", com.a.a.b.a.a_2.class);
            this.checked = checked;
        }

        @Override
        public void a(SecurityView mvpView) {
            mvpView.setAutoConnectIncluding(checked);
        }
    }

    /**
     * The field names drop the parameter prefixes: activated holds subscriptionActivated,
     * installed holds serviceInstalled, and wifi holds isWifi.
     */
    public class CheckConnectivityServiceCommand extends com.a.a.b.b<SecurityView> {

        public final boolean activated;
        public final boolean installed;
        public final boolean wifi;

        CheckConnectivityServiceCommand(boolean activated, boolean installed, boolean wifi) {
            super("checkConnectivityService", com.a.a.b.a.c.class);
            this.activated = activated;
            this.installed = installed;
            this.wifi = wifi;
        }

        @Override
        public void a(SecurityView mvpView) {
            mvpView.checkConnectivityService(activated, installed, wifi);
        }
    }

    public class ShowInfoPopupDialogCommand extends com.a.a.b.b<SecurityView> {

        public final int titleRes;
        public final int messageRes;
        public final int iconRes;

        ShowInfoPopupDialogCommand(int titleRes, int messageRes, int iconRes) {
            super("showInfoPopupDialog", com.a.a.b.a.c.class);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.iconRes = iconRes;
        }

        @Override
        public void a(SecurityView mvpView) {
            mvpView.showInfoPopupDialog(titleRes, messageRes, iconRes);
        }
    }
}
