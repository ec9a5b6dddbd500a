package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.mvp.view.ViewPagerView;

public class StepThreePresenter extends g<ViewPagerView> {

    @Override
    protected void a() {
        super.a();
        // The page count is fixed at 3, the same as in WalkthroughPresenter.
        c().initViewPager(3);
    }
}
