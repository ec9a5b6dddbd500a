package rennoria.android.mvp.view;

/**
 * Each setupTipsData call is wrapped in a SetupTipsDataEvent that is handed to mViewCommands.beforeApply, forwarded to every
 * entry of mViews, then handed to mViewCommands.afterApply.
 */
public class TipsViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<SizeView> implements SizeView {
    @Override
    public void setupTipsData(int width, int height) {
        SetupTipsDataEvent event = new SetupTipsDataEvent(width, height);
        // mViewCommands.beforeApply gets the event before the null or empty check on mViews. mViewCommands.afterApply is reached only after the
        // loop.
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (SizeView obj : mViews) obj.setupTipsData(width, height);
        mViewCommands.afterApply(event);
    }
    public class SetupTipsDataEvent extends com.arellomobile.mvp.viewstate.ViewCommand<SizeView> {

        public final int width;
        public final int height;

        SetupTipsDataEvent(int width,
                           int height) {
            super("setupTipsData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.width = width;
            this.height = height;
        }

        @Override
        public void apply(SizeView obj) {
            obj.setupTipsData(width, height);
        }
    }
}
