package rennoria.android.ui.fragment;

/**
 * Base fragment for screens that can be closed.
 */

public abstract class BaseDrawerFragment extends com.arellomobile.mvp.MvpAppCompatFragment {

    /**
     * SettingsFragment hands this to its activity, while TutorialFragment leaves it empty.
     */
    public abstract void closeScreen();
}
