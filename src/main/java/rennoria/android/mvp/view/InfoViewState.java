/*
 * Buffers the single InfoView call through Moxy. It registers the command, forwards it to each
 * attached view, then calls afterApply; with no view attached, it returns early. Because the
 * command uses AddToEndSingleStrategy, the latest icon, heading and description are replayed to
 * every view that attaches.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class InfoViewState extends MvpViewState<InfoView>
        implements InfoView {

    @Override
    public void setupInfoData(int icon, String heading, String description) {
        InfoViewState.SetupInfoDataCommand command = new InfoViewState.SetupInfoDataCommand(icon, heading, description);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (InfoView view : mViews)
            view.setupInfoData(icon, heading, description);

        mViewCommands.afterApply(command);
    }

    public class SetupInfoDataCommand extends ViewCommand<InfoView> {
        public final int icon;
        public final String heading;
        public final String description;

        SetupInfoDataCommand(int icon, String heading, String description) {
            // Only the latest setupInfoData call is kept. A second call replaces the first, so a
            // new view never sees stale data.
            super("setupInfoData", AddToEndSingleStrategy.class);
            this.icon = icon;
            this.heading = heading;
            this.description = description;
        }

        @Override
        public void apply(InfoView view) {
            view.setupInfoData(icon, heading, description);
        }
    }
}
