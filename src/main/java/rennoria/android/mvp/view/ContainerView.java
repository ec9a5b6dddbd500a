/*
 * Declares calls to toggle container visibility and to open the connection screen.
 */
package rennoria.android.mvp.view;

public interface ContainerView extends com.arellomobile.mvp.MvpView {

    void setupContainerVisibility(boolean containerVisibility);

    void openConnectionScreen();
}
