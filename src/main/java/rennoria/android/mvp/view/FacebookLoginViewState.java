/*
 * Buffers FacebookLoginView calls through Moxy. Every command here uses OneExecutionStateStrategy,
 * so each call reaches a view once. A call made while no view is attached skips afterApply and
 * stays queued until the next attach. Each method follows the same order: build the command,
 * register it with beforeApply, return if there are no views, forward to each view, then
 * afterApply. Queued one-shot commands are kept in arrival order.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.facebook.login.LoginManager;

import java.util.List;

public class FacebookLoginViewState extends MvpViewState<FacebookLoginView>
        implements FacebookLoginView {

    @Override
    public void logInFb(LoginManager loginManager, List<String> permissions) {
        // The LoginManager and permission list are held by reference in the command until a view
        // runs it.
        LogInFbCommand command = new LogInFbCommand(loginManager, permissions);
        mViewCommands.beforeApply(command);

        // Several results can pile up while detached. For example, a cancel followed by a success
        // both stay queued and are run in that order when a view attaches.
        if (mViews == null || mViews.isEmpty()) return;

        for (FacebookLoginView view : mViews)
            view.logInFb(loginManager, permissions);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFbLoginSuccess(String token) {
        SuccessFbLogInCommand command = new SuccessFbLogInCommand(token);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (FacebookLoginView view : mViews)
            view.showFbLoginSuccess(token);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFbLoginFailure(String message) {
        // The failure-text and error-code commands both carry the tag failedFbLogIn. They are
        // different classes, each delivered once.
        FailedFbLogInTextCommand command = new FailedFbLogInTextCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (FacebookLoginView view : mViews)
            view.showFbLoginFailure(message);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFbLoginError(int code) {
        FailedFbLogInCodeCommand command = new FailedFbLogInCodeCommand(code);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (FacebookLoginView view : mViews)
            view.showFbLoginError(code);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFbLoginCanceled() {
        CanceledFbLogInCommand command = new CanceledFbLogInCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (FacebookLoginView view : mViews)
            view.showFbLoginCanceled();

        mViewCommands.afterApply(command);
    }

    @Override
    public void softWareVersionDeprecated() {
        FacebookLoginViewState.SoftwareVersionDeprecatedCommand command = new FacebookLoginViewState.SoftwareVersionDeprecatedCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (FacebookLoginView view : mViews)
            view.softWareVersionDeprecated();

        mViewCommands.afterApply(command);
    }

    public class SoftwareVersionDeprecatedCommand extends ViewCommand<FacebookLoginView> {
        SoftwareVersionDeprecatedCommand() {
            super("softWareVersionDeprecated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FacebookLoginView view) {
            view.softWareVersionDeprecated();
        }
    }

    public class CanceledFbLogInCommand extends ViewCommand<FacebookLoginView> {
        CanceledFbLogInCommand() {
            // Its tag is canceledFbLogIn, not the interface method name.
            super("canceledFbLogIn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FacebookLoginView view) {
            view.showFbLoginCanceled();
        }
    }

    public class FailedFbLogInCodeCommand extends ViewCommand<FacebookLoginView> {
        public final int code;

        FailedFbLogInCodeCommand(int code) {
            super("failedFbLogIn", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(FacebookLoginView view) {
            view.showFbLoginError(code);
        }
    }

    public class FailedFbLogInTextCommand extends ViewCommand<FacebookLoginView> {
        public final String message;

        FailedFbLogInTextCommand(String message) {
            super("failedFbLogIn", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FacebookLoginView view) {
            view.showFbLoginFailure(message);
        }
    }

    public class SuccessFbLogInCommand extends ViewCommand<FacebookLoginView> {
        public final String token;

        SuccessFbLogInCommand(String token) {
            // The token is kept in the command until it is delivered. Once a view has run the
            // command, afterApply drops it.
            super("successFbLogIn", OneExecutionStateStrategy.class);
            this.token = token;
        }

        @Override
        public void apply(FacebookLoginView view) {
            view.showFbLoginSuccess(token);
        }
    }

    public class LogInFbCommand extends ViewCommand<FacebookLoginView> {
        public final LoginManager loginManager;
        public final List<String> permissions;

        LogInFbCommand(LoginManager loginManager, List<String> permissions) {
            super("logInFb", OneExecutionStateStrategy.class);
            this.loginManager = loginManager;
            this.permissions = permissions;
        }

        @Override
        public void apply(FacebookLoginView view) {
            view.logInFb(loginManager, permissions);
        }
    }
}
