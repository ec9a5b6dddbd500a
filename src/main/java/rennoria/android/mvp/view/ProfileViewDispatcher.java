package rennoria.android.mvp.view;

import com.a.a.b.a_2;
import com.a.a.b.b;
import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.Subscription;

/**
 * View state for {@link FormView}: each command is recorded and forwarded to the attached views.
 */
public class ProfileViewDispatcher extends a_2<FormView> implements FormView {
    /**
     * Every method here keeps one order: build the command, pass it to a.a, call each view in b,
     * then pass the same command to a.b. Because a.a comes before the null or empty check, it runs
     * even when no view is attached, while a.b runs only after at least one view was called.
     */
    @Override
    public void showText(String text) {
        // The command's a() calls showText with this same string, so a replay gives the view
        // exactly what it gets now.
        ShowErrorMessageStringCommand command = new ShowErrorMessageStringCommand(text);
        a.a(command);

        // With b null or empty the method stops here, after a.a but before the loop and before
        // a.b.
        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.showText(text);
        }

        // a.b receives the same instance that was passed to a.a.
        a.b(command);
    }

    @Override
    public void clearForm() {
        // Replaying this command calls clearForm and carries no data.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.clearForm();
        }

        a.b(command);
    }

    @Override
    public void setToggles(boolean isContainerVisible, boolean isEditable) {
        // Both flags live in one command, so a replay always sets them together, never one alone.
        ChangeCompanyDataContainerVisibilityCommand command =
                new ChangeCompanyDataContainerVisibilityCommand(isContainerVisible, isEditable);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.setToggles(isContainerVisible, isEditable);
        }

        a.b(command);
    }

    @Override
    public void setLayoutMetrics(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int displayWidth,
                                 int displayHeight, int gravity) {
        // The seven ints are stored and replayed in parameter order. They all share one type, so
        // two arguments swapped here or in the command's a() still compile.
        ShowFormErrorCommand command =
                new ShowFormErrorCommand(leftMargin, topMargin, rightMargin, bottomMargin, displayWidth, displayHeight, gravity);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.setLayoutMetrics(leftMargin, topMargin, rightMargin, bottomMargin, displayWidth, displayHeight, gravity);
        }

        a.b(command);
    }

    @Override
    public void dismiss() {
        LogoutFromAppCommand command = new LogoutFromAppCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.dismiss();
        }

        a.b(command);
    }

    @Override
    public void showTitledText(String title, String msg) {
        // This command shares the name "showInfoDialog" with ShowInfoDialogIntCommand, though each
        // replays a different view method.
        ShowInfoDialogStringCommand command = new ShowInfoDialogStringCommand(title, msg);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.showTitledText(title, msg);
        }

        a.b(command);
    }

    @Override
    public void setDimensions(int width, int height) {
        // Width and height are kept in the command as x and y, in that order.
        ShowInfoDialogIntCommand command = new ShowInfoDialogIntCommand(width, height);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.setDimensions(width, height);
        }

        a.b(command);
    }

    @Override
    public void fillProfileFields(String billingFirstName, String billingLastName, String billingAddress, boolean isPaymentMethodDefault, String billingCity,
                                  String billingState, String billingPostalCode, String billingCountry, String endPointUserId, String customerId) {
        // Nine strings and one boolean are stored in parameter order. Since the strings share a
        // type, a swapped pair still compiles.
        SetupBillingDetailsCommand command =
                new SetupBillingDetailsCommand(billingFirstName, billingLastName, billingAddress, isPaymentMethodDefault, billingCity,
                        billingState, billingPostalCode, billingCountry, endPointUserId, customerId);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.fillProfileFields(billingFirstName, billingLastName, billingAddress, isPaymentMethodDefault, billingCity,
                    billingState, billingPostalCode, billingCountry, endPointUserId, customerId);
        }

        a.b(command);
    }

    @Override
    public void showPaymentMethod(AddressInfo address) {
        // The command holds this AddressInfo reference itself, not a copy, so later changes to the
        // object appear on replay.
        SuccessChangeAddressInfoCommand command = new SuccessChangeAddressInfoCommand(address);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.showPaymentMethod(address);
        }

        a.b(command);
    }

    @Override
    public void submitForm() {
        HideFormErrorCommand command = new HideFormErrorCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.submitForm();
        }

        a.b(command);
    }

    @Override
    public void showCardDetails(Subscription subscription) {
        // As with the address, the Subscription reference is stored as given and read again on
        // replay.
        ShowManageSubscriptionCommand showManageSubscriptionCommand = new ShowManageSubscriptionCommand(subscription);
        a.a(showManageSubscriptionCommand);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.showCardDetails(subscription);
        }

        a.b(showManageSubscriptionCommand);
    }

    @Override
    public void reload() {
        DismissProgressDialogCommand command = new DismissProgressDialogCommand();
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.reload();
        }

        a.b(command);
    }

    @Override
    public void showStatus(int resId) {
        // resId is a plain int here. The command shares the name "showErrorMessage" with the
        // string variant used by showText.
        ShowErrorMessageIntCommand command = new ShowErrorMessageIntCommand(resId);
        a.a(command);

        if ((b == null) || b.isEmpty())
            return;

        for (FormView viewState : b) {
            viewState.showStatus(resId);
        }

        a.b(command);
    }

    /**
     * Logout from application.
     */
    public class LogoutFromAppCommand extends b<FormView> {
        /**
         * These are inner, non-static classes, so each command holds a reference to its
         * dispatcher. The constructors are package-private, so commands are built only from this
         * package.
         */
        LogoutFromAppCommand() {
            // In this file the second argument is com.a.a.b.a.a_2 for logout, billing details, the
            // company container and both progress commands, and com.a.a.b.a.c for the rest.
            super("logoutFromApp", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(FormView viewState) {
            viewState.dismiss();
        }
    }

    /**
     * Show manage subscription screen.
     */
    public class ShowManageSubscriptionCommand extends b<FormView> {
        public final Subscription subscriptionInfo;

        ShowManageSubscriptionCommand(Subscription tSubscriptionInfo) {
            super("showManageSubscriptionScreen", com.a.a.b.a.c.class);
            subscriptionInfo = tSubscriptionInfo;
        }

        @Override
        public void a(FormView viewState) {
            viewState.showCardDetails(subscriptionInfo);
        }
    }

    /**
     * Shows information message from strings.
     */
    public class ShowInfoDialogStringCommand extends b<FormView> {
        public final String title;
        public final String msg;

        ShowInfoDialogStringCommand(String tTitle, String tMsg) {
            super("showInfoDialog", com.a.a.b.a.c.class);
            title = tTitle;
            msg = tMsg;
        }

        @Override
        public void a(FormView viewState) {
            viewState.showTitledText(title, msg);
        }
    }

    /**
     * Shows information message from int values.
     */
    public class ShowInfoDialogIntCommand extends b<FormView> {
        public final int x;
        public final int y;

        ShowInfoDialogIntCommand(int tX, int tY) {
            super("showInfoDialog", com.a.a.b.a.c.class);
            x = tX;
            y = tY;
        }

        @Override
        public void a(FormView viewState) {
            viewState.setDimensions(x, y);
        }
    }

    /**
     * Setting up billing details data.
     */
    public class SetupBillingDetailsCommand extends b<FormView> {
        public final String billingFirstName;
        public final String billingLastName;
        public final String billingAddress;
        public final boolean isPaymentMethodDefault;
        public final String billingCity;
        public final String billingState;
        public final String billingPostalCode;
        public final String billingCountry;
        public final String endPointUserId;
        public final String customerId;

        SetupBillingDetailsCommand(String firstName, String lastName, String address, boolean isDefault, String city,
                                   String state, String postalCode, String country, String endPointUserId,
                                   String customerId) {
            super("setupBillingDetailsData", com.a.a.b.a.a_2.class);
            this.billingFirstName = firstName;
            this.billingLastName = lastName;
            this.billingAddress = address;
            this.isPaymentMethodDefault = isDefault;
            this.billingCity = city;
            this.billingState = state;
            this.billingPostalCode = postalCode;
            this.billingCountry = country;
            this.endPointUserId = endPointUserId;
            this.customerId = customerId;
        }

        @Override
        public void a(FormView viewState) {
            // The argument order matches the constructor's field order and mirrors
            // fillProfileFields exactly.
            viewState.fillProfileFields(billingFirstName, billingLastName, billingAddress, isPaymentMethodDefault,
                    billingCity, billingState, billingPostalCode, billingCountry, endPointUserId, customerId);
        }
    }

    /**
     * Hide form error block.
     */
    public class HideFormErrorCommand extends b<FormView> {
        HideFormErrorCommand() {
            super("hideFormError", com.a.a.b.a.c.class);
        }

        @Override
        public void a(FormView viewState) {
            viewState.submitForm();
        }
    }

    /**
     * Show form error block.
     */
    public class ShowFormErrorCommand extends b<FormView> {
        public final int leftMargin;
        public final int topMargin;
        public final int rightMargin;
        public final int bottomMargin;
        public final int displayWidth;
        public final int displayHeight;
        public final int gravity;

        ShowFormErrorCommand(int tLeftMargin, int tTopMargin, int tRightMargin, int tBottomMargin, int tDisplayWidth,
                             int tDisplayHeight, int tGravity) {
            super("showFormError", com.a.a.b.a.c.class);
            leftMargin = tLeftMargin;
            topMargin = tTopMargin;
            rightMargin = tRightMargin;
            bottomMargin = tBottomMargin;
            displayWidth = tDisplayWidth;
            displayHeight = tDisplayHeight;
            gravity = tGravity;
        }

        @Override
        public void a(FormView viewState) {
            // Same order as setLayoutMetrics: four margins, then width, height and gravity.
            viewState.setLayoutMetrics(leftMargin, topMargin, rightMargin, bottomMargin, displayWidth, displayHeight, gravity);
        }
    }

    /**
     * Change company data container visibility.
     */
    public class ChangeCompanyDataContainerVisibilityCommand extends b<FormView> {
        public final boolean isContainerVisible;
        public final boolean isEditable;

        ChangeCompanyDataContainerVisibilityCommand(boolean tIsContainerVisible, boolean tIsEditable) {
            super("changeCompanyDataContainerVisibility", com.a.a.b.a.a_2.class);
            isContainerVisible = tIsContainerVisible;
            isEditable = tIsEditable;
        }

        @Override
        public void a(FormView viewState) {
            viewState.setToggles(isContainerVisible, isEditable);
        }
    }

    /**
     * Successfully changed address info.
     */
    public class SuccessChangeAddressInfoCommand extends b<FormView> {
        public final AddressInfo addressInfo;

        SuccessChangeAddressInfoCommand(AddressInfo info) {
            super("successChangeAddressInfo", com.a.a.b.a.c.class);
            addressInfo = info;
        }

        @Override
        public void a(FormView viewState) {
            viewState.showPaymentMethod(addressInfo);
        }
    }

    /**
     * Show error message from string.
     */
    public class ShowErrorMessageStringCommand extends b<FormView> {
        public final String message;

        ShowErrorMessageStringCommand(String tErrorMessage) {
            super("showErrorMessage", com.a.a.b.a.c.class);
            message = tErrorMessage;
        }

        @Override
        public void a(FormView viewState) {
            viewState.showText(message);
        }
    }

    /**
     * Show error message from int value.
     */
    public class ShowErrorMessageIntCommand extends b<FormView> {
        public final int messageResId;

        ShowErrorMessageIntCommand(int resId) {
            // Same name string as ShowErrorMessageStringCommand; the two differ only in payload
            // type and the method replayed.
            super("showErrorMessage", com.a.a.b.a.c.class);
            messageResId = resId;
        }

        @Override
        public void a(FormView viewState) {
            viewState.showStatus(messageResId);
        }
    }

    /**
     * Dismiss progress dialog.
     */
    public class DismissProgressDialogCommand extends b<FormView> {
        DismissProgressDialogCommand() {
            super("dismissProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(FormView viewState) {
            viewState.reload();
        }
    }

    /**
     * Show progress dialog.
     */
    public class ShowProgressDialogCommand extends b<FormView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(FormView viewState) {
            viewState.clearForm();
        }
    }
}
