package rennoria.android.mvp.view;

import java.util.ArrayList;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

/**
 * Implements VpnMainView by turning each call into a command object. Every method follows one
 * order: build the command, pass it to this.a.a, call the same method on each element of this.b,
 * then pass that same command to this.a.b. The last two steps run only when this.b is non-null and
 * non-empty. The tag strings often differ from the view method each command calls, so search by
 * the called method rather than the tag.
 */
public class SubscriptionViewDispatcher extends com.a.a.b.a_2<VpnMainView> implements VpnMainView {
    /**
     * Tag "showChangeSubscrScreen" runs showItems. The list is stored as the given reference, not
     * copied, so a() passes on whatever that list holds at the time it runs.
     */
    public class SubscriptionChangeScreenCommand extends com.a.a.b.b<VpnMainView> {
        public final int mode;
        public final ArrayList<Plan> items;

        SubscriptionChangeScreenCommand(int mode, ArrayList<Plan> items) {
            // Commands here that open screens, dialogs or messages pass c.class. Those that set up
            // text, visibility, progress or logout pass a_2.class.
            super("showChangeSubscrScreen", com.a.a.b.a.c.class);
            this.mode = mode;
            this.items = items;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showItems(this.mode, this.items);
        }
    }

    public class SubscriptionErrorMessageCommand extends com.a.a.b.b<VpnMainView> {
        public final String message;

        SubscriptionErrorMessageCommand(String message) {
            super("showErrorMessage", com.a.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showMessage(this.message);
        }
    }

    /**
     * This shares the tag "showErrorMessage" with SubscriptionErrorMessageCommand, so the two
     * differ only by class and payload: a resource code here, a String there.
     */
    public class SubscriptionErrorCodeCommand extends com.a.a.b.b<VpnMainView> {
        public final int code;

        SubscriptionErrorCodeCommand(int code) {
            super("showErrorMessage", com.a.a.b.a.c.class);
            this.code = code;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showErrorRes(this.code);
        }
    }

    public class SubscriptionShowProgressCommand extends com.a.a.b.b<VpnMainView> {
        SubscriptionShowProgressCommand() {
            super("showProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showLoading();
        }
    }

    public class SubscriptionDismissProgressCommand extends com.a.a.b.b<VpnMainView> {
        SubscriptionDismissProgressCommand() {
            super("dismissProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.hideLoading();
        }
    }

    public class SubscriptionInfoDialogCommand extends com.a.a.b.b<VpnMainView> {
        public final int messageResId;
        public final String status;
        public final int titleResId;

        SubscriptionInfoDialogCommand(int titleResId, int messageResId, String status) {
            super("showSubscriptionInfoDialog", com.a.a.b.a.c.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.status = status;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showErrorDetail(this.titleResId, this.messageResId, this.status);
        }
    }

    /**
     * Tag "setupDateTitle" runs showInfoRes with a resource id. The companion
     * SubscriptionDateCommand ("setupDate") runs showInfoText with plain text.
     */
    public class SubscriptionDateTitleCommand extends com.a.a.b.b<VpnMainView> {
        public final int textRes;

        SubscriptionDateTitleCommand(int textRes) {
            super("setupDateTitle", com.a.a.b.a.a_2.class);
            this.textRes = textRes;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showInfoRes(this.textRes);
        }
    }

    public class SubscriptionDateCommand extends com.a.a.b.b<VpnMainView> {
        public final String text;

        SubscriptionDateCommand(String text) {
            super("setupDate", com.a.a.b.a.a_2.class);
            this.text = text;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showInfoText(this.text);
        }
    }

    /**
     * Tag "setupPlan" runs showTwoMessages. planName goes first and status second, the same order
     * the dispatcher method receives them.
     */
    public class SubscriptionPlanCommand extends com.a.a.b.b<VpnMainView> {
        public final String planName;
        public final String status;

