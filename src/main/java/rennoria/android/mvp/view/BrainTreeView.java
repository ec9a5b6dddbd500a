/*
 * Declares the callbacks a presenter uses to drive a BrainTree drop-in payment flow: launching the
 * drop-in UI, passing back its result, reporting errors, success or an unauthorized status, and
 * toggling a progress dialog.
 */
package rennoria.android.mvp.view;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;

/**
 * View interface for BrainTree payment mechanisms.
 */
public interface BrainTreeView extends com.arellomobile.mvp.MvpView {
    void showDropInUi(DropInRequest dropInRequest, int resultCode);

    void dropInResultReceived(DropInResult result);

    void brainTreeErrorReceived(int resId);

    void brainTreeErrorReceived(String message);

    void brainTreeSuccessfullyPayed();

    void unAuthorizedStatusReceived();

    void showBrainTreeProgressDialog();

    void dismissBrainTreeProgressDialog();
}
