package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.mvp.view.CloseableView;

public class ProtectionInfoPresenter extends g<CloseableView> {

    /**
     * Only closes the activity. No empty state is drawn.
     */
    public void showEmptyState() {
        c().closeActivity();
    }

}
