package rennoria.android.mvp.view;

// Records each command in the view state, then applies it to every attached view.
public class ViewPagerCommands extends com.a.a.b.a_2<ViewPagerView> implements ViewPagerView {

    @Override
    public void initViewPager(int page) {
        InitViewPagerCommand initViewPager = new InitViewPagerCommand(page);
        // Handed to a before the view check, so the page value is passed on even with no view
        // attached.
        a.a(initViewPager);
        if (b == null || b.isEmpty()){
            return;
        }
        for (ViewPagerView view : b) {
            view.initViewPager(page);
        }
        a.b(initViewPager);
    }

    public class InitViewPagerCommand extends com.a.a.b.b<ViewPagerView> {

        public final int page;

        InitViewPagerCommand(int page) {
            // Uses a_2.
            super("initViewPager", com.a.a.b.a.a_2.class);
            this.page = page;
        }

        @Override
        public void a(ViewPagerView mvpView) {
            mvpView.initViewPager(page);
        }
    }
}
