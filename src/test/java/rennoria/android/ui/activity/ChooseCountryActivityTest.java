/*
 * Checks the country picker against the shared backend. It loads the country list, shows the names
 * in alphabetical order, reloads on a pull-to-refresh and hands the tapped country back as its
 * result. The list helper waits for loading to end and lays the RecyclerView out by hand so that
 * its rows exist as child views. A stored session is needed first; with a rejected token the
 * picker finishes and returns the HTTP code instead of a country.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.ui.BackendUser;

/** Choosing the country to connect to. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryActivityTest {

    /** The backend's enabled countries that have servers of the app's type, by name. */
    private static final List<String> COUNTRIES = Arrays.asList("Canada", "France", "Germany", "Hong Kong",
            "Italy", "Japan", "Netherlands", "Singapore", "Spain", "Switzerland", "United Kingdom", "United States");

    /**
     * Each test sets this before list() or names() is called.
     */
    private ChooseCountryActivity screen;

    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    /** The list's rows once loaded, laid out. */
    private RecyclerView list() {
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srl_countries);
        // Loading is over once the refresh spinner stops.
        TestHost.waitFor("the countries", () -> !refresh.isRefreshing());
        RecyclerView list = screen.findViewById(R.id.rv_countries);
        // Measuring and laying out at 480 by 8000 pixels makes the RecyclerView create a child
        // view per row; the height leaves room for all twelve rows the test expects.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        // Only rows that exist as child views are read, which is why list() lays out a tall area
        // first.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_country_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheCountriesByNameRefreshesAndReturnsThePickedOne() {
        new BackendUser().storeSession();
        screen = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        assertEquals(COUNTRIES, names());
        screen.onRefresh();
        // Right after onRefresh the spinner is on; names() then waits for it to stop before
        // reading the reloaded rows.
        assertTrue(((SwipeRefreshLayout) screen.findViewById(R.id.srl_countries)).isRefreshing());
        assertEquals(COUNTRIES, names());

        // Child order matches the alphabetical COUNTRIES list, so the index of "France" in that
        // list picks its row.
        list().getChildAt(COUNTRIES.indexOf("France")).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        NamedItem picked = shadowOf(screen).getResultIntent().getParcelableExtra("EXTRA_SELECTED_COUNTRY");
        // The returned item carries the country code as its id next to its name.
        assertEquals("FR France", picked.getId() + " " + picked.getName());
    }

    @Test
    public void anExpiredSessionReturnsTheHttpCode() {
        // A token the backend does not accept; the picker hands back the 401 it receives.
        new RennoriaModelImpl().setAccessToken("expired");
        screen = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        TestHost.waitFor("the answer", screen::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(401, shadowOf(screen).getResultIntent().getIntExtra("EXTRA_HTTP_CODE", -1));
    }
}
