package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class CloseableCommands extends com.arellomobile.mvp.viewstate.MvpViewState<CloseableView> implements CloseableView {
    @Override
    public void closeActivity() {
        CloseActivityCommand closeCommand = new CloseActivityCommand();
        // Passed to mViewCommands.beforeApply before the view check. mViewCommands.afterApply follows only after every attached view has been
        // closed.
        mViewCommands.beforeApply(closeCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CloseableView view : mViews) {
            view.closeActivity();
        }
        mViewCommands.afterApply(closeCommand);
    }

    public class CloseActivityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CloseableView> {

        CloseActivityCommand() {
            // Uses OneExecutionStateStrategy.
            super("closeActivity", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CloseableView mvpView) {
            mvpView.closeActivity();
        }
    }

}
