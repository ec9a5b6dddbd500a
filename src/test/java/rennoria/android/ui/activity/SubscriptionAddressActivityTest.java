/*
 * Fills in the billing address form of a new trial subscription and checks what it sends and what
 * it refuses. open() builds the form with a name typed and both confirmations ticked, and type,
 * tap, error and colour act on its views. One test sends a company address and reads it back from
 * the recap's intent, one checks each missing field, and one shows that an expired session clears
 * the token and leads to sign-in.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.BillingAddress;
import rennoria.android.ui.BackendUser;

/** The billing address form of a new subscription. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionAddressActivityTest {

    /**
     * Set by open(), which each test calls before the helpers that use it.
     */
    private SubscriptionAddressActivity form;

    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    /** The form of a trial, with a name typed and both confirmations ticked. */
    private void open() {
        // The trial extra is set as the walkthrough sets it, and the form passes it on to the
        // recap.
        form = Robolectric.buildActivity(SubscriptionAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionAddressActivity.class)
                        .putExtra("EXTRA_IS_FROM_START_FREE_TRIAL", true)).setup().get();
        // The spaces around " Ann " are trimmed: the address sent holds "Ann".
        type(R.id.et_subscr_address_first_name, " Ann ");
        type(R.id.et_subscr_address_last_name, "Lee");
        // Each tap toggles the box, so a second tap on the same box unticks it.
        tap(R.id.chb_subscr_address_accept_terms);
        tap(R.id.chb_subscr_address_established);
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        form.findViewById(id).performClick();
    }

    private String error(int id) {
        // getError is null when the field has no error, so error() returns null too.
        CharSequence error = ((EditText) form.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private int colour(int checkBox) {
        // An unticked required box shows its text in red; a ticked one stays black.
        return ((CheckBox) form.findViewById(checkBox)).getCurrentTextColor();
    }

    @Test
    public void companyFormCreatesTheSubscriptionWithItsAddressAndOpensTheRecap() {
        // The session is stored before the form is built, so the creation request is signed in.
        new BackendUser().storeSession();
        open();
        tap(R.id.ccp);
        // Tapping the country picker opens a list dialog; the item is found by its label, not by a
        // fixed index.
        ShadowAlertDialog countries = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        countries.clickOnItem(Arrays.asList(countries.getItems()).indexOf("France (FR)"));
        tap(R.id.chb_subscr_address_company);
        type(R.id.et_subscr_address_company_name, "Acme");
        type(R.id.et_subscr_address_company_vat_number, "FR123");
        type(R.id.et_subscr_address_company_address_one, "1 Main St");
        type(R.id.et_subscr_address_company_address_two, "Floor 2");
        type(R.id.et_subscr_address_company_city, "Paris");
        type(R.id.et_subscr_address_company_postal_code, "75001");
        tap(R.id.btn_subscr_address_proceed);

        Intent recap = TestHost.nextStarted(form, "the recap");
        assertEquals(RecapitulationActivity.class.getName(), recap.getComponent().getClassName());
        // The trial flag travels on to the recap together with the created subscription.
        assertTrue(recap.getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false));
        BillingAddress address = ((Subscription) recap.getParcelableExtra("EXTRA_USER_SUBSCRIPTION")).getBillingAddress();
        // The fields come back in form order, with the country as its two-letter code.
        assertEquals("Ann|Lee|FR|Acme|FR123|1 Main St|Floor 2|Paris|75001", String.join("|", address.getFirstName(),
                address.getLastName(), address.getCountryCode(), address.getCompanyName(), address.getVatNumber(), address.getAddressLine1(),
                address.getAddressLine2(), address.getCity(), address.getPostalCode()));
    }

    @Test
    public void validationMarksEachMissingFieldAndSendsNothing() {
        open();
        // An empty first name and a last name of only spaces both count as missing.
        type(R.id.et_subscr_address_first_name, "");
        type(R.id.et_subscr_address_last_name, " ");
        // This tap unticks the terms, turning them red, while the ticked "established" box stays
        // black.
        tap(R.id.chb_subscr_address_accept_terms);
        tap(R.id.btn_subscr_address_proceed);
        assertEquals(form.getString(R.string.msg_invalid_first_name), error(R.id.et_subscr_address_first_name));
        assertEquals(form.getString(R.string.msg_invalid_last_name), error(R.id.et_subscr_address_last_name));
        assertEquals(Color.RED, colour(R.id.chb_subscr_address_accept_terms));
        assertEquals(Color.BLACK, colour(R.id.chb_subscr_address_established));

        // Company data (but its VAT number and second line) is required only while the box is ticked.
        type(R.id.et_subscr_address_first_name, "Ann");
        type(R.id.et_subscr_address_last_name, "Lee");
        tap(R.id.chb_subscr_address_accept_terms);
        tap(R.id.chb_subscr_address_company);
        // With the company box ticked, only the company name, first address line, city and postal
        // code are marked; the VAT number stays without error.
        tap(R.id.btn_subscr_address_proceed);
        // The names are valid again, so their errors are cleared on the next send.
        assertNull(error(R.id.et_subscr_address_first_name));
        assertEquals(form.getString(R.string.msg_invalid_company_name), error(R.id.et_subscr_address_company_name));
        assertEquals(form.getString(R.string.msg_invalid_company_address), error(R.id.et_subscr_address_company_address_one));
        assertEquals(form.getString(R.string.msg_invalid_company_city), error(R.id.et_subscr_address_company_city));
        assertEquals(form.getString(R.string.msg_invalid_company_postal_code),
                error(R.id.et_subscr_address_company_postal_code));
        assertNull(error(R.id.et_subscr_address_company_vat_number));

        // Unticking the company box drops its errors, and unticking "established" turns it red.
        tap(R.id.chb_subscr_address_company);
        tap(R.id.chb_subscr_address_established);
        tap(R.id.btn_subscr_address_proceed);
        assertNull(error(R.id.et_subscr_address_company_name));
        assertEquals(Color.RED, colour(R.id.chb_subscr_address_established));
        // No screen was started, so no invalid form reached the recap.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionClearsItAndOpensSignIn() {
        RennoriaModelImpl model = new RennoriaModelImpl();
        // The backend refuses this token, so the request made by proceed fails as an expired
        // session.
        model.setAccessToken("expired");
        open();
        tap(R.id.btn_subscr_address_proceed);
        Intent next = TestHost.nextStarted(form, "the sign-in screen");
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen starts a new task and clears the old one, so back does not return to
        // the form.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The stored token is emptied on the way out.
        assertTrue(model.getAccessToken().isEmpty());
    }
}
