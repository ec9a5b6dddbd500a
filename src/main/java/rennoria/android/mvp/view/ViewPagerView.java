/*
 * Declares one view call that initialises a pager at a given page.
 */
package rennoria.android.mvp.view;

public interface ViewPagerView extends com.arellomobile.mvp.MvpView {

    void initViewPager(int page);
}
