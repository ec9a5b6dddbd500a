/*
 * Records and forwards change-password screen commands. Each method wraps its arguments in an
 * inner command, hands it to mViewCommands, and then calls the same method on every attached
 * ChangePasswordView. All commands here use AddToEndStrategy, so stored commands are only
 * appended, and a view that attaches later replays the whole history in call order.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * View state for {@link ChangePasswordView}: each command is recorded and forwarded to the attached views.
 */
public class ChangePasswordViewDispatcher extends MvpViewState<ChangePasswordView> implements ChangePasswordView {
    /**
     * As in the other dispatchers: mViewCommands.beforeApply first, then each view in mViews, and mViewCommands.afterApply only when mViews is non-null
     * and not empty. With no view attached the call stops after mViewCommands.beforeApply.
     */
    @Override
    public void showProgress() {
        // Example of replay: showProgress then hideProgress leaves both commands stored, so a
        // newly attached view runs show and then hide and ends with progress hidden.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (ChangePasswordView viewState : mViews) {
            viewState.showProgress();
        }

        // AddToEndStrategy does nothing in afterApply, so in this file the early return only
        // decides whether views are called, not what is stored.
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (ChangePasswordView viewState : mViews) {
            viewState.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void enableConfirmButton(boolean isEnabled) {
        // Every toggle is kept: enableConfirmButton(false) then enableConfirmButton(true) stores
        // two commands, and a replay applies false then true, so the final state matches the last
        // live call.
        EnableConfirmButtonCommand command = new EnableConfirmButtonCommand(isEnabled);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (ChangePasswordView viewState : mViews) {
            viewState.enableConfirmButton(isEnabled);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void changePasswordError(String errorMessage) {
        // The message is stored as given and shown again to each view that attaches later, because
        // AddToEndStrategy keeps it after delivery.
        ChangePasswordErrorCommand command = new ChangePasswordErrorCommand(errorMessage);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (ChangePasswordView viewState : mViews) {
            viewState.changePasswordError(errorMessage);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void changePasswordCompleted() {
        // Kept like every other command here, so a view that attaches after completion still
        // receives changePasswordCompleted on replay.
        ChangePasswordCompletedCommand command = new ChangePasswordCompletedCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (ChangePasswordView viewState : mViews) {
            viewState.changePasswordCompleted();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Shows progress.
     */
    public class ShowProgressCommand extends ViewCommand<ChangePasswordView> {
        ShowProgressCommand() {
            // Every command in this file passes com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy as its second argument, unlike the
            // AddToEndSingleStrategy and OneExecutionStateStrategy used in the other dispatchers.
            super("showProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView viewState) {
            viewState.showProgress();
        }
    }

    /**
     * Hides progress.
     */
    public class HideProgressCommand extends ViewCommand<ChangePasswordView> {
        HideProgressCommand() {
            super("hideProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Enable or disable confirm button.
     */
    public class EnableConfirmButtonCommand extends ViewCommand<ChangePasswordView> {
        public final boolean enabled;

        EnableConfirmButtonCommand(boolean enable) {
            super("enableConfirmButton", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            enabled = enable;
        }

        @Override
        public void apply(ChangePasswordView viewState) {
            // Passes back the flag captured from enableConfirmButton, unchanged.
            viewState.enableConfirmButton(enabled);
        }
    }

    /**
     * Change password error message.
     */
    public class ChangePasswordErrorCommand extends ViewCommand<ChangePasswordView> {
        public final String errorMessage;

        ChangePasswordErrorCommand(String message) {
            super("changePasswordError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            errorMessage = message;
        }

        @Override
        public void apply(ChangePasswordView viewState) {
            viewState.changePasswordError(errorMessage);
        }
    }

    /**
     * Change password process completed.
     */
    public class ChangePasswordCompletedCommand extends ViewCommand<ChangePasswordView> {
        ChangePasswordCompletedCommand() {
            super("changePasswordCompleted", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(ChangePasswordView viewState) {
            viewState.changePasswordCompleted();
        }
    }
}
