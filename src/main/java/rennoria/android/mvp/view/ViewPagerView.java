package rennoria.android.mvp.view;

public interface ViewPagerView extends com.a.a.i {

    /**
     * page is forwarded as given, with no range check on the way.
     */
    void initViewPager(int page);
}
