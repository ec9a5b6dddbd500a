package rennoria.android.mvp.view;

import com.a.a.b.a_2;
import com.a.a.b.b;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;

/**
 * View state for {@link BrainTreeView}: each command is recorded and forwarded to the attached views.
 */
public class BrainTreeViewDispatcher extends a_2<BrainTreeView> implements BrainTreeView {
    /**
     * Same order as the other dispatchers: the command goes to a.a first, then to each view in b,
     * then to a.b only if b held at least one view. With no view attached, only a.a is reached.
     */
    @Override
    public void showDropInUi(DropInRequest dropInRequest, int resultCode) {
        // The DropInRequest is kept by reference together with resultCode, and a replay passes
        // both back unchanged.
        ShowDropInUiCommand command = new ShowDropInUiCommand(dropInRequest, resultCode);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.showDropInUi(dropInRequest, resultCode);
        }

        a.b(command);
    }

    @Override
    public void dropInResultReceived(DropInResult result) {
        // The DropInResult reference is stored as given, not copied.
        DropInResultCommand command = new DropInResultCommand(result);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.dropInResultReceived(result);
        }

        a.b(command);
    }

    @Override
    public void brainTreeErrorReceived(int resId) {
        // Both error overloads record commands under the same name, "brainTreeErrorReceived"; only
        // the command class tells int from string.
        BrainTreeErrorIntCommand command = new BrainTreeErrorIntCommand(resId);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.brainTreeErrorReceived(resId);
        }

        a.b(command);
    }

    @Override
    public void brainTreeErrorReceived(String message) {
        BrainTreeErrorStringCommand command = new BrainTreeErrorStringCommand(message);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.brainTreeErrorReceived(message);
        }

        a.b(command);
    }

    @Override
    public void brainTreeSuccessfullyPayed() {
        BrainTreeSuccessfullyPayedCommand command = new BrainTreeSuccessfullyPayedCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.brainTreeSuccessfullyPayed();
        }

        a.b(command);
    }

    @Override
    public void unAuthorizedStatusReceived() {
        // The command class is spelled Unauthorized while the method is unAuthorized. The name
        // string passed to it follows the method.
        UnauthorizedStatusCommand command = new UnauthorizedStatusCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.unAuthorizedStatusReceived();
        }

        a.b(command);
    }

    @Override
    public void showBrainTreeProgressDialog() {
        // Showing and dismissing the progress dialog are separate commands. Each replay makes one
        // call with no arguments.
        ShowBrainTreeProgressDialogCommand command = new ShowBrainTreeProgressDialogCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.showBrainTreeProgressDialog();
        }

        a.b(command);
    }

    @Override
    public void dismissBrainTreeProgressDialog() {
        DismissBrainTreeProgressDialogCommand command = new DismissBrainTreeProgressDialogCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (BrainTreeView viewState : b) {
            viewState.dismissBrainTreeProgressDialog();
        }

        a.b(command);
    }

    /**
     * Show BrainTree drop in UI.
     */
    public class ShowDropInUiCommand extends b<BrainTreeView> {
        public final DropInRequest dropInRequest;
        public final int resultCode;

        /**
         * The constructors are package-private, so commands here are built only by code in this
         * package. As inner classes they keep a reference to the dispatcher.
         */
        ShowDropInUiCommand(DropInRequest tDropInRequest, int tResultCode) {
            // The error, result, drop-in and success commands pass com.a.a.b.a.c. The two
            // progress-dialog commands and the unauthorized one pass com.a.a.b.a.a_2.
            super("showDropInUi", com.a.a.b.a.c.class);
            dropInRequest = tDropInRequest;
            resultCode = tResultCode;
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.showDropInUi(dropInRequest, resultCode);
        }
    }

    /**
     * BrainTree error received as int value.
     */
    public class BrainTreeErrorIntCommand extends b<BrainTreeView> {
        public final int errorCode;

        BrainTreeErrorIntCommand(int tErrorCode) {
            super("brainTreeErrorReceived", com.a.a.b.a.c.class);
            errorCode = tErrorCode;
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.brainTreeErrorReceived(errorCode);
        }
    }

    /**
     * BrainTree error received as string.
     */
    public class BrainTreeErrorStringCommand extends b<BrainTreeView> {
        public final String errorMessage;

        BrainTreeErrorStringCommand(String tErrorMessage) {
            super("brainTreeErrorReceived", com.a.a.b.a.c.class);
            errorMessage = tErrorMessage;
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.brainTreeErrorReceived(errorMessage);
        }
    }

    /**
     * Drop in result received.
     */
    public class DropInResultCommand extends b<BrainTreeView> {
        public final DropInResult dropInResult;

        DropInResultCommand(DropInResult tDropInResult) {
            super("dropInResultReceived", com.a.a.b.a.c.class);
            dropInResult = tDropInResult;
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.dropInResultReceived(dropInResult);
        }
    }

    /**
     * BrainTree payment was successful.
     */
    public class BrainTreeSuccessfullyPayedCommand extends b<BrainTreeView> {
        BrainTreeSuccessfullyPayedCommand() {
            super("brainTreeSuccessfullyPayed", com.a.a.b.a.c.class);
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.brainTreeSuccessfullyPayed();
        }
    }

    /**
     * Show BrainTree progress dialog.
     */
    public class ShowBrainTreeProgressDialogCommand extends b<BrainTreeView> {
        ShowBrainTreeProgressDialogCommand() {
            // Passes a_2 like the dismiss command and UnauthorizedStatusCommand, unlike the
            // payment and error commands.
            super("showBrainTreeProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.showBrainTreeProgressDialog();
        }
    }

    /**
     * Dismiss BrainTree progress dialog.
     */
    public class DismissBrainTreeProgressDialogCommand extends b<BrainTreeView> {
        DismissBrainTreeProgressDialogCommand() {
            super("dismissBrainTreeProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.dismissBrainTreeProgressDialog();
        }
    }

    /**
     * Unauthorized status received.
     */
    public class UnauthorizedStatusCommand extends b<BrainTreeView> {
        UnauthorizedStatusCommand() {
            super("unAuthorizedStatusReceived", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(BrainTreeView viewState) {
            viewState.unAuthorizedStatusReceived();
        }
    }
}
