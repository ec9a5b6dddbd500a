package rennoria.android.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import rennoria.android.R;
import rennoria.android.mvp.presenter.LoadingPresenter;
import rennoria.android.mvp.view.ContentView;

/**
 * The app's progress dialog (the preloader layout), shown and dismissed through
 * ProgressDialogUtils.
 */
public class ProgressDialogFragment extends AppDialog implements ContentView {

    LoadingPresenter progressDialogPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_preloader;
    }

    /**
     * Only the preloader shows: the window behind it is made transparent.
     */
    @Override
    public void setTransparentBackground() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
