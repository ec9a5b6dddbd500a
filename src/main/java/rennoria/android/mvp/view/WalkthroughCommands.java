package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class WalkthroughCommands extends com.a.a.b.a_2<WalkthroughView> implements WalkthroughView {

    @Override
    public void initCrashlytics(boolean shouldInit) {
        InitCrashlyticsCommand crashlyticsCommand = new InitCrashlyticsCommand(shouldInit);
        // Handed to a even when no view is attached. The early return then skips a.b.
        a.a(crashlyticsCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (WalkthroughView view : b) {
            view.initCrashlytics(shouldInit);
        }
        // Runs only after every view handled the call without throwing.
        a.b(crashlyticsCommand);
    }

    @Override
    public void openWalkthroughScreen() {
        OpenWalkthroughScreenCommand walkthroughScreenCommand = new OpenWalkthroughScreenCommand();
        a.a(walkthroughScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (WalkthroughView view : b) {
            view.openWalkthroughScreen();
        }
        a.b(walkthroughScreenCommand);
    }

    @Override
    public void openAuthScreen() {
        OpenAuthScreenCommand authScreenCommand = new OpenAuthScreenCommand();
        a.a(authScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (WalkthroughView view : b) {
            view.openAuthScreen();
        }
        a.b(authScreenCommand);
    }

    @Override
    public void openConnectionScreen() {

        OpenConnectionScreenCommand connectionScreenCommand = new OpenConnectionScreenCommand();
        a.a(connectionScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (WalkthroughView view : b) {
            view.openConnectionScreen();
        }
        a.b(connectionScreenCommand);
    }

    @Override
    public void openGoPremiumScreen() {

        OpenGoPremiumScreenCommand premiumScreenCommand = new OpenGoPremiumScreenCommand();
        a.a(premiumScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (WalkthroughView view : b) {
            view.openGoPremiumScreen();
        }
        a.b(premiumScreenCommand);
    }

    /**
     * This is the only command in this class that uses a_2. The four open-screen commands use c.
     */
    public class InitCrashlyticsCommand extends com.a.a.b.b<WalkthroughView> {
        public final boolean shouldInit;

        InitCrashlyticsCommand(boolean shouldInit) {
            super("initCrashlytics", com.a.a.b.a.a_2.class);
            this.shouldInit = shouldInit;
        }

        @Override
        public void a(WalkthroughView mvpView) {
            mvpView.initCrashlytics(shouldInit);
        }
    }

    public class OpenWalkthroughScreenCommand extends com.a.a.b.b<WalkthroughView> {

        OpenWalkthroughScreenCommand() {
            super("openWalkthroughScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(WalkthroughView mvpView) {
            mvpView.openWalkthroughScreen();
        }
    }

    public class OpenAuthScreenCommand extends com.a.a.b.b<WalkthroughView> {

        OpenAuthScreenCommand() {
            // Uses c, while PaymentCommands and CreditCardCommands build their
            // OpenAuthScreenCommand with a_2.
            super("openAuthScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(WalkthroughView mvpView) {
            mvpView.openAuthScreen();
        }
    }

    public class OpenConnectionScreenCommand extends com.a.a.b.b<WalkthroughView> {

        OpenConnectionScreenCommand() {
            super("openConnectionScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(WalkthroughView mvpView) {
            mvpView.openConnectionScreen();
        }
    }

    public class OpenGoPremiumScreenCommand extends com.a.a.b.b<WalkthroughView> {

        OpenGoPremiumScreenCommand() {
            super("openGoPremiumScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(WalkthroughView mvpView) {
            mvpView.openGoPremiumScreen();
        }
    }

}
