/*
 * Buffers GoPremiumView calls through Moxy so they reach the views attached now and any view that
 * attaches later. Each public method wraps its arguments in a command, registers it with
 * mViewCommands through beforeApply, forwards the call to every attached view, and then calls
 * afterApply. The two screen-opening calls use OneExecutionStateStrategy and the two visibility
 * calls use AddToEndSingleStrategy. Visibility is therefore replayed on every reattach, while
 * navigation runs at most once per call.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class ContainerViewState extends MvpViewState<GoPremiumView>
        implements GoPremiumView {

    @Override
    public void openAuthScreen(String email) {
        OpenAuthScreenCommand command = new OpenAuthScreenCommand(email);
        mViewCommands.beforeApply(command);

        // With no view attached, the method returns before afterApply. The one-shot command stays
        // queued and runs once when a view next attaches. With a view present, afterApply removes
        // it from the queue after delivery.
        if (mViews == null || mViews.isEmpty()) return;

        for (GoPremiumView view : mViews)
            view.openAuthScreen(email);

        mViewCommands.afterApply(command);
    }

    @Override
    public void openPaymentScreen(boolean selectCancel) {
        OpenPaymentScreenCommand command = new OpenPaymentScreenCommand(selectCancel);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoPremiumView view : mViews)
            view.openPaymentScreen(selectCancel);

        mViewCommands.afterApply(command);
    }

    @Override
    public void changeAccountValidatedContainerVisibility(boolean visible) {
        ChangeAccountValidatedContainerVisibilityCommand command = new ChangeAccountValidatedContainerVisibilityCommand(visible);
        mViewCommands.beforeApply(command);

        // AddToEndSingleStrategy keeps at most one command of this class. If a detached state
        // receives true and then false, only false remains to replay.
        if (mViews == null || mViews.isEmpty()) return;

        for (GoPremiumView view : mViews)
            view.changeAccountValidatedContainerVisibility(visible);

        mViewCommands.afterApply(command);
    }

    @Override
    public void changeDefaultContainerVisibility(boolean visible) {
        ChangeDefaultContainerVisibilityCommand command = new ChangeDefaultContainerVisibilityCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (GoPremiumView view : mViews)
            view.changeDefaultContainerVisibility(visible);

        mViewCommands.afterApply(command);
    }

    public class ChangeDefaultContainerVisibilityCommand extends ViewCommand<GoPremiumView> {
        public final boolean visible;

        ChangeDefaultContainerVisibilityCommand(boolean visible) {
            // The string is the command's tag. AddToEndSingleStrategy compares command classes,
            // not tags, so each new instance replaces the previous command of this class and moves
            // to the end of the queue.
            super("changeDefaultContainerVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoPremiumView view) {
            view.changeDefaultContainerVisibility(visible);
        }
    }

    public class ChangeAccountValidatedContainerVisibilityCommand extends ViewCommand<GoPremiumView> {
        public final boolean visible;

        ChangeAccountValidatedContainerVisibilityCommand(boolean visible) {
            super("changeAccountValidatedContainerVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoPremiumView view) {
            view.changeAccountValidatedContainerVisibility(visible);
        }
    }

    public class OpenPaymentScreenCommand extends ViewCommand<GoPremiumView> {
        /**
         * Holds the selectCancel flag passed to openPaymentScreen, under the name visible.
         */
        public final boolean visible;

        OpenPaymentScreenCommand(boolean visible) {
            super("openPaymentScreen", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoPremiumView view) {
            view.openPaymentScreen(visible);
        }
    }

    public class OpenAuthScreenCommand extends ViewCommand<GoPremiumView> {
        public final String email;

        OpenAuthScreenCommand(String email) {
            // The email is held in the command until a view receives it. If no view is attached,
            // that means until the next attach.
            super("openAuthScreen", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(GoPremiumView view) {
            view.openAuthScreen(email);
        }
    }
}
