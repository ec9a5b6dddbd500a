package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class ContainerCommands extends com.arellomobile.mvp.viewstate.MvpViewState<ContainerView> implements ContainerView {

    @Override
    public void openConnectionScreen() {

        OpenConnectionScreenCommand connectionScreenCommand = new OpenConnectionScreenCommand();
        // Handed to mViewCommands.beforeApply before the views check. The early return then skips mViewCommands.afterApply.
        mViewCommands.beforeApply(connectionScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (ContainerView view : mViews) {
            view.openConnectionScreen();
        }
        // Reached only after every attached view handled the call.
        mViewCommands.afterApply(connectionScreenCommand);
    }

    @Override
    public void setupContainerVisibility(boolean containerVisibility) {
        SetupContainerVisibilityCommand containerVisibilityCommand = new SetupContainerVisibilityCommand(containerVisibility);
        // Passed to mViewCommands.beforeApply before the views check, so the visibility value reaches it even with no view
        // attached.
        mViewCommands.beforeApply(containerVisibilityCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (ContainerView view : mViews) {
            view.setupContainerVisibility(containerVisibility);
        }
        mViewCommands.afterApply(containerVisibilityCommand);
    }

    public class OpenConnectionScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ContainerView> {

        OpenConnectionScreenCommand() {
            // The navigation command uses OneExecutionStateStrategy, while the visibility command below uses AddToEndSingleStrategy.
            super("openConnectionScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContainerView mvpView) {
            mvpView.openConnectionScreen();
        }
    }

    public class SetupContainerVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ContainerView> {

        public final boolean containerVisibility;

        SetupContainerVisibilityCommand(boolean containerVisibility) {
            super("setupContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.containerVisibility = containerVisibility;
        }

        @Override
        public void apply(ContainerView mvpView) {
            mvpView.setupContainerVisibility(containerVisibility);
        }
    }
}
