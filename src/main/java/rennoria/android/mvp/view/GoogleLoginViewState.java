/*
 * Buffers GoogleLoginView calls through Moxy. Each method registers a command, forwards the call
 * to every attached view, then calls afterApply; with no view attached, it returns early and the
 * command stays queued. Button text and button styling use AddToEndSingleStrategy and are
 * re-applied to each view that attaches. Launching sign-in and reporting success, failure or a
 * deprecated version use OneExecutionStateStrategy and happen once.
 */
package rennoria.android.mvp.view;

import android.content.Intent;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class GoogleLoginViewState extends MvpViewState<GoogleLoginView>
        implements GoogleLoginView {

    @Override
    public void setGoogleLogInBtnText(int resId) {
        // AddToEndSingle moves the newest text command to the end. For example, setText(A),
        // customize, setText(B) leaves the queue as customize then setText(B), so a new view is
        // styled first and then gets text B.
        GoogleLoginViewState.SetGoogleLogInBtnTextCommand command = new GoogleLoginViewState.SetGoogleLogInBtnTextCommand(resId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoogleLoginView view : mViews)
            view.setGoogleLogInBtnText(resId);

        mViewCommands.afterApply(command);
    }

    @Override
    public void customizeGoogleLoginButton() {
        // This stays queued after delivery, so every view that attaches later gets its button
        // styled again.
        GoogleLoginViewState.CustomizeGoogleLoginButtonCommand command = new GoogleLoginViewState.CustomizeGoogleLoginButtonCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoogleLoginView view : mViews)
            view.customizeGoogleLoginButton();

        mViewCommands.afterApply(command);
    }

    @Override
    public void logInGoogle(Intent intent) {
        // This is one-shot, so the sign-in Intent is handed to a view once. If none is attached,
        // it goes to the next view that attaches.
        GoogleLoginViewState.LogInGoogleCommand command = new GoogleLoginViewState.LogInGoogleCommand(intent);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoogleLoginView view : mViews)
            view.logInGoogle(intent);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSuccessGoogleLogIn(String token) {
        // The token travels in a one-shot command, so a view that attaches after delivery does not
        // get it again.
        GoogleLoginViewState.SuccessGoogleLogInCommand command = new GoogleLoginViewState.SuccessGoogleLogInCommand(token);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoogleLoginView view : mViews)
            view.showSuccessGoogleLogIn(token);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFailedGoogleLogIn(int resId) {
        // resId is passed through unchanged as an int, for the view to resolve.
        GoogleLoginViewState.FailedGoogleLogInCommand command = new GoogleLoginViewState.FailedGoogleLogInCommand(resId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoogleLoginView view : mViews)
            view.showFailedGoogleLogIn(resId);

        mViewCommands.afterApply(command);
    }

    @Override
    public void softWareVersionDeprecated() {
        GoogleLoginViewState.SoftwareVersionDeprecatedCommand command =
                new GoogleLoginViewState.SoftwareVersionDeprecatedCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoogleLoginView view : mViews)
            view.softWareVersionDeprecated();

        mViewCommands.afterApply(command);
    }

    public class SoftwareVersionDeprecatedCommand extends ViewCommand<GoogleLoginView> {
        SoftwareVersionDeprecatedCommand() {
            super("softWareVersionDeprecated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoogleLoginView view) {
            view.softWareVersionDeprecated();
        }
    }

    public class FailedGoogleLogInCommand extends ViewCommand<GoogleLoginView> {
        public final int resId;

        FailedGoogleLogInCommand(int resId) {
            super("failedGoogleLogIn", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(GoogleLoginView view) {
            view.showFailedGoogleLogIn(resId);
        }
    }

    public class SuccessGoogleLogInCommand extends ViewCommand<GoogleLoginView> {
        public final String token;

        SuccessGoogleLogInCommand(String token) {
            super("successGoogleLogIn", OneExecutionStateStrategy.class);
            this.token = token;
        }

        @Override
        public void apply(GoogleLoginView view) {
            view.showSuccessGoogleLogIn(token);
        }
    }

    public class LogInGoogleCommand extends ViewCommand<GoogleLoginView> {
        public final Intent intent;

        LogInGoogleCommand(Intent intent) {
            super("logInGoogle", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(GoogleLoginView view) {
            view.logInGoogle(intent);
        }
    }

    public class CustomizeGoogleLoginButtonCommand extends ViewCommand<GoogleLoginView> {
        CustomizeGoogleLoginButtonCommand() {
            super("customizeGoogleLoginButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GoogleLoginView view) {
            view.customizeGoogleLoginButton();
        }
    }

    public class SetGoogleLogInBtnTextCommand extends ViewCommand<GoogleLoginView> {
        public final int resId;

        SetGoogleLogInBtnTextCommand(int resId) {
            super("setGoogleLogInBtnText", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(GoogleLoginView view) {
            view.setGoogleLogInBtnText(resId);
        }
    }
}
