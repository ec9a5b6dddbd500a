package rennoria.android.utils;

import android.support.v4.app.FragmentActivity;

import rennoria.android.ui.dialog.AppDialog;

public class ProgressDialogUtils {

    private static final int TYPE_PROGRESS = 1;

    /**
     * Shows a progress dialog over the activity and returns it for dismissProgressDialog.
     */
    public static AppDialog showProgressDialog(FragmentActivity activity, boolean cancelable) {
        AppDialog dialog = new AppDialog.Builder(false)
                .setCancelable(cancelable)
                .setContent(TYPE_PROGRESS, null)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "PROGRESS_DIALOG");
        return dialog;
    }

    /**
     * Dismisses a dialog from showProgressDialog.
     */
    public static void dismissProgressDialog(AppDialog dialog) {
        dialog.dismissAllowingStateLoss();
    }
}
