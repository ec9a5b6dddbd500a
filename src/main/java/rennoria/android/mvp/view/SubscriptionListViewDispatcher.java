package rennoria.android.mvp.view;

import java.util.List;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

/**
 * Same order as the other dispatchers: build the command, pass it to this.a.a, call each element
 * of this.b, then pass it to this.a.b. The last two steps run only for a non-null, non-empty
 * this.b.
 */
public class SubscriptionListViewDispatcher extends com.a.a.b.a_2<SubscriptionListView> implements SubscriptionListView {
    public class SubscriptionListLogoutCommand extends com.a.a.b.b<SubscriptionListView> {
        public final int reason;

        SubscriptionListLogoutCommand(int reason) {
            super("logoutFromApp", com.a.a.b.a.a_2.class);
            this.reason = reason;
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.logoutFromApp(this.reason);
        }
    }

    public class SubscriptionListFinishScreenCommand extends com.a.a.b.b<SubscriptionListView> {
        SubscriptionListFinishScreenCommand() {
            super("finishScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.finishScreen();
        }
    }

    public class SubscriptionListDismissProgressCommand extends com.a.a.b.b<SubscriptionListView> {
        SubscriptionListDismissProgressCommand() {
            super("dismissProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.dismissProgressDialog();
        }
    }

    public class SubscriptionListShowProgressCommand extends com.a.a.b.b<SubscriptionListView> {
        SubscriptionListShowProgressCommand() {
            super("showProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.showProgressDialog();
        }
    }

    public class SubscriptionListErrorMessageCommand extends com.a.a.b.b<SubscriptionListView> {
        public final String message;

        SubscriptionListErrorMessageCommand(String message) {
            super("showErrorMessage", com.a.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.showErrorMessage(this.message);
        }
    }

    /**
     * This shares the tag "showErrorMessage" with SubscriptionListErrorMessageCommand. It carries
     * an int code and calls showErrorCode.
     */
    public class SubscriptionListErrorCodeCommand extends com.a.a.b.b<SubscriptionListView> {
        public final int code;

        SubscriptionListErrorCodeCommand(int code) {
            super("showErrorMessage", com.a.a.b.a.c.class);
            this.code = code;
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.showErrorCode(this.code);
        }
    }

    /**
     * This passes a_2.class, unlike finishScreen and the dialogs, which pass c.class.
     */
    public class SubscriptionListChangedCommand extends com.a.a.b.b<SubscriptionListView> {
        public final Subscription subscription;

        SubscriptionListChangedCommand(Subscription subscription) {
            super("notifyAboutSubscriptionChanged", com.a.a.b.a.a_2.class);
            this.subscription = subscription;
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.notifyAboutSubscriptionChanged(this.subscription);
        }
    }

    public class SubscriptionListInfoDialogCommand extends com.a.a.b.b<SubscriptionListView> {
        public final int messageRes;
        public final String title;
        public final int titleRes;

        /**
         * Parameter order is title, titleRes, then messageRes, the same order showInfoDialog
         * takes. Only title is a String.
         */
        SubscriptionListInfoDialogCommand(String title, int titleRes, int messageRes) {
            super("showInfoDialog", com.a.a.b.a.c.class);
            this.title = title;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.showInfoDialog(this.title, this.titleRes, this.messageRes);
        }
    }

    /**
     * interneturl holds the List of Plan given to initListComponents, stored as given rather than
     * copied.
     */
    public class SubscriptionListInitCommand extends com.a.a.b.b<SubscriptionListView> {
        public final List<Plan> interneturl;

        SubscriptionListInitCommand(List<Plan> interneturl) {
            super("initListComponents", com.a.a.b.a.a_2.class);
            this.interneturl = interneturl;
        }

        @Override
        public void a(SubscriptionListView viewObject) {
            viewObject.initListComponents(this.interneturl);
        }
    }

    @Override
    public void initListComponents(List<Plan> interneturl) {
        SubscriptionListInitCommand chc = new SubscriptionListInitCommand(interneturl);
        this.a.a(chc);
        // With no views in this.b, initListComponents only reaches this.a.a and this.a.b is
        // skipped. Every method below follows this rule.
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.initListComponents(interneturl);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void finishScreen() {
        SubscriptionListFinishScreenCommand chc = new SubscriptionListFinishScreenCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.finishScreen();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void notifyAboutSubscriptionChanged(Subscription subscription) {
        SubscriptionListChangedCommand chc = new SubscriptionListChangedCommand(subscription);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.notifyAboutSubscriptionChanged(subscription);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        SubscriptionListErrorMessageCommand chc = new SubscriptionListErrorMessageCommand(message);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.showErrorMessage(message);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showInfoDialog(String title, int titleRes, int messageRes) {
        SubscriptionListInfoDialogCommand chc = new SubscriptionListInfoDialogCommand(title, titleRes, messageRes);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.showInfoDialog(title, titleRes, messageRes);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showErrorCode(int code) {
        SubscriptionListErrorCodeCommand chc = new SubscriptionListErrorCodeCommand(code);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.showErrorCode(code);
            }
            this.a.b(chc);
        }
    }

    /**
     * reason is passed to the command and to each view unchanged; no range is checked here.
     */
    @Override
    public void logoutFromApp(int reason) {
        SubscriptionListLogoutCommand chc = new SubscriptionListLogoutCommand(reason);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.logoutFromApp(reason);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showProgressDialog() {
        SubscriptionListShowProgressCommand chc = new SubscriptionListShowProgressCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.showProgressDialog();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void dismissProgressDialog() {
        SubscriptionListDismissProgressCommand chc = new SubscriptionListDismissProgressCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (SubscriptionListView viewObject : this.b) {
                viewObject.dismissProgressDialog();
            }
            this.a.b(chc);
        }
    }
}
