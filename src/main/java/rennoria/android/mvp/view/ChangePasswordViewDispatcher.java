package rennoria.android.mvp.view;

import com.a.a.b.a_2;
import com.a.a.b.b;

/**
 * View state for {@link ChangePasswordView}: each command is recorded and forwarded to the attached views.
 */
public class ChangePasswordViewDispatcher extends a_2<ChangePasswordView> implements ChangePasswordView {
    /**
     * As in the other dispatchers: a.a first, then each view in b, and a.b only when b is non-null
     * and not empty. With no view attached the call stops after a.a.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (ChangePasswordView viewState : b) {
            viewState.showProgress();
        }

        a.b(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (ChangePasswordView viewState : b) {
            viewState.hideProgress();
        }

        a.b(command);
    }

    @Override
    public void enableConfirmButton(boolean isEnabled) {
        // The boolean is stored in the command, so a replay passes the same value to
        // enableConfirmButton.
        EnableConfirmButtonCommand command = new EnableConfirmButtonCommand(isEnabled);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (ChangePasswordView viewState : b) {
            viewState.enableConfirmButton(isEnabled);
        }

        a.b(command);
    }

    @Override
    public void changePasswordError(String errorMessage) {
        // The message string is stored as given. Null is not checked here and is passed on as is.
        ChangePasswordErrorCommand command = new ChangePasswordErrorCommand(errorMessage);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (ChangePasswordView viewState : b) {
            viewState.changePasswordError(errorMessage);
        }

        a.b(command);
    }

    @Override
    public void changePasswordCompleted() {
        ChangePasswordCompletedCommand command = new ChangePasswordCompletedCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (ChangePasswordView viewState : b) {
            viewState.changePasswordCompleted();
        }

        a.b(command);
    }

    /**
     * Shows progress.
     */
    public class ShowProgressCommand extends b<ChangePasswordView> {
        /**
         * These are package-private inner classes, built only from this package, each holding a
         * reference to its dispatcher.
         */
        ShowProgressCommand() {
            // Every command in this file passes com.a.a.b.a.b as its second argument, unlike the
            // a_2 and c used in the other dispatchers.
            super("showProgress", com.a.a.b.a.b.class);
        }

        @Override
        public void a(ChangePasswordView viewState) {
            viewState.showProgress();
        }
    }

    /**
     * Hides progress.
     */
    public class HideProgressCommand extends b<ChangePasswordView> {
        HideProgressCommand() {
            super("hideProgress", com.a.a.b.a.b.class);
        }

        @Override
        public void a(ChangePasswordView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Enable or disable confirm button.
     */
    public class EnableConfirmButtonCommand extends b<ChangePasswordView> {
        public final boolean enabled;

        EnableConfirmButtonCommand(boolean enable) {
            super("enableConfirmButton", com.a.a.b.a.b.class);
            enabled = enable;
        }

        @Override
        public void a(ChangePasswordView viewState) {
            viewState.enableConfirmButton(enabled);
        }
    }

    /**
     * Change password error message.
     */
    public class ChangePasswordErrorCommand extends b<ChangePasswordView> {
        public final String errorMessage;

        ChangePasswordErrorCommand(String message) {
            super("changePasswordError", com.a.a.b.a.b.class);
            errorMessage = message;
        }

        @Override
        public void a(ChangePasswordView viewState) {
            viewState.changePasswordError(errorMessage);
        }
    }

    /**
     * Change password process completed.
     */
    public class ChangePasswordCompletedCommand extends b<ChangePasswordView> {
        ChangePasswordCompletedCommand() {
            super("changePasswordCompleted", com.a.a.b.a.b.class);
        }

        @Override
        public void a(ChangePasswordView viewState) {
            viewState.changePasswordCompleted();
        }
    }
}
