/*
 * Buffers DownloadView calls through Moxy. Each method registers a command, forwards the call to
 * every attached view, then calls afterApply; with no view attached, it returns early and leaves
 * the command queued. attemptDownloadData uses AddToEndSingleStrategy and is replayed to each view
 * that attaches. finishScreen uses OneExecutionStateStrategy and runs only once.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class DownloadViewState extends MvpViewState<DownloadView>
        implements DownloadView {

    @Override
    public void attemptDownloadData() {
        DownloadViewState.AttemptDownloadDataCommand command = new DownloadViewState.AttemptDownloadDataCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (DownloadView view : mViews)
            view.attemptDownloadData();

        mViewCommands.afterApply(command);
    }

    @Override
    public void finishScreen() {
        DownloadViewState.FinishScreenCommand command = new DownloadViewState.FinishScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (DownloadView view : mViews)
            view.finishScreen();

        mViewCommands.afterApply(command);
    }

    public class FinishScreenCommand extends ViewCommand<DownloadView> {
        FinishScreenCommand() {
            // This is one-shot: after a view receives finishScreen, afterApply removes it, so a
            // view that attaches later is not finished again.
            super("finishScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DownloadView view) {
            view.finishScreen();
        }
    }

    public class AttemptDownloadDataCommand extends ViewCommand<DownloadView> {
        AttemptDownloadDataCommand() {
            // This is AddToEndSingle, so a view that attaches later, for example after recreation,
            // is asked again to start the download.
            super("attemptDownloadData", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadView view) {
            view.attemptDownloadData();
        }
    }
}
