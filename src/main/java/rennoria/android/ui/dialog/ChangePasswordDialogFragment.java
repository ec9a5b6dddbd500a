/*
 * Shows a dialog with three password fields and cancel and change buttons, and acts as the view
 * for a password-change presenter. Every edit in any field sends all three current values to the
 * presenter for validation, and the presenter answers through enableConfirmButton to turn the
 * change button on or off. Pressing change sends the current and new passwords to the presenter,
 * which reports back through showProgress, hideProgress, changePasswordCompleted or
 * changePasswordError. The presenter field is assigned by ChangePasswordDialogPresenterInjector
 * rather than by this class.
 */
package rennoria.android.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import rennoria.android.R;
import rennoria.android.mvp.presenter.PasswordChangePresenter;
import rennoria.android.mvp.view.ChangePasswordView;

import util.views.AvenirEditText;

public class ChangePasswordDialogFragment extends com.arellomobile.mvp.MvpAppCompatDialogFragment implements View.OnClickListener, ChangePasswordView {

    /**
     * Package-private and without an initializer so the injector's bind can assign it; it is used
     * on every text change and every change click.
     */
    PasswordChangePresenter presenter;

    private EditText currentPasswordField;

    private EditText newPasswordField;

    private EditText confirmPasswordField;

    private TextView cancelButton;

    private TextView changeButton;

    private AlertDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_change_password, container, false);

        findViews(v);
        setListeners();

        // Starts disabled so no change request can be sent until the presenter's validation calls
        // enableConfirmButton(true).
        changeButton.setEnabled(false);

        return v;
    }

    private void findViews(View v) {
        // The casts require these three layout views to be AvenirEditText; any other widget type
        // there throws ClassCastException while the view is being created.
        currentPasswordField = (AvenirEditText) v.findViewById(R.id.et_current_password);
        newPasswordField = (AvenirEditText) v.findViewById(R.id.et_new_password);
        confirmPasswordField = (AvenirEditText) v.findViewById(R.id.et_confirm_password);

        cancelButton = (TextView) v.findViewById(R.id.tv_dialog_cancel);
        changeButton = (TextView) v.findViewById(R.id.tv_dialog_change);
    }

    private void setListeners() {
        cancelButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);

        watchField(currentPasswordField);
        watchField(newPasswordField);
        watchField(confirmPasswordField);
    }

    /**
     * One watcher is added per field, and each reads all three fields rather than only the edited
     * one, so validation always sees the whole form.
     */
    private void watchField(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs in onTextChanged, so the presenter sees the text after the edit; the
                // confirmation value goes only to validation and never to changePassword.
                presenter.validatePassword(
                        currentPasswordField.getText().toString(),
                        newPasswordField.getText().toString(),
                        confirmPasswordField.getText().toString()
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancel:
                this.dismiss();
                break;
            case R.id.tv_dialog_change:
                // Only the current and new passwords are sent; the match with the confirmation
                // field is left to the validation that enabled this button.
                presenter.changePassword(currentPasswordField.getText().toString(), newPasswordField.getText().toString());
                break;
        }
    }

    @Override
    public void showProgress() {
        // Inflated with a null parent because the view is attached later through setContentView on
        // the dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_preloader, null);
        progressDialog = new AlertDialog.Builder(getContext()).create();
        progressDialog.setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the preloader layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes it, so the preloader stays until
        // hideProgress dismisses it.
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Set after show because AlertDialog installs its own layout when it is first shown, which
        // would replace a view set earlier.
        progressDialog.setContentView(view);
    }

    @Override
    public void hideProgress() {
        // The null check covers a hideProgress call that comes before any showProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void changePasswordCompleted() {
        this.dismiss();
    }

    @Override
    public void changePasswordError(String message) {
        // The presenter's message is shown as given, and the dialog stays open so the user can try
        // again.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void enableConfirmButton(boolean enable) {
        changeButton.setEnabled(enable);
    }
}
