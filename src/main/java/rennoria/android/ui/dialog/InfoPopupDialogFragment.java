/*
 * Shows a popup anchored to the bottom of the screen, with an optional image, title and message
 * and a close icon. createPresenter reads the three values from a nested arguments bundle and
 * builds an InfoPopupDialogPresenter with them. The presenter then calls setupInfoData to fill and
 * show or hide the views. onCreateDialog binds the views to rootView, which comes from the base
 * class, before it attaches the close listener.
 */
package rennoria.android.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rennoria.android.R;
import rennoria.android.mvp.presenter.InfoPopupDialogPresenter;
import rennoria.android.mvp.view.InfoView;

public class InfoPopupDialogFragment extends AppDialog implements View.OnClickListener, InfoView {

    /**
     * Assigned by InfoPopupDialogPresenterInjector.bind, not inside this class.
     */
    InfoPopupDialogPresenter mPresenter;

    @BindView(R.id.iv_info_popup_close)
    ImageView mIvClose;
    @BindView(R.id.iv_info_popup_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_info_popup_title)
    TextView mTvTitle;
    @BindView(R.id.tv_info_popup_message)
    TextView mTvMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_info_popup_dialog;
    }

    InfoPopupDialogPresenter createPresenter() {
        // These defaults of 0 and null reach the presenter when the arguments or the nested bundle
        // are missing, and setupInfoData then hides each matching view.
        int resId = 0;
        String title = null;
        String message = null;
        if (getArguments() != null && getArguments().getBundle("ARGUMENT_DIALOG_SPECIFIC_DATA") != null) {
            // getInt returns 0 when the image key is absent, and setupInfoData treats 0 as no
            // image.
            resId = getArguments().getBundle("ARGUMENT_DIALOG_SPECIFIC_DATA").getInt("ARGUMENT_INFO_POPUP_IMAGE");

            title = getArguments().getBundle("ARGUMENT_DIALOG_SPECIFIC_DATA").getString("ARGUMENT_INFO_POPUP_TITLE");

            message = getArguments().getBundle("ARGUMENT_DIALOG_SPECIFIC_DATA").getString("ARGUMENT_INFO_POPUP_MESSAGE");
        }
        return new InfoPopupDialogPresenter(resId, title, message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        bindViews();
        initListeners();

        // getWindow can return null; in that case the window settings are skipped and the dialog
        // is still returned.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            // A dim amount of zero leaves the screen behind the popup undimmed.
            dialog.getWindow().setDimAmount(0.0f);
        }
        return dialog;
    }

    private void initListeners() {
        mIvClose.setOnClickListener(this);
    }

    private void bindViews() {
        // Binding is skipped when the base class has not set rootView.
        if (rootView == null) {
            return;
        }
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void setupInfoData(int drawableResId, String title, String message) {
        // Each view is hidden when its value is 0 or empty. For example, image 0, title "" and
        // message "Hi" leave only the message visible.
        mIvTitle.setVisibility(drawableResId == 0 ? View.GONE : View.VISIBLE);
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        if (drawableResId != 0) {
            mIvTitle.setImageResource(drawableResId);
        }
        // Title and message are parsed as HTML, so any markup in them is rendered; empty values
        // clear the text.
        mTvTitle.setText(TextUtils.isEmpty(title) ? null : Html.fromHtml(title));
        mTvMessage.setText(TextUtils.isEmpty(message) ? null : Html.fromHtml(message));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_info_popup_close:
                dismiss();
                break;
        }
    }
}
