/*
 * On first view attach, passes 3 to the view's initViewPager; there is no other logic.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.mvp.view.ViewPagerView;

public class StepThreePresenter extends MvpPresenter<ViewPagerView> {

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initViewPager(3);
    }
}
