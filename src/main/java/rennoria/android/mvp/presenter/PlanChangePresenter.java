/*
 * Lets the user pick a new plan from a list passed in by the caller, then sends the change to the
 * server. onFirstViewAttach closes the screen when the list is null or empty or planId is -1, and
 * otherwise hands the list to the view. Choosing a plan calls changeSubscription with the bearer
 * token, planId and the plan's API path. On success, the cached subscription's quantity is set to
 * the returned id and a success dialog is shown; any button on that dialog closes the screen.
 */
package rennoria.android.mvp.presenter;

import android.content.DialogInterface;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;
import rennoria.android.mvp.view.SubscriptionListView;

public class PlanChangePresenter extends BasePresenter<SubscriptionListView> {

    RennoriaModel store;
    /**
     * Sent to changeSubscription as the id being changed; -1 counts as missing in showPlans.
     */
    private int planId;
    private ArrayList<Plan> plans;

    public PlanChangePresenter(int planId, ArrayList<Plan> plans) {
        super();
        RennoriaApplication.getAppComponent().inject(this);
        this.planId = planId;
        this.plans = plans;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        showPlans();
    }

    private void showPlans() {
        if (plans == null || plans.isEmpty() || planId == -1) {
            getViewState().finishScreen();
        } else {
            getViewState().initListComponents(plans);
        }
    }

    private void changePlan(Plan plan) {
        getViewState().showProgressDialog();
        // The plan is sent as a path, so plan id 7 becomes "/api/v2/plans/7.json", and the access
        // token is prefixed with "Bearer ".
        addDisposable(store.changeSubscription("Bearer " + store.getAccessToken(),
                planId, "/api/v2/plans/" + plan.getId() + ".json")
                .subscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                getViewState().dismissProgressDialog();
                getViewState().notifyAboutSubscriptionChanged(subscription);
                // The view is told first; then the cached subscription is pointed at the returned
                // id, so later lookups by quantity fetch the changed subscription.
                rennoria.android.mvp.model.plan.Subscription activeSubscription = store.getActiveSubscription();
                if (activeSubscription != null) {
                    activeSubscription.setActive(true);
                    activeSubscription.setQuantity(subscription.getId());
                    store.saveSubscription(activeSubscription);
                }
                // This dialog id must match the case in the three onDialog handlers, which finish
                // the screen on it.
                getViewState().showInfoDialog("SUCCESSFULLY_PLAN_CHANGE", R.string.dialog_title_success,
                        R.string.dialog_message_successfully_plan_changed);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getViewState().dismissProgressDialog();
                // Error order: a 401 logs out with code 401. Any other HTTP error with a body
                // shows the raw body text, which string() reads once. An HTTP error without a body
                // is not an IOException, so it falls through and shows its message.
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    if (httpException.code() == 401) {
                        getViewState().logoutFromApp(401);
                        return;
                    }
                    ResponseBody errorBody = httpException.response().errorBody();
                    if (errorBody != null) {
                        getViewState().showErrorMessage(errorBody.string());
                        return;
                    }
                }
                if (throwable instanceof IOException) {
                    // Network failures show a fixed resource instead of the exception text; other
                    // errors also print their stack trace.
                    getViewState().showErrorCode(R.string.msg_network_connection_error);
                } else {
                    getViewState().showErrorMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }
            }
        }));
    }

    public void onPlanSelected(Plan plan) {
        changePlan(plan);
    }

    public void onDialogPositive(String dialogId, DialogInterface dialogInterface) {
        switch (dialogId) {
            case "SUCCESSFULLY_PLAN_CHANGE":
                getViewState().finishScreen();
                break;
            default:
                break;
        }
    }

    public void onDialogNegative(String dialogId, DialogInterface dialogInterface) {
        switch (dialogId) {
            case "SUCCESSFULLY_PLAN_CHANGE":
                getViewState().finishScreen();
                break;
            default:
                break;
        }
    }

    public void onDialogNeutral(String dialogId, DialogInterface dialogInterface) {
        switch (dialogId) {
            case "SUCCESSFULLY_PLAN_CHANGE":
                getViewState().finishScreen();
                break;
            default:
                break;
        }
    }

    public void onCloseClick() {
        getViewState().finishScreen();
    }

}
