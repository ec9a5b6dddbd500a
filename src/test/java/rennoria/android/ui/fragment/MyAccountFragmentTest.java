/*
 * Pays for a subscription through the app before each test, then opens My account from the
 * connection screen's drawer and the screens it leads to: the password and push settings, Manage
 * subscription with its plan change, the billing details and the invoices. open() taps through to
 * a fragment and keeps its view in screen, which text, field and company read. Because screens,
 * dialogs and lists come up after network calls, most steps poll with TestHost.waitFor, and lists
 * are laid out by hand with layOut before their rows are read. Dialogs started for a result are
 * run as separate activities, and their results are handed back to the connection screen.
 */
package rennoria.android.ui.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.TestSession;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.ui.BackendUser;
import rennoria.android.ui.activity.AuthActivity;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.ui.activity.PlansActivity;

/** My account (drawer), and what it opens: Manage subscription, billing details, invoices. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    /**
     * The row of My account that opens Manage subscription; most tests tap it first.
     */
    private static final int MANAGE = R.id.ll_my_account_manage_subscription;
    /**
     * The order here is the order company() prints and the expected strings list them.
     */
    private static final int[] COMPANY_FIELDS = {R.id.et_subscr_address_company_name,
            R.id.et_subscr_address_company_vat_number, R.id.et_subscr_address_company_address_one,
            R.id.et_subscr_address_company_address_two, R.id.et_subscr_address_company_city,
            R.id.et_subscr_address_company_postal_code};

    /**
     * JUnit builds a new instance for each test, so each test pays with its own user.
     */
    private final BackendUser user = new BackendUser();
    private JsonObject paid;
    private ConnectionActivity connection;
    private View screen;

    @Before
    public void pay() {
        // The paid subscription's JSON; its id and billing address link are used by the billing
        // tests.
        paid = user.payThroughTheApp();
    }

    private Fragment shown() {
        // Whichever fragment is in the container right now; it changes as open() taps through.
        return connection.getSupportFragmentManager().findFragmentById(R.id.fl_fragments_container);
    }

    /** The session stored, My account from the drawer, then a tap on each view given; the screen then shown. */
    private <T extends Fragment> T open(Class<T> type, int... taps) {
        // The VPN engine is made bindable before the connection screen is built.
        TestSession.bindableEngine();
        connection = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        // The drawer list only has child rows once it is measured and laid out; row 2 is My
        // account.
        layOut(connection.findViewById(R.id.rv_nav_drawer)).getChildAt(2).performClick();
        for (int id : taps) {
            // Each tap waits until the shown fragment, its view and the view to tap all exist.
            TestHost.waitFor("a view to tap", () -> shown() != null && shown().getView() != null
                    && shown().getView().findViewById(id) != null);
            shown().getView().findViewById(id).performClick();
        }
        // Waits until the fragment shown is of the requested type, so a tap that has not yet
        // replaced the screen is not taken for the result.
        TestHost.waitFor(type.getSimpleName(), () -> type.isInstance(shown()) && shown().getView() != null);
        screen = shown().getView();
        return type.cast(shown());
    }

    private static RecyclerView layOut(RecyclerView list) {
        // An exact 480 by 8000 pixel size is tall enough to lay out the few rows these lists hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** Waits for the dialog shown under this tag and taps its OK button. */
    private static void ok(FragmentManager manager, String tag) {
        // The dialog is looked up again after the wait, since it appears only once its request is
        // answered.
        TestHost.waitFor(tag, () -> manager.findFragmentByTag(tag) != null);
        ((AlertDialog) ((DialogFragment) manager.findFragmentByTag(tag)).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismiss and what follows the click run before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    /** Types the three password fields; whether the dialog's Change button is then enabled. */
    private static boolean fill(DialogFragment dialog, String current, String password, String repeat) {
        ((EditText) dialog.getView().findViewById(R.id.et_current_password)).setText(current);
        ((EditText) dialog.getView().findViewById(R.id.et_new_password)).setText(password);
        ((EditText) dialog.getView().findViewById(R.id.et_confirm_password)).setText(repeat);
        // Each call sets all three fields, so the result reflects only the values given here.
        return dialog.getView().findViewById(R.id.tv_dialog_change).isEnabled();
    }

    @Test
    public void myAccountMasksThePasswordChangesItAndSwitchesPush() {
        open(MyAccountFragment.class, R.id.fl_my_account_password);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) connection.getSupportFragmentManager()
                .findFragmentByTag("ChangePasswordDialogFragment");
        assertEquals(user.email, text(R.id.tv_my_account_email));
        TextView password = screen.findViewById(R.id.tv_my_account_password);
        assertEquals(user.password, password.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.VISIBLE, screen.findViewById(MANAGE).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_my_account_data_left).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_my_account_go_premium).getVisibility());
        // Change is enabled only for three fields of 5 to 20 characters with the new password repeated.
        assertFalse(fill(dialog, "", "newpass1", "newpass1"));
        assertFalse(fill(dialog, user.password, "newpass1", "newpass2"));
        assertFalse(fill(dialog, user.password, "abcd", "abcd"));
        assertFalse(fill(dialog, user.password, "abcdefghijklmnopqrstu", "abcdefghijklmnopqrstu"));
        assertFalse(fill(dialog, "abcd", "newpass1", "newpass1"));
        assertTrue(fill(dialog, user.password, "abcde", "abcde"));
        assertTrue(fill(dialog, user.password, "abcdefghijklmnopqrst", "abcdefghijklmnopqrst"));
        // The backend refuses a wrong current password: the dialog stays open with the error.
        assertTrue(fill(dialog, "wrong-one", "newpass1", "newpass1"));
        dialog.getView().findViewById(R.id.tv_dialog_change).performClick();
        TestHost.waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("400"));
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(fill(dialog, user.password, "newpass1", "newpass1"));
        dialog.getView().findViewById(R.id.tv_dialog_change).performClick();
        // getDialog() is null once the dialog fragment is dismissed, so this wait ends only on
        // success.
        TestHost.waitFor("the password change", () -> dialog.getDialog() == null);
        // The backend now accepts the new password.
        assertNotNull(user.login("newpass1").get("token"));

        // Whatever the stored push setting is, the switch mirrors it and one click flips the
        // stored value.
        boolean push = new RennoriaModelImpl().isPushNotificationsEnabled();
        assertEquals(push, ((CompoundButton) screen.findViewById(R.id.sw_push_notification)).isChecked());
        screen.findViewById(R.id.sw_push_notification).performClick();
        assertEquals(!push, new RennoriaModelImpl().isPushNotificationsEnabled());
    }

    /** Change plan, then the row given tapped on the plans screen with this token stored; that screen once done. */
    private PlansActivity changePlan(int row, String token) {
        screen.findViewById(R.id.tv_manage_subscr_change).performClick();
        // A one-element array lets the polling lambda keep the request it took.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Each poll takes one queued start for result and keeps waiting until one is for the plans
        // screen.
        TestHost.waitFor("the plans screen", () -> (request[0] = shadowOf(connection).getNextStartedActivityForResult()) != null
                && request[0].intent.getComponent().getClassName().equals(PlansActivity.class.getName()));
        // The plain start recorded for the same request is taken too, so later checks of started
        // screens do not see it.
        shadowOf(connection).getNextStartedActivity();
        PlansActivity plans = Robolectric.buildActivity(PlansActivity.class, request[0].intent).setup().get();
        RecyclerView list = layOut(plans.findViewById(R.id.rv_plans));
        // Row 1 of the plans list is the yearly plan.
        assertEquals("yearly", ((TextView) list.getChildAt(1).findViewById(R.id.tv_plan_frequency)).getText().toString());
        // The token is stored just before the tap, so the plan change request is made with it.
        new RennoriaModelImpl().setAccessToken(token);
        list.getChildAt(row).performClick();
        // Only the user's own token gets the success dialog; an expired one ends the screen
        // without it.
        if (token.equals(user.token)) {
            ok(plans.getSupportFragmentManager(), "SUCCESSFULLY_PLAN_CHANGE");
        }
        TestHost.waitFor("the plans screen to close", plans::isFinishing);
        // The plans screen's result goes back to the connection screen as if the system delivered
        // it.
        shadowOf(connection).receiveResult(request[0].intent, shadowOf(plans).getResultCode(), shadowOf(plans).getResultIntent());
        return plans;
    }

    private void tapAndWait(int view, String status) {
        screen.findViewById(view).performClick();
        // Waits for the status text, which changes only after the backend answers.
        TestHost.waitFor(status, () -> status.equals(text(R.id.tv_manage_subscr_status)));
    }

    @Test
    public void manageSubscriptionShowsPausesResumesAndChangesThePlan() {
        open(ManageSubscriptionFragment.class, MANAGE);
        // A new paid monthly subscription is still in its trial, priced 11.99€.
        assertEquals("Monthly 11.99\u20ac Trial ends on Trial Cancel subscription", text(R.id.tv_manage_subscr_plan)
                + " " + text(R.id.tv_manage_subscr_plan_price) + " " + text(R.id.tv_manage_subscr_date_title) + " "
                + text(R.id.tv_manage_subscr_status) + " " + text(R.id.tv_manage_subscr));
        // One button both pauses and resumes: "Paused" offers "Resume subscription", and back in
        // "Trial" it offers "Cancel subscription" again.
        tapAndWait(R.id.tv_manage_subscr, "Paused");
        assertEquals("Resume subscription", text(R.id.tv_manage_subscr));
        tapAndWait(R.id.tv_manage_subscr, "Trial");
        assertEquals("Cancel subscription", text(R.id.tv_manage_subscr));

        // After the change to yearly, the screen shows the yearly plan at 95.99€.
        changePlan(1, user.token);
        assertEquals("Yearly", text(R.id.tv_manage_subscr_plan));
        assertEquals("95.99\u20ac", text(R.id.tv_manage_subscr_plan_price));
    }

    @Test
    public void anExpiredSessionOnThePlansScreenSignsOut() {
        open(ManageSubscriptionFragment.class, MANAGE);
        // With an expired token, the plans screen signs out: sign-in is started and the stored
        // token emptied.
        changePlan(0, "expired");
        assertEquals(AuthActivity.class.getName(), shadowOf(connection).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new RennoriaModelImpl().getAccessToken().isEmpty());
    }

    /** The company box and fields as shown: "on" or "off", then each field. */
    private String company() {
        // "on" needs the box ticked and its data container shown; each field follows after a '|'.
        StringBuilder shown = new StringBuilder(((CompoundButton) screen.findViewById(R.id.chb_subscr_address_company))
                .isChecked() && screen.findViewById(R.id.ll_subscr_address_company_data_container).isShown() ? "on" : "off");
        for (int id : COMPANY_FIELDS) {
            shown.append('|').append(field(id).getText());
        }
        return shown.toString();
    }

    /** Saves the billing details (and closes the dialog that confirms it); the saved address in short. */
    private String saveAddress(BillingDetailsFragment details) {
        screen.findViewById(R.id.btn_subscr_address_save).performClick();
        ok(details.getChildFragmentManager(), "INFO_DIALOG");
        // The saved address is read back from the backend, not from the form.
        JsonObject address = user.call("GET", "api/v2/subscriptions/" + paid.get("id").getAsInt(), null)
                .getAsJsonObject("billing_address");
        StringBuilder text = new StringBuilder(address.get("firstname").getAsString() + " " + address.get("country_code"));
        for (String key : new String[] {"company", "vat_number", "address1", "address2", "city", "postcode"}) {
            // A JSON string prints with its quotes, and a null or missing value prints as null,
            // which is how "\"DE\"" and "null" appear below.
            text.append(' ').append(address.get(key));
        }
        return text.toString();
    }

    @Test
    public void billingDetailsComeFromTheSubscriptionAreCheckedAndSaved() {
        // The address's "@id" is a path with a leading slash; it is dropped so it can be passed
        // like the other calls' paths.
        user.call("PUT", paid.getAsJsonObject("billing_address").get("@id").getAsString().substring(1),
                "{\"firstname\":\"Ann\",\"lastname\":\"Lee\",\"country_code\":\"DE\",\"company\":\"Acme\",\"vat_number\":"
                        + "\"DE9\",\"address1\":\"Str. 1\",\"address2\":\"Hof\",\"city\":\"Berlin\",\"postcode\":\"10115\"}");
        BillingDetailsFragment details = open(BillingDetailsFragment.class, MANAGE,
                R.id.tv_manage_subscr_update_billing_details);
        // The form is filled from the subscription's stored address, with the country chosen in
        // the picker.
        assertEquals("Ann Lee DE", text(R.id.et_subscr_address_first_name) + " " + text(R.id.et_subscr_address_last_name)
                + " " + ((CountryCodePicker) screen.findViewById(R.id.ccp)).getSelectedCountryNameCode());
        assertEquals("on|Acme|DE9|Str. 1|Hof|Berlin|10115", company());

        // Company data (but its VAT number and second line) is required only while the box is ticked.
        field(R.id.et_subscr_address_last_name).setText(" ");
        // A blank last name and an empty city are marked, but an empty second address line is
        // allowed.
        field(R.id.et_subscr_address_company_city).setText("");
        field(R.id.et_subscr_address_company_address_two).setText("");
        screen.findViewById(R.id.btn_subscr_address_save).performClick();
        assertEquals(connection.getString(R.string.msg_invalid_last_name), field(R.id.et_subscr_address_last_name).getError());
        assertEquals(connection.getString(R.string.msg_invalid_company_city),
                field(R.id.et_subscr_address_company_city).getError());
        assertNull(field(R.id.et_subscr_address_company_address_two).getError());

        // With the box unticked, the saved address has no company data at all: every company field
        // is null.
        screen.findViewById(R.id.chb_subscr_address_company).performClick();
        field(R.id.et_subscr_address_first_name).setText("Anna");
        field(R.id.et_subscr_address_last_name).setText("Lee");
        assertEquals("Anna \"DE\" null null null null null null", saveAddress(details));

        // Ticking again brings back the fields as they were, with the city now "Bonn" and the
        // cleared second line saved as null.
        screen.findViewById(R.id.chb_subscr_address_company).performClick();
        field(R.id.et_subscr_address_company_city).setText("Bonn");
        assertEquals("Anna \"DE\" \"Acme\" \"DE9\" \"Str. 1\" null \"Bonn\" \"10115\"", saveAddress(details));
    }

    private RecyclerView invoices() {
        // The list is read only once the refresh spinner has stopped.
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srl_invoices);
        TestHost.waitFor("the invoices", () -> !refresh.isRefreshing());
        return layOut(screen.findViewById(R.id.rv_invoices));
    }

    /** Taps the invoice's download button and answers the storage permission request as the system does. */
    private void download(int permission) {
        // The download button asks for storage permission through an activity started for result.
        invoices().getChildAt(0).findViewById(R.id.btn_invoice_download).performClick();
        Intent asked = shadowOf(connection).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(WRITE_EXTERNAL_STORAGE, names[0]);
        // The result carries the permission names and one grant result, so the answer is handed
        // back as the system would deliver it.
        shadowOf(connection).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {permission}));
    }

    @Test
    public void invoicesListThePaidOneRefreshAndDownloadItsPdfOnceStorageIsAllowed() {
        // The invoice is named by the current year and month, for example "yyyy-MM" as in the
        // format here.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        InvoicesFragment fragment = open(InvoicesFragment.class, MANAGE, R.id.tv_manage_subscr_invoices);
        // The first invoice is from the trial, so its amount is 0.00.
        assertEquals(month + " - monthly: 0.00",
                ((TextView) invoices().getChildAt(0).findViewById(R.id.tv_invoice_info)).getText().toString());
        fragment.onRefresh();
        // A refresh still lists the one invoice.
        assertEquals(1, invoices().getChildCount());

        ShadowDownloadManager downloads = shadowOf((DownloadManager) connection.getSystemService(Context.DOWNLOAD_SERVICE));
        // Denied, the screen explains why storage is needed, and no download is queued.
        download(PackageManager.PERMISSION_DENIED);
        assertEquals(connection.getString(R.string.dialog_message_write_external_storage_explanation),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());
        // Granted, exactly one download is queued.
        download(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest pdf = shadowOf(downloads.getRequest(0));
        // The PDF comes from the backend's invoice download path and carries the user's bearer
        // token.
        assertTrue(pdf.getUri().toString().matches("https://" + TestHost.backend().host() + "/api/v2/invoices/\\d+/download"));
        assertTrue(pdf.getRequestHeaders().contains(Pair.create("Authorization", "Bearer " + user.token)));
        // The file title holds the same month as the listed invoice.
        assertEquals("invoice-rennoria-" + month + ".pdf", pdf.getTitle().toString());
    }
}
