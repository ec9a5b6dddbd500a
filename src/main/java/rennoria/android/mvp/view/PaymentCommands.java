package rennoria.android.mvp.view;

import android.content.Intent;

// Records each command in the view state, then applies it to every attached view.
public class PaymentCommands extends com.a.a.b.a_2<PaymentView> implements PaymentView {

    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressCommand = new ShowProgressDialogCommand();
        // Handed to a before the attached views are checked, so the call is passed on even while
        // no view exists.
        a.a(showProgressCommand);
        // With no view attached the method returns here, and a.b is never called for this command.
        if (b == null || b.isEmpty()){
            return;
        }
        // If a view throws, the loop stops and a.b below is skipped.
        for (PaymentView view : b) {
            view.showProgressDialog();
        }
        // Receives the same instance given to a.a above, and only after every view ran without
        // throwing.
        a.b(showProgressCommand);
    }

    @Override
    public void dismissProgressDialog() {
        DismissProgressDialogCommand dismissProgressCommand = new DismissProgressDialogCommand();
        a.a(dismissProgressCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.dismissProgressDialog();
        }
        a.b(dismissProgressCommand);
    }

    @Override
    public void finishScreen() {
        FinishScreenCommand finishCommand = new FinishScreenCommand();
        a.a(finishCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.finishScreen();
        }
        a.b(finishCommand);
    }

    @Override
    public void setupTrialDataVisibility(boolean visible) {
        SetupTrialDataVisibilityCommand trialDataVisibilityCommand = new SetupTrialDataVisibilityCommand(visible);
        a.a(trialDataVisibilityCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.setupTrialDataVisibility(visible);
        }
        a.b(trialDataVisibilityCommand);
    }

    @Override
    public void setupPlanData(boolean isTrial, String currencySign, String amount, String interval, String billingPeriod, String planName, String regularPrice) {
        // Six String arguments sit side by side, so a swapped pair still compiles. Keep this order
        // the same here, in the loop and in the command.
        SetupPlanDataCommand planDataCommand = new SetupPlanDataCommand(isTrial, currencySign, amount, interval, billingPeriod, planName, regularPrice);
        a.a(planDataCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.setupPlanData(isTrial, currencySign, amount, interval, billingPeriod, planName, regularPrice);
        }
        a.b(planDataCommand);
    }

    @Override
    public void handleBrainTreeOnActivityResult(int requestCode, Intent data) {
        // The Intent is kept by reference, not copied, so later changes to it show when the
        // command's a method runs.
        HandleBrainTreeResultCommand brainTreeResultCommand = new HandleBrainTreeResultCommand(requestCode, data);
        a.a(brainTreeResultCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.handleBrainTreeOnActivityResult(requestCode, data);
        }
        a.b(brainTreeResultCommand);
    }

    @Override
    public void openSuccessScreen(boolean shouldBeRestarted) {
        OpenSuccessScreenCommand openSuccessScreenCommand = new OpenSuccessScreenCommand(shouldBeRestarted);
        a.a(openSuccessScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.openSuccessScreen(shouldBeRestarted);
        }
        a.b(openSuccessScreenCommand);
    }

    @Override
    public void showMessage(int msgRes) {
        // msgRes is stored and forwarded unchanged, with no check on its value.
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(msgRes);
        a.a(showMessageCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.showMessage(msgRes);
        }
        a.b(showMessageCommand);
    }

    @Override
    public void startBrainTree(int requestCode, String token) {
        // A null token is stored and forwarded to the view unchanged.
        StartBrainTreeCommand startBrainTreeCommand = new StartBrainTreeCommand(requestCode, token);
        a.a(startBrainTreeCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.startBrainTree(requestCode, token);
        }
        a.b(startBrainTreeCommand);
    }

    @Override
    public void openAuthScreen() {
        OpenAuthScreenCommand openAuthScreenCommand = new OpenAuthScreenCommand();
        a.a(openAuthScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (PaymentView view : b) {
            view.openAuthScreen();
        }
        a.b(openAuthScreenCommand);
    }

    /**
     * The progress, trial visibility, plan data and auth screen commands use a_2. The finish,
     * result, success, message and BrainTree start commands use c.
     */
    public class ShowProgressDialogCommand extends com.a.a.b.b<PaymentView> {

        ShowProgressDialogCommand() {
            super("showProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.showProgressDialog();
        }
    }


    public class DismissProgressDialogCommand extends com.a.a.b.b<PaymentView> {

        DismissProgressDialogCommand() {
            super("dismissProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.dismissProgressDialog();
        }
    }

    public class FinishScreenCommand extends com.a.a.b.b<PaymentView> {

        FinishScreenCommand() {
            // Uses c, as do the result, success, message and BrainTree start commands.
            super("finishScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.finishScreen();
        }
    }

    public class SetupTrialDataVisibilityCommand extends com.a.a.b.b<PaymentView> {
        public final boolean visible;

        SetupTrialDataVisibilityCommand(boolean visible) {
            super("setupTrialDataVisibility", com.a.a.b.a.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.setupTrialDataVisibility(visible);
        }
    }

    /**
     * All fields are public and final, set once here, and read back in the same order by a.
     */
    public class SetupPlanDataCommand extends com.a.a.b.b<PaymentView> {
        public final boolean isTrial;
        public final String currencySign;
        public final String amount;
        public final String interval;
        public final String billingPeriod;
        public final String planName;
        public final String regularPrice;

        SetupPlanDataCommand(boolean isTrial, String currencySign, String amount, String interval, String billingPeriod, String planName, String regularPrice) {
            super("setupPlanData", com.a.a.b.a.a_2.class);
            this.isTrial = isTrial;
            this.currencySign = currencySign;
            this.amount = amount;
            this.interval = interval;
            this.billingPeriod = billingPeriod;
            this.planName = planName;
            this.regularPrice = regularPrice;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.setupPlanData(isTrial, currencySign, amount, interval, billingPeriod, planName, regularPrice);
        }
    }

    public class HandleBrainTreeResultCommand extends com.a.a.b.b<PaymentView> {
        public final int requestCode;
        public final Intent data;

        HandleBrainTreeResultCommand(int requestCode, Intent data) {
            // The tag is the interface method name handleBrainTreeOnActivityResult, not the class
            // name.
            super("handleBrainTreeOnActivityResult", com.a.a.b.a.c.class);
            this.requestCode = requestCode;
            this.data = data;

        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.handleBrainTreeOnActivityResult(requestCode, data);
        }
    }

    public class OpenSuccessScreenCommand extends com.a.a.b.b<PaymentView> {

        public final boolean shouldBeRestarted;

        OpenSuccessScreenCommand(boolean shouldBeRestarted) {
            // Uses c. The flag is stored and forwarded unchanged.
            super("openSuccessScreen", com.a.a.b.a.c.class);
            this.shouldBeRestarted = shouldBeRestarted;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.openSuccessScreen(shouldBeRestarted);
        }
    }

    public class ShowMessageCommand extends com.a.a.b.b<PaymentView> {

        public final int msgRes;

        ShowMessageCommand(int msgRes) {
            super("showMessage", com.a.a.b.a.c.class);
            this.msgRes = msgRes;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.showMessage(msgRes);
        }
    }

    public class StartBrainTreeCommand extends com.a.a.b.b<PaymentView> {

        public final int requestCode;
        public final String token;

        StartBrainTreeCommand(int requestCode, String token) {
            super("startBrainTree", com.a.a.b.a.c.class);
            this.requestCode = requestCode;
            this.token = token;
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.startBrainTree(requestCode, token);
        }
    }

    public class OpenAuthScreenCommand extends com.a.a.b.b<PaymentView> {

        OpenAuthScreenCommand() {
            // Uses a_2 here, while the OpenAuthScreenCommand in WalkthroughCommands uses c.
            super("openAuthScreen", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(PaymentView mvpView) {
            mvpView.openAuthScreen();
        }
    }
}
