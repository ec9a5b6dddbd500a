/*
 * Runs the drawer's settings screen under Robolectric. open() builds one ConnectionActivity per
 * test, selects drawer item 1 and fetches the fragment from the container. click() and
 * popupTitle() drain the main looper after each action, so queued work has run before anything is
 * asserted. The first test checks three things: each switch writes its preference,
 * ConnectivityService starts with the first switch on and stops only once all three are off, and a
 * reopened screen shows the stored values. The second test reads the titles of the info popups.
 */
package rennoria.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rennoria.android.R;
import rennoria.android.TestSession;
import rennoria.android.mvp.model.preferences.AppPreferences;
import rennoria.android.service.setting.ConnectivityService;
import rennoria.android.ui.BackendUser;
import rennoria.android.ui.activity.ConnectionActivity;

/** The settings screen of the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ConnectionActivity screen;
    private SettingsFragment settings;

    @Test
    public void switchesAreStoredAndRunTheBackgroundServiceWhileAnyIsOn() {
        open();
        AppPreferences stored = new AppPreferences(app);
        // Drains the start and stop records left from launch. The non-short-circuit | pops both
        // queues on each pass, so the loop ends only when both are empty at once.
        while (shadowOf(app).getNextStartedService() != null | shadowOf(app).getNextStoppedService() != null) {
            // the application's own check at its start
        }
        click(R.id.sw_settings_connect);
        assertTrue(stored.isAutoConnectEnabled());
        assertEquals(ConnectivityService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(R.id.sw_settings_kill_switch);
        assertTrue(stored.isKillSwitchEnabled());
        click(R.id.sw_settings_hotspot);
        assertTrue(stored.isHotSpotProtectionEnabled());

        click(R.id.sw_settings_connect);
        click(R.id.sw_settings_kill_switch);
        assertFalse(stored.isAutoConnectEnabled() || stored.isKillSwitchEnabled());
        // Hot-spot protection is still on, so the service must not be stopped yet.
        assertNull(shadowOf(app).getNextStoppedService());
        click(R.id.sw_settings_hotspot);
        assertFalse(stored.isHotSpotProtectionEnabled());
        // Turning off the last switch stops it.
        assertEquals(ConnectivityService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // opened again, the screen shows what is stored
        click(R.id.sw_settings_kill_switch);
        // Leaving and reopening makes open() fetch the fragment again; only the kill switch was
        // left on by the click above.
        screen.onBackPressed();
        open();
        assertFalse(((Checkable) settings.getView().findViewById(R.id.sw_settings_connect)).isChecked());
        assertTrue(((Checkable) settings.getView().findViewById(R.id.sw_settings_kill_switch)).isChecked());
        assertFalse(((Checkable) settings.getView().findViewById(R.id.sw_settings_hotspot)).isChecked());
    }

    @Test
    public void infoPopupsExplainTheSwitches() {
        open();
        click(R.id.tv_auto_connect);
        assertEquals("Auto-connect", popupTitle());
        click(R.id.tv_hotspot_protection);
        assertEquals("Hot-spot protection", popupTitle());
    }

    private void open() {
        // JUnit makes a new test object per method, so each test builds its own activity once and
        // reuses it on later calls.
        if (screen == null) {
            new BackendUser().payThroughTheApp();
            TestSession.bindableEngine();
            screen = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        }
        screen.onItemClick(1);
        // Lets the fragment transaction commit before the container is searched.
        shadowOf(Looper.getMainLooper()).idle();
        settings = (SettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragments_container);
    }

    private void click(int id) {
        settings.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String popupTitle() {
        DialogFragment popup = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("INFO_POPUP_DIALOG");
        String title = ((TextView) popup.getDialog().findViewById(R.id.tv_info_popup_title)).getText().toString();
        // Dismissed and drained so that the next popup found under the same tag is the new one.
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }
}
