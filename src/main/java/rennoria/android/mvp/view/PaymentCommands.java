/*
 * Turns each PaymentView call into a Moxy command and forwards it to every attached view. Each
 * public method builds the command, gives it to mViewCommands.beforeApply, loops over mViews, then
 * calls mViewCommands.afterApply. Arguments such as the activity-result Intent and the BrainTree
 * token are kept in final fields of the inner command classes and replayed through apply to views
 * that attach later. The strategy given to each command's constructor decides whether it stays
 * queued after delivery or is dropped.
 */
package rennoria.android.mvp.view;

import android.content.Intent;

// Records each command in the view state, then applies it to every attached view.
public class PaymentCommands extends com.arellomobile.mvp.viewstate.MvpViewState<PaymentView> implements PaymentView {

    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressCommand = new ShowProgressDialogCommand();
        // Handed to mViewCommands.beforeApply before the attached views are checked, so the call is passed on even while
        // no view exists.
        mViewCommands.beforeApply(showProgressCommand);
        // With no view attached the method returns here, and mViewCommands.afterApply is never called for this command.
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        // If a view throws, the loop stops and mViewCommands.afterApply below is skipped.
        for (PaymentView view : mViews) {
            view.showProgressDialog();
        }
        // Receives the same instance given to mViewCommands.beforeApply above, and only after every view ran without
        // throwing.
        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Dismiss and show are different command classes, so both can stay queued together. Calling
     * show and then dismiss with no view attached replays both, in that order, to the next view. A
     * second show call moves the show entry behind the dismiss entry.
     */
    @Override
    public void dismissProgressDialog() {
        DismissProgressDialogCommand dismissProgressCommand = new DismissProgressDialogCommand();
        mViewCommands.beforeApply(dismissProgressCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.dismissProgressDialog();
        }
        mViewCommands.afterApply(dismissProgressCommand);
    }

    /**
     * This command uses OneExecutionStateStrategy. With no view attached, the finish is delivered
     * once to the next view that attaches and is then removed.
     */
    @Override
    public void finishScreen() {
        FinishScreenCommand finishCommand = new FinishScreenCommand();
        mViewCommands.beforeApply(finishCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.finishScreen();
        }
        mViewCommands.afterApply(finishCommand);
    }

    /**
     * Only the latest visible flag stays queued. Calling true and then false with no view attached
     * leaves only false for the next view.
     */
    @Override
    public void setupTrialDataVisibility(boolean visible) {
        SetupTrialDataVisibilityCommand trialDataVisibilityCommand = new SetupTrialDataVisibilityCommand(visible);
        mViewCommands.beforeApply(trialDataVisibilityCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.setupTrialDataVisibility(visible);
        }
        mViewCommands.afterApply(trialDataVisibilityCommand);
    }

    /**
     * Seven arguments, six of them Strings, pass through this call, the SetupPlanDataCommand
     * constructor and apply in one order. Two swapped Strings would still compile. Each new call
     * replaces the queued plan data, so a reattached view shows only the latest plan.
     */
    @Override
    public void setupPlanData(boolean isTrial, String currencySign, String amount, String interval, String billingPeriod, String planName, String regularPrice) {
        SetupPlanDataCommand planDataCommand = new SetupPlanDataCommand(isTrial, currencySign, amount, interval, billingPeriod, planName, regularPrice);
        mViewCommands.beforeApply(planDataCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.setupPlanData(isTrial, currencySign, amount, interval, billingPeriod, planName, regularPrice);
        }
        mViewCommands.afterApply(planDataCommand);
    }

    /**
     * requestCode and the Intent are stored unchanged, null data included. This class does not
     * compare requestCode with the one passed to startBrainTree.
     */
    @Override
    public void handleBrainTreeOnActivityResult(int requestCode, Intent data) {
        HandleBrainTreeResultCommand brainTreeResultCommand = new HandleBrainTreeResultCommand(requestCode, data);
        mViewCommands.beforeApply(brainTreeResultCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.handleBrainTreeOnActivityResult(requestCode, data);
        }
        mViewCommands.afterApply(brainTreeResultCommand);
    }

    /**
     * When no view is attached, the success screen opens on the next view that attaches, a single
     * time.
     */
    @Override
    public void openSuccessScreen(boolean shouldBeRestarted) {
        OpenSuccessScreenCommand openSuccessScreenCommand = new OpenSuccessScreenCommand(shouldBeRestarted);
        mViewCommands.beforeApply(openSuccessScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.openSuccessScreen(shouldBeRestarted);
        }
        mViewCommands.afterApply(openSuccessScreenCommand);
    }

