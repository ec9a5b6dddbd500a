/*
 * Turns each WalkthroughView call into a Moxy command and forwards it to every attached view. Each
 * method hands its command to mViewCommands.beforeApply and returns when mViews is null or empty.
 * Otherwise it calls each view and then mViewCommands.afterApply. The initCrashlytics flag is kept
 * as the latest value for views that attach later, while the four screen-opening commands are each
 * delivered once and then dropped.
 */
package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class WalkthroughCommands extends com.arellomobile.mvp.viewstate.MvpViewState<WalkthroughView> implements WalkthroughView {

    /**
     * Calling with true and then false before a view attaches leaves only the false command in the
     * queue. The view then receives initCrashlytics(false) once.
     */
    @Override
    public void initCrashlytics(boolean shouldInit) {
        InitCrashlyticsCommand crashlyticsCommand = new InitCrashlyticsCommand(shouldInit);
        // Handed to mViewCommands.beforeApply even when no view is attached. The early return then skips mViewCommands.afterApply.
        mViewCommands.beforeApply(crashlyticsCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (WalkthroughView view : mViews) {
            view.initCrashlytics(shouldInit);
        }
        mViewCommands.afterApply(crashlyticsCommand);
    }

    /**
     * If several open calls happen with no view attached, all stay queued in call order. For
     * example, openAuthScreen followed by openConnectionScreen reaches the next view as both
     * calls, in that order.
     */
    @Override
    public void openWalkthroughScreen() {
        OpenWalkthroughScreenCommand walkthroughScreenCommand = new OpenWalkthroughScreenCommand();
        mViewCommands.beforeApply(walkthroughScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (WalkthroughView view : mViews) {
            view.openWalkthroughScreen();
        }
        mViewCommands.afterApply(walkthroughScreenCommand);
    }

    /**
     * This auth command is delivered once. The auth screen command in PaymentCommands, by
     * contrast, stays queued after delivery.
     */
    @Override
    public void openAuthScreen() {
        OpenAuthScreenCommand authScreenCommand = new OpenAuthScreenCommand();
        mViewCommands.beforeApply(authScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (WalkthroughView view : mViews) {
            view.openAuthScreen();
        }
        mViewCommands.afterApply(authScreenCommand);
    }

    /**
     * Two calls before a view attaches queue two commands, because OneExecutionStateStrategy does
     * not replace an earlier entry. The view then opens the screen twice.
     */
    @Override
    public void openConnectionScreen() {

        OpenConnectionScreenCommand connectionScreenCommand = new OpenConnectionScreenCommand();
        mViewCommands.beforeApply(connectionScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (WalkthroughView view : mViews) {
            view.openConnectionScreen();
        }
        mViewCommands.afterApply(connectionScreenCommand);
    }

    /**
     * Every attached view opens the screen. With two views attached, both receive the call before
     * afterApply runs.
     */
    @Override
    public void openGoPremiumScreen() {

        OpenGoPremiumScreenCommand premiumScreenCommand = new OpenGoPremiumScreenCommand();
        mViewCommands.beforeApply(premiumScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (WalkthroughView view : mViews) {
            view.openGoPremiumScreen();
        }
        mViewCommands.afterApply(premiumScreenCommand);
    }

    /**
     * This is the only command in this class that uses AddToEndSingleStrategy. The four open-screen commands use OneExecutionStateStrategy.
     */
    public class InitCrashlyticsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WalkthroughView> {
        public final boolean shouldInit;

        InitCrashlyticsCommand(boolean shouldInit) {
            super("initCrashlytics", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.shouldInit = shouldInit;
        }

        @Override
        public void apply(WalkthroughView mvpView) {
            mvpView.initCrashlytics(shouldInit);
        }
    }

    public class OpenWalkthroughScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WalkthroughView> {

        OpenWalkthroughScreenCommand() {
            super("openWalkthroughScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalkthroughView mvpView) {
            mvpView.openWalkthroughScreen();
        }
    }

    public class OpenAuthScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WalkthroughView> {

        OpenAuthScreenCommand() {
            // Uses OneExecutionStateStrategy, while PaymentCommands and CreditCardCommands build their
            // OpenAuthScreenCommand with AddToEndSingleStrategy.
            super("openAuthScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalkthroughView mvpView) {
            mvpView.openAuthScreen();
        }
    }

    public class OpenConnectionScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WalkthroughView> {

        OpenConnectionScreenCommand() {
            super("openConnectionScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalkthroughView mvpView) {
            mvpView.openConnectionScreen();
        }
    }

    public class OpenGoPremiumScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<WalkthroughView> {

        OpenGoPremiumScreenCommand() {
            super("openGoPremiumScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WalkthroughView mvpView) {
            mvpView.openGoPremiumScreen();
        }
    }

}