        SubscriptionPlanCommand(String planName, String status) {
            super("setupPlan", com.a.a.b.a.a_2.class);
            this.planName = planName;
            this.status = status;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showTwoMessages(this.planName, this.status);
        }
    }

    /**
     * Tag "setupManageBtn" runs showErrorResWithCode. enabledRes goes first and textRes second;
     * swapping them changes which int the view reads as which.
     */
    public class SubscriptionManageButtonCommand extends com.a.a.b.b<VpnMainView> {
        public final int enabledRes;
        public final int textRes;

        SubscriptionManageButtonCommand(int enabledRes, int textRes) {
            super("setupManageBtn", com.a.a.b.a.a_2.class);
            this.enabledRes = enabledRes;
            this.textRes = textRes;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showErrorResWithCode(this.enabledRes, this.textRes);
        }
    }

    /**
     * Tag "changeDateContainerVisibility" runs setConnected, and "changeStatusContainerVisibility"
     * below runs setEnabled. Both pass the flag through unchanged.
     */
    public class SubscriptionDateContainerCommand extends com.a.a.b.b<VpnMainView> {
        public final boolean vision;

        SubscriptionDateContainerCommand(boolean vision) {
            super("changeDateContainerVisibility", com.a.a.b.a.a_2.class);
            this.vision = vision;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.setConnected(this.vision);
        }
    }

    public class SubscriptionStatusContainerCommand extends com.a.a.b.b<VpnMainView> {
        public final boolean vision;

        SubscriptionStatusContainerCommand(boolean vision) {
            super("changeStatusContainerVisibility", com.a.a.b.a.a_2.class);
            this.vision = vision;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.setEnabled(this.vision);
        }
    }

    public class SubscriptionStatusCommand extends com.a.a.b.b<VpnMainView> {
        public final String status;

        SubscriptionStatusCommand(String status) {
            super("setupStatus", com.a.a.b.a.a_2.class);
            this.status = status;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showWarning(this.status);
        }
    }

    /**
     * Tag "successChangeSubscriptionState" runs setConnectedState with active first, then checked.
     */
    public class SubscriptionChangeSuccessCommand extends com.a.a.b.b<VpnMainView> {
        public final boolean active;
        public final boolean checked;

        SubscriptionChangeSuccessCommand(boolean active, boolean checked) {
            super("successChangeSubscriptionState", com.a.a.b.a.c.class);
            this.active = active;
            this.checked = checked;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.setConnectedState(this.active, this.checked);
        }
    }

    /**
     * Tag "showBillingDetailsScreen" runs showSubscription, while "showInvoicesScreen" below runs
     * showSubscriptionDetails. Both keep the Subscription reference as given.
     */
    public class SubscriptionBillingDetailsCommand extends com.a.a.b.b<VpnMainView> {
        public final Subscription subscription;

        SubscriptionBillingDetailsCommand(Subscription subscription) {
            super("showBillingDetailsScreen", com.a.a.b.a.c.class);
            this.subscription = subscription;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showSubscription(this.subscription);
        }
    }

    public class SubscriptionInvoicesScreenCommand extends com.a.a.b.b<VpnMainView> {
        public final Subscription subscription;

        SubscriptionInvoicesScreenCommand(Subscription subscription) {
            super("showInvoicesScreen", com.a.a.b.a.c.class);
            this.subscription = subscription;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.showSubscriptionDetails(this.subscription);
        }
    }

    public class SubscriptionDataVisibilityCommand extends com.a.a.b.b<VpnMainView> {
        public final boolean active;
        public final boolean checked;

        /**
         * The constructor takes checked first and active second, the reverse of the field
         * declarations. setEnabledState receives them in constructor order.
         */
        SubscriptionDataVisibilityCommand(boolean checked, boolean active) {
            super("setupDataVisibility", com.a.a.b.a.a_2.class);
            this.checked = checked;
            this.active = active;
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.setEnabledState(this.checked, this.active);
        }
    }