    /**
     * This method takes only a resource id. Unlike CreditCardView, PaymentView has no text
     * variant.
     */
    @Override
    public void showMessage(int msgRes) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(msgRes);
        mViewCommands.beforeApply(showMessageCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.showMessage(msgRes);
        }
        mViewCommands.afterApply(showMessageCommand);
    }

    /**
     * requestCode and token are queued together, so a view that attaches later still receives both
     * in a single call.
     */
    @Override
    public void startBrainTree(int requestCode, String token) {
        StartBrainTreeCommand startBrainTreeCommand = new StartBrainTreeCommand(requestCode, token);
        mViewCommands.beforeApply(startBrainTreeCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.startBrainTree(requestCode, token);
        }
        mViewCommands.afterApply(startBrainTreeCommand);
    }

    /**
     * Under AddToEndSingleStrategy the command stays queued after delivery. A view that attaches
     * later therefore opens the auth screen again.
     */
    @Override
    public void openAuthScreen() {
        OpenAuthScreenCommand openAuthScreenCommand = new OpenAuthScreenCommand();
        mViewCommands.beforeApply(openAuthScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (PaymentView view : mViews) {
            view.openAuthScreen();
        }
        mViewCommands.afterApply(openAuthScreenCommand);
    }

    /**
     * The progress, trial visibility, plan data and auth screen commands use AddToEndSingleStrategy. The finish,
     * result, success, message and BrainTree start commands use OneExecutionStateStrategy.
     */
    public class ShowProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {

        ShowProgressDialogCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showProgressDialog();
        }
    }


    /**
     * Because this is a separate class from ShowProgressDialogCommand, both entries can sit in the
     * queue side by side under AddToEndSingleStrategy.
     */
    public class DismissProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {

        DismissProgressDialogCommand() {
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.dismissProgressDialog();
        }
    }

    public class FinishScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {

        FinishScreenCommand() {
            // Uses OneExecutionStateStrategy, as do the result, success, message and BrainTree start commands.
            super("finishScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.finishScreen();
        }
    }

    public class SetupTrialDataVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {
        public final boolean visible;

        /**
         * This command holds one boolean. A newer instance replaces an older one that is still
         * queued.
         */
        SetupTrialDataVisibilityCommand(boolean visible) {
            super("setupTrialDataVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.setupTrialDataVisibility(visible);
        }
    }

    /**
     * All fields are public and final, set once here, and read back in the same order by apply.
     */
    public class SetupPlanDataCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {
        public final boolean isTrial;
        public final String currencySign;
        public final String amount;
        public final String interval;
        public final String billingPeriod;
        public final String planName;
        public final String regularPrice;

        SetupPlanDataCommand(boolean isTrial, String currencySign, String amount, String interval, String billingPeriod, String planName, String regularPrice) {
            super("setupPlanData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isTrial = isTrial;
            this.currencySign = currencySign;
            this.amount = amount;
            this.interval = interval;
            this.billingPeriod = billingPeriod;
            this.planName = planName;
            this.regularPrice = regularPrice;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.setupPlanData(isTrial, currencySign, amount, interval, billingPeriod, planName, regularPrice);
        }
    }

    /**
     * data may be any Intent the result carried, including null. It is passed on unchanged.
     */
    public class HandleBrainTreeResultCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {
        public final int requestCode;
        public final Intent data;

        HandleBrainTreeResultCommand(int requestCode, Intent data) {
            // A result that arrives while no view is attached is handed once to the next view and
            // then dropped.
            super("handleBrainTreeOnActivityResult", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.data = data;

        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.handleBrainTreeOnActivityResult(requestCode, data);
        }
    }

    public class OpenSuccessScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {

        public final boolean shouldBeRestarted;

        OpenSuccessScreenCommand(boolean shouldBeRestarted) {
            // Uses OneExecutionStateStrategy. The flag is stored and forwarded unchanged.
            super("openSuccessScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.shouldBeRestarted = shouldBeRestarted;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openSuccessScreen(shouldBeRestarted);
        }
    }

    public class ShowMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {

        public final int msgRes;

        ShowMessageCommand(int msgRes) {
            // The tag is showMessage, the same tag CreditCardCommands gives to both of its message
            // commands.
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.msgRes = msgRes;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showMessage(msgRes);
        }
    }

    public class StartBrainTreeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {

        public final int requestCode;
        public final String token;

        /**
         * The token is stored as given and only forwarded. This class does not read or check it.
         */
        StartBrainTreeCommand(int requestCode, String token) {
            super("startBrainTree", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.requestCode = requestCode;
            this.token = token;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.startBrainTree(requestCode, token);
        }
    }

    public class OpenAuthScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<PaymentView> {

        OpenAuthScreenCommand() {
            // Uses AddToEndSingleStrategy here, while the OpenAuthScreenCommand in WalkthroughCommands uses OneExecutionStateStrategy.
            super("openAuthScreen", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openAuthScreen();
        }
    }
}
