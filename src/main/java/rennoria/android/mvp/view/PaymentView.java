/*
 * Declares the payment screen's calls: progress, finishing, trial and plan display, the BrainTree
 * start and its activity result, the success and auth screens, and messages. PaymentCommands
 * queues each one.
 */
package rennoria.android.mvp.view;

import android.content.Intent;

public interface PaymentView extends com.arellomobile.mvp.MvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void finishScreen();

    void setupTrialDataVisibility(boolean visible);

    void setupPlanData(boolean isTrial, String currencySign, String amount, String interval, String billingPeriod, String planName, String regularPrice);

    void handleBrainTreeOnActivityResult(int requestCode, Intent data);

    void openSuccessScreen(boolean shouldBeRestarted);

    void showMessage(int msgRes);

    void startBrainTree(int requestCode, String token);

    void openAuthScreen();
}
