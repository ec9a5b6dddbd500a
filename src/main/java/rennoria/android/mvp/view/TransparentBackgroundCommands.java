package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class TransparentBackgroundCommands extends com.arellomobile.mvp.viewstate.MvpViewState<ContentView> implements ContentView {

    /**
     * The tag passed below is setTransparentBackground, while the view method this class forwards
     * is setTransparentBackground.
     */
    @Override
    public void setTransparentBackground() {
        SetTransparentBackgroundCommand setBackgroundCommand = new SetTransparentBackgroundCommand();
        // Runs before the empty check, so the command reaches a even when no view is attached.
        mViewCommands.beforeApply(setBackgroundCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (ContentView view : mViews) {
            view.setTransparentBackground();
        }
        // Reached only when at least one view exists and none of them threw.
        mViewCommands.afterApply(setBackgroundCommand);
    }

    public class SetTransparentBackgroundCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ContentView> {

        SetTransparentBackgroundCommand() {
            super("setTransparentBackground", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ContentView mvpView) {
            mvpView.setTransparentBackground();
        }
    }
}
