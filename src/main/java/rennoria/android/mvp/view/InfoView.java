/*
 * Declares one call that fills an info screen with an icon, heading and description.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.MvpView;

public interface InfoView extends MvpView {

    void setupInfoData(int icon, String heading, String description);
}