    /**
     * Tag "logoutFromApp" runs resetView, not a method of that name.
     */
    public class SubscriptionLogoutCommand extends com.a.a.b.b<VpnMainView> {
        SubscriptionLogoutCommand() {
            super("logoutFromApp", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(VpnMainView viewObject) {
            viewObject.resetView();
        }
    }

    /**
     * The views receive the raw arguments rather than the command's fields, so the direct call and
     * a later a() see the same values only while those arguments are unchanged.
     */
    @Override
    public void showItems(int mode, ArrayList<Plan> items) {
        SubscriptionChangeScreenCommand chc = new SubscriptionChangeScreenCommand(mode, items);
        this.a.a(chc);
        // With this.b null or empty, the command reaches only this.a.a; no view is called and
        // this.a.b is skipped. Every method below keeps this same rule.
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showItems(mode, items);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showMessage(String message) {
        SubscriptionErrorMessageCommand chc = new SubscriptionErrorMessageCommand(message);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showMessage(message);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showErrorRes(int code) {
        SubscriptionErrorCodeCommand chc = new SubscriptionErrorCodeCommand(code);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showErrorRes(code);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showLoading() {
        SubscriptionShowProgressCommand chc = new SubscriptionShowProgressCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showLoading();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void hideLoading() {
        SubscriptionDismissProgressCommand chc = new SubscriptionDismissProgressCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.hideLoading();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showErrorDetail(int titleResId, int messageResId, String status) {
        SubscriptionInfoDialogCommand chc = new SubscriptionInfoDialogCommand(titleResId, messageResId, status);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showErrorDetail(titleResId, messageResId, status);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showInfoRes(int textRes) {
        SubscriptionDateTitleCommand chc = new SubscriptionDateTitleCommand(textRes);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showInfoRes(textRes);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showInfoText(String text) {
        SubscriptionDateCommand chc = new SubscriptionDateCommand(text);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showInfoText(text);
            }
            this.a.b(chc);
        }
    }

    /**
     * The text parameter becomes the command's planName.
     */
    @Override
    public void showTwoMessages(String text, String status) {
        SubscriptionPlanCommand chc = new SubscriptionPlanCommand(text, status);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showTwoMessages(text, status);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showErrorResWithCode(int enabledRes, int textRes) {
        SubscriptionManageButtonCommand chc = new SubscriptionManageButtonCommand(enabledRes, textRes);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showErrorResWithCode(enabledRes, textRes);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setConnected(boolean vision) {
        SubscriptionDateContainerCommand chc = new SubscriptionDateContainerCommand(vision);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.setConnected(vision);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setEnabled(boolean vision) {
        SubscriptionStatusContainerCommand chc = new SubscriptionStatusContainerCommand(vision);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.setEnabled(vision);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showWarning(String status) {
        SubscriptionStatusCommand chc = new SubscriptionStatusCommand(status);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showWarning(status);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setConnectedState(boolean active, boolean checked) {
        SubscriptionChangeSuccessCommand chc = new SubscriptionChangeSuccessCommand(active, checked);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.setConnectedState(active, checked);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showSubscription(Subscription subscription) {
        SubscriptionBillingDetailsCommand chc = new SubscriptionBillingDetailsCommand(subscription);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showSubscription(subscription);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showSubscriptionDetails(Subscription subscription) {
        SubscriptionInvoicesScreenCommand chc = new SubscriptionInvoicesScreenCommand(subscription);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.showSubscriptionDetails(subscription);
            }
            this.a.b(chc);
        }
    }

    /**
     * vision becomes the command's checked field, which setEnabledState receives as its first
     * argument.
     */
    @Override
    public void setEnabledState(boolean vision, boolean active) {
        SubscriptionDataVisibilityCommand chc = new SubscriptionDataVisibilityCommand(vision, active);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.setEnabledState(vision, active);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void resetView() {
        SubscriptionLogoutCommand chc = new SubscriptionLogoutCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (VpnMainView viewObject : this.b) {
                viewObject.resetView();
            }
            this.a.b(chc);
        }
    }
}
