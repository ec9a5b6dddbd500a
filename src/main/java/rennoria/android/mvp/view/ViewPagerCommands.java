package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class ViewPagerCommands extends com.arellomobile.mvp.viewstate.MvpViewState<ViewPagerView> implements ViewPagerView {

    @Override
    public void initViewPager(int page) {
        InitViewPagerCommand initViewPager = new InitViewPagerCommand(page);
        // Handed to mViewCommands.beforeApply before the view check, so the page value is passed on even with no view
        // attached.
        mViewCommands.beforeApply(initViewPager);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (ViewPagerView view : mViews) {
            view.initViewPager(page);
        }
        mViewCommands.afterApply(initViewPager);
    }

    public class InitViewPagerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ViewPagerView> {

        public final int page;

        InitViewPagerCommand(int page) {
            // Uses AddToEndSingleStrategy.
            super("initViewPager", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(ViewPagerView mvpView) {
            mvpView.initViewPager(page);
        }
    }
}
