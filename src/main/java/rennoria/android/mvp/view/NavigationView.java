/*
 * Declares the navigation screen's pager, title and screen-opening commands.
 */
package rennoria.android.mvp.view;

public interface NavigationView extends com.arellomobile.mvp.MvpView {
    void initViewPager(int value);
    void setupTitle(int page);
    void openAuthScreen(String url);
    void openPaymentScreen();
}
