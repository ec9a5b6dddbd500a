package rennoria.android.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's dialog. Built with {@link Builder}: a plain alert (title, message, positive and
 * negative buttons) or, by content type, one of the custom dialogs that extend this class
 * (progress, info popup). The custom dialogs name their layout in {@link #getLayoutId()}; it is
 * inflated into {@link #rootView} while the dialog is created and becomes the dialog's content.
 * <p>
 * Buttons report to an {@link AlertDialogListener} with the tag the dialog was shown under:
 * the fragment that showed it (Builder(true), shown through its child fragment manager) or the
 * host activity (Builder(false)).
 */
public class AppDialog extends com.arellomobile.mvp.MvpAppCompatDialogFragment {

    static final String ARGUMENT_DIALOG_SPECIFIC_DATA = "ARGUMENT_DIALOG_SPECIFIC_DATA";

    private static final String ARGUMENT_FROM_FRAGMENT = "ARGUMENT_FROM_FRAGMENT";
    private static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    private static final String ARGUMENT_TITLE_RES = "ARGUMENT_TITLE_RES";
    private static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
    private static final String ARGUMENT_MESSAGE_RES = "ARGUMENT_MESSAGE_RES";
    private static final String ARGUMENT_POSITIVE_BUTTON = "ARGUMENT_POSITIVE_BUTTON";
    private static final String ARGUMENT_NEGATIVE_BUTTON = "ARGUMENT_NEGATIVE_BUTTON";

    /** Content types for {@link Builder#setContent(int, Bundle)}. */
    static final int TYPE_ALERT = 0;
    static final int TYPE_PROGRESS = 1;
    static final int TYPE_INFO_POPUP = 2;

    /**
     * The inflated {@link #getLayoutId()} layout; null for a plain alert.
     */
    protected View rootView;

    /**
     * The layout of a custom dialog, or 0 for a plain alert.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
            // A platform dialog: the subclass may still request window features, because its
            // content (rootView, from onCreateView) is set only later.
            return new Dialog(getActivity(), getTheme());
        }

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence title = text(args, ARGUMENT_TITLE, ARGUMENT_TITLE_RES);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        CharSequence message = text(args, ARGUMENT_MESSAGE, ARGUMENT_MESSAGE_RES);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        int positiveButton = args.getInt(ARGUMENT_POSITIVE_BUTTON);
        if (positiveButton != 0) {
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialogListener listener = getListener();
                    if (listener != null) {
                        listener.onDialogPositive(getTag(), dialog);
                    }
                }
            });
        }
        int negativeButton = args.getInt(ARGUMENT_NEGATIVE_BUTTON);
        if (negativeButton != 0) {
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialogListener listener = getListener();
                    if (listener != null) {
                        listener.onDialogNegative(getTag(), dialog);
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Closed without a button (back key or a touch outside a cancelable dialog).
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        AlertDialogListener listener = getListener();
        if (listener != null) {
            listener.onDialogNeutral(getTag(), dialog);
        }
    }

    private CharSequence text(Bundle args, String textKey, String resKey) {
        int res = args.getInt(resKey);
        return res != 0 ? getString(res) : args.getString(textKey);
    }

    private AlertDialogListener getListener() {
        boolean fromFragment = getArguments() != null && getArguments().getBoolean(ARGUMENT_FROM_FRAGMENT);
        Object host = fromFragment ? getParentFragment() : getActivity();
        return host instanceof AlertDialogListener ? (AlertDialogListener) host : null;
    }

    /**
     * Answers of a dialog, each with the tag the dialog was shown under.
     */
    public interface AlertDialogListener {

        void onDialogPositive(String tag, DialogInterface dialog);

        void onDialogNegative(String tag, DialogInterface dialog);

        /**
         * The dialog was closed without a button.
         */
        void onDialogNeutral(String tag, DialogInterface dialog);
    }

    public static class Builder {

        private final Bundle arguments = new Bundle();
        private boolean cancelable = true;
        private int type = TYPE_ALERT;

        /**
         * @param fromFragment true when a fragment shows the dialog through its child fragment
         *                     manager and takes the answers; false for the host activity
         */
        public Builder(boolean fromFragment) {
            arguments.putBoolean(ARGUMENT_FROM_FRAGMENT, fromFragment);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(int titleRes) {
            arguments.remove(ARGUMENT_TITLE);
            arguments.putInt(ARGUMENT_TITLE_RES, titleRes);
            return this;
        }

        public Builder setTitle(String title) {
            arguments.remove(ARGUMENT_TITLE_RES);
            arguments.putString(ARGUMENT_TITLE, title);
            return this;
        }

        public Builder setMessage(int messageRes) {
            arguments.remove(ARGUMENT_MESSAGE);
            arguments.putInt(ARGUMENT_MESSAGE_RES, messageRes);
            return this;
        }

        public Builder setMessage(String message) {
            arguments.remove(ARGUMENT_MESSAGE_RES);
            arguments.putString(ARGUMENT_MESSAGE, message);
            return this;
        }

        public Builder setPositiveButton(int textRes) {
            arguments.putInt(ARGUMENT_POSITIVE_BUTTON, textRes);
            return this;
        }

        public Builder setNegativeButton(int textRes) {
            arguments.putInt(ARGUMENT_NEGATIVE_BUTTON, textRes);
            return this;
        }

        /**
         * A custom dialog: type 1 = progress, 2 = info popup. Its data reaches the dialog as the
         * nested "ARGUMENT_DIALOG_SPECIFIC_DATA" bundle.
         */
        public Builder setContent(int type, Bundle data) {
            this.type = type;
            arguments.putBundle(ARGUMENT_DIALOG_SPECIFIC_DATA, data);
            return this;
        }

        public AppDialog build() {
            AppDialog dialog;
            switch (type) {
                case TYPE_PROGRESS:
                    dialog = new ProgressDialogFragment();
                    break;
                case TYPE_INFO_POPUP:
                    dialog = new InfoPopupDialogFragment();
                    break;
                default:
                    dialog = new AppDialog();
                    break;
            }
            dialog.setArguments(arguments);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
