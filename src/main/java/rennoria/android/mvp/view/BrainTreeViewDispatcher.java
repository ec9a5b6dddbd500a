/*
 * Sits between a presenter and any number of attached BrainTreeView instances. Each interface
 * method wraps its arguments in a matching inner command, hands it to mViewCommands, then calls
 * the same method on every view in mViews. Each command keeps the arguments as final fields, and
 * its apply() repeats the original call, so a view attached later can be brought up to date by
 * replaying stored commands. The strategy class passed to each command's constructor decides how
 * long it stays stored; for the one-shot commands the removal happens in mViewCommands.afterApply,
 * which is why that call is skipped when no view received the command.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;

/**
 * View state for {@link BrainTreeView}: each command is recorded and forwarded to the attached views.
 */
public class BrainTreeViewDispatcher extends MvpViewState<BrainTreeView> implements BrainTreeView {
    /**
     * Same order as the other dispatchers: the command goes to mViewCommands.beforeApply first, then to each view in mViews,
     * then to mViewCommands.afterApply only if mViews held at least one view. With no view attached, only mViewCommands.beforeApply is reached.
     */
    @Override
    public void showDropInUi(DropInRequest dropInRequest, int resultCode) {
        // Both arguments are captured, so a replay calls showDropInUi with the same request object
        // and the same code.
        ShowDropInUiCommand command = new ShowDropInUiCommand(dropInRequest, resultCode);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.showDropInUi(dropInRequest, resultCode);
        }

        // This line is reached only after at least one view got the call. Under
        // OneExecutionStateStrategy this is where the command leaves the stored state, so a launch
        // issued with no view attached stays pending and is delivered once to the next view that
        // attaches.
        mViewCommands.afterApply(command);
    }

    @Override
    public void dropInResultReceived(DropInResult result) {
        // The DropInResult reference itself is stored, not a copy of its fields, so a replay hands
        // the view the same instance the presenter passed in.
        DropInResultCommand command = new DropInResultCommand(result);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.dropInResultReceived(result);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void brainTreeErrorReceived(int resId) {
        // The int and String error overloads need separate command classes because each stores a
        // differently typed field; both register under the same name "brainTreeErrorReceived", so
        // that name alone does not tell them apart.
        BrainTreeErrorIntCommand command = new BrainTreeErrorIntCommand(resId);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.brainTreeErrorReceived(resId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void brainTreeErrorReceived(String message) {
        // A null message is stored and forwarded unchanged, since neither this method nor the
        // command checks it.
        BrainTreeErrorStringCommand command = new BrainTreeErrorStringCommand(message);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.brainTreeErrorReceived(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void brainTreeSuccessfullyPayed() {
        // Like the other one-shot commands, a success notice issued while no view is attached
        // stays stored and reaches the first view that attaches, then is dropped.
        BrainTreeSuccessfullyPayedCommand command = new BrainTreeSuccessfullyPayedCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.brainTreeSuccessfullyPayed();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void unAuthorizedStatusReceived() {
        // With AddToEndSingleStrategy, repeated unauthorized reports collapse to the latest one in
        // the stored state, and it stays there after delivery, so a view that attaches later still
        // receives it.
        UnauthorizedStatusCommand command = new UnauthorizedStatusCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.unAuthorizedStatusReceived();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showBrainTreeProgressDialog() {
        // Show and dismiss are distinct command classes, so AddToEndSingleStrategy keeps at most
        // one of each instead of letting dismiss replace show; replay applies them in stored
        // order.
        ShowBrainTreeProgressDialogCommand command = new ShowBrainTreeProgressDialogCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.showBrainTreeProgressDialog();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void dismissBrainTreeProgressDialog() {
        // Example: show, dismiss, show leaves the stored order dismiss, show, because adding the
        // second show removes the first, so a view attaching later ends with the dialog shown.
        DismissBrainTreeProgressDialogCommand command = new DismissBrainTreeProgressDialogCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (BrainTreeView viewState : mViews) {
            viewState.dismissBrainTreeProgressDialog();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Show BrainTree drop in UI.
     */
    public class ShowDropInUiCommand extends ViewCommand<BrainTreeView> {
        public final DropInRequest dropInRequest;
        public final int resultCode;

        ShowDropInUiCommand(DropInRequest tDropInRequest, int tResultCode) {
            // The error, result, drop-in and success commands pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy. The two
            // progress-dialog commands and the unauthorized one pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.
            super("showDropInUi", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            dropInRequest = tDropInRequest;
            resultCode = tResultCode;
        }

        @Override
        public void apply(BrainTreeView viewState) {
            // Replays through the interface method, so the view sees the same call whether it is
            // live or replayed.
            viewState.showDropInUi(dropInRequest, resultCode);
        }
    }

    /**
     * BrainTree error received as int value.
     */
    public class BrainTreeErrorIntCommand extends ViewCommand<BrainTreeView> {
        public final int errorCode;

        BrainTreeErrorIntCommand(int tErrorCode) {
            super("brainTreeErrorReceived", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            errorCode = tErrorCode;
        }

        @Override
        public void apply(BrainTreeView viewState) {
            // The int field selects the int overload at compile time; changing the field's type to
            // String would quietly send replays to the String overload instead.
            viewState.brainTreeErrorReceived(errorCode);
        }
    }

    /**
     * BrainTree error received as string.
     */
    public class BrainTreeErrorStringCommand extends ViewCommand<BrainTreeView> {
        public final String errorMessage;

        BrainTreeErrorStringCommand(String tErrorMessage) {
            super("brainTreeErrorReceived", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            errorMessage = tErrorMessage;
        }

        @Override
        public void apply(BrainTreeView viewState) {
            viewState.brainTreeErrorReceived(errorMessage);
        }
    }

    /**
     * Drop in result received.
     */
    public class DropInResultCommand extends ViewCommand<BrainTreeView> {
        public final DropInResult dropInResult;

        DropInResultCommand(DropInResult tDropInResult) {
            super("dropInResultReceived", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            dropInResult = tDropInResult;
        }

        @Override
        public void apply(BrainTreeView viewState) {
            viewState.dropInResultReceived(dropInResult);
        }
    }

    /**
     * BrainTree payment was successful.
     */
    public class BrainTreeSuccessfullyPayedCommand extends ViewCommand<BrainTreeView> {
        BrainTreeSuccessfullyPayedCommand() {
            super("brainTreeSuccessfullyPayed", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrainTreeView viewState) {
            viewState.brainTreeSuccessfullyPayed();
        }
    }

    /**
     * Show BrainTree progress dialog.
     */
    public class ShowBrainTreeProgressDialogCommand extends ViewCommand<BrainTreeView> {
        ShowBrainTreeProgressDialogCommand() {
            // Passes AddToEndSingleStrategy like the dismiss command and UnauthorizedStatusCommand, unlike the
            // payment and error commands.
            super("showBrainTreeProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrainTreeView viewState) {
            viewState.showBrainTreeProgressDialog();
        }
    }

    /**
     * Dismiss BrainTree progress dialog.
     */
    public class DismissBrainTreeProgressDialogCommand extends ViewCommand<BrainTreeView> {
        DismissBrainTreeProgressDialogCommand() {
            super("dismissBrainTreeProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrainTreeView viewState) {
            viewState.dismissBrainTreeProgressDialog();
        }
    }

    /**
     * Unauthorized status received.
     */
    public class UnauthorizedStatusCommand extends ViewCommand<BrainTreeView> {
        UnauthorizedStatusCommand() {
            super("unAuthorizedStatusReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrainTreeView viewState) {
            viewState.unAuthorizedStatusReceived();
        }
    }
}
