/*
 * Persists session credentials, the chosen country, subscription and server configuration, feature
 * toggles and timestamps in a private SharedPreferences file named RennoriaPreferences. Every
 * setter writes through one Editor made in the constructor and calls apply(), which updates the
 * in-memory values at once and writes to disk in the background. Every getter reads straight from
 * the SharedPreferences with a fixed default. Structured values are stored as JSON strings, and
 * the server configuration is serialized and parsed with Gson here.
 */
package rennoria.android.mvp.model.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import rennoria.android.config.ServerConfig;

public final class AppPreferences {

    /**
     * These strings are the stored key names, so renaming one leaves any value already saved under
     * the old name unreachable.
     */
    private static final String PREF_USER_TOKEN                         = "PREF_USER_TOKEN";
    private static final String PREF_USER_EMAIL                         = "PREF_USER_EMAIL";
    private static final String PREF_SELECTED_COUNTRY                   = "PREF_SELECTED_COUNTRY";
    private static final String PREF_TUNNELO_USER                       = "PREF_TUNNELO_USER";
    private static final String PREF_USER_PASSWORD                      = "PREF_USER_PASSWORD";
    private static final String PREF_SELECTED_OPTION                    = "PREF_SELECTED_OPTION";
    private static final String PREF_USER_ID                            = "PREF_USER_ID";
    private static final String PREF_SAVED_RENNORIA_OPTIONS             = "PREF_SAVED_RENNORIA_OPTIONS";
    private static final String PREF_IS_AUTO_CONNECT_ENABLED            = "PREF_IS_AUTO_CONNECT_ENABLED";
    private static final String PREF_IS_KILL_SWITCH_ENABLED             = "PREF_IS_KILL_SWITCH_ENABLED";
    private static final String PREF_IS_HOT_SPOT_PROTECTION_ENABLED     = "PREF_IS_HOT_SPOT_PROTECTION_ENABLED";
    private static final String PREF_IS_ONESIGNAL_NOTIFICATION_ENABLED  = "PREF_IS_ONESIGNAL_NOTIFICATION_ENABLED";
    private static final String PREF_LAST_SERVICE_RESTART_TIME          = "PREF_LAST_SERVICE_RESTART_TIME";
    private static final String PREF_START_CONNECTION_TIME              = "PREF_START_CONNECTION_TIME";
    private static final String PREF_FIRST_TIME_APP_OPEN_TIME           = "PREF_FIRST_TIME_APP_OPEN_TIME";

    private SharedPreferences preferences;
    /**
     * Created once and reused by every setter instead of calling edit() for each write.
     */
    private SharedPreferences.Editor editor;

    /**
     * MODE_PRIVATE keeps the file readable only by this app's uid.
     */
    public AppPreferences(Context context) {
        this.preferences = context
                .getSharedPreferences("RennoriaPreferences", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public void setAccessToken(String token) {
        editor.putString(PREF_USER_TOKEN, token);
        editor.apply();
    }

    /**
     * Returns an empty string rather than null when no token was saved; the email and password
     * getters behave the same way.
     */
    public String getAccessToken() {
        return preferences.getString(PREF_USER_TOKEN,"");
    }

    public void setEmail(String email) {
        editor.putString(PREF_USER_EMAIL, email);
        editor.apply();
    }

    public String getEmail() {
        return preferences.getString(PREF_USER_EMAIL,"");
    }

    public void setCountry(String countryJson) {
        editor.putString(PREF_SELECTED_COUNTRY, countryJson);
        editor.apply();
    }

    /**
     * Returns null when no country was saved, unlike the empty-string defaults of the credential
     * getters, so callers must check for null before parsing the JSON.
     */
    public String getCountry() {
        return preferences.getString(PREF_SELECTED_COUNTRY, null);
    }

    /**
     * The subscription JSON is kept under the PREF_TUNNELO_USER key, and getSubscription returns
     * null until something is saved.
     */
    public void setSubscription(String subscriptionJson) {
        editor.putString(PREF_TUNNELO_USER, subscriptionJson);
        editor.apply();
    }

    public String getSubscription() {
        return preferences.getString(PREF_TUNNELO_USER, null);
    }

    public void setPassword(String password) {
        editor.putString(PREF_USER_PASSWORD, password);
        editor.apply();
    }

    public String getPassword() {
        return preferences.getString(PREF_USER_PASSWORD,"");
    }

    /**
     * The protocol is kept under PREF_SELECTED_OPTION, and getProtocol returns 0 when it was never
     * set.
     */
    public void setProtocol(int protocol) {
        editor.putInt(PREF_SELECTED_OPTION, protocol);
        editor.apply();
    }

    public int getProtocol() {
        return preferences.getInt(PREF_SELECTED_OPTION,0);
    }


    public void setUserId(int id) {
        editor.putInt(PREF_USER_ID, id);
        editor.apply();
    }

    /**
     * getInt throws ClassCastException when the key holds a long, so the fallback reads the long
     * and keeps its low 32 bits; for example, 4294967297L becomes 1.
     */
    public int getUserId() {
        int userId = 0;

        try {
            userId = preferences.getInt(PREF_USER_ID, 0);
        } catch (ClassCastException e) {
            // The id may have been stored as a long
            long storedValue = preferences.getLong(PREF_USER_ID, 0);
            userId = (int) storedValue;
        }

        return userId;
    }

    /**
     * Accepts any object, but getServerConfig parses the JSON back as ServerConfig, so only
     * objects whose JSON fields match ServerConfig round-trip.
     */
    public void setServerConfig(Object options) {

        Gson gson = new Gson();
        String options_json = gson.toJson(options);

        editor.putString(PREF_SAVED_RENNORIA_OPTIONS, options_json);
        editor.apply();
    }

    /**
     * Returns null when no configuration was ever saved, so callers must handle a missing
     * configuration.
     */
    public ServerConfig getServerConfig() {

        if (preferences.contains(PREF_SAVED_RENNORIA_OPTIONS)) {
            return new Gson().fromJson(
                    preferences.getString(PREF_SAVED_RENNORIA_OPTIONS, ""),
                    ServerConfig.class);
        } else {
            return null;
        }
    }

    public void setAutoConnectEnabled(boolean enabled){
        editor.putBoolean(PREF_IS_AUTO_CONNECT_ENABLED, enabled);
        editor.apply();
    }

    public boolean isAutoConnectEnabled(){
        return preferences.getBoolean(PREF_IS_AUTO_CONNECT_ENABLED, false);
    }

    public void setKillSwitchEnabled(boolean enabled){
        editor.putBoolean(PREF_IS_KILL_SWITCH_ENABLED, enabled);
        editor.apply();
    }

    public boolean isKillSwitchEnabled(){
        return preferences.getBoolean(PREF_IS_KILL_SWITCH_ENABLED, false);
    }

    public void setHotSpotProtectionEnabled(boolean enabled){
        editor.putBoolean(PREF_IS_HOT_SPOT_PROTECTION_ENABLED, enabled);
        editor.apply();
    }

    public boolean isHotSpotProtectionEnabled(){
        return preferences.getBoolean(PREF_IS_HOT_SPOT_PROTECTION_ENABLED, false);
    }

    public void setOneSignalNotificationEnabled(boolean enabled){
        editor.putBoolean(PREF_IS_ONESIGNAL_NOTIFICATION_ENABLED, enabled);
        editor.apply();
    }

    /**
     * Defaults to true, so notifications stay on until the user turns them off, while the other
     * toggles default to false.
     */
    public boolean isOneSignalNotificationEnabled(){
        return preferences.getBoolean(PREF_IS_ONESIGNAL_NOTIFICATION_ENABLED, true);
    }


    /**
     * Each timestamp getter below returns 0 when no value was stored.
     */
    public void setLastServiceRestartTime(long time) {
        editor.putLong(PREF_LAST_SERVICE_RESTART_TIME, time);
        editor.apply();
    }

    public long getLastServiceRestartTime()
    {
        return preferences.getLong(PREF_LAST_SERVICE_RESTART_TIME, 0);
    }

    public void setConnectionStartTime(long time) {
        editor.putLong(PREF_START_CONNECTION_TIME, time);
        editor.apply();
    }

    public long getConnectionStartTime()
    {
        return preferences.getLong(PREF_START_CONNECTION_TIME, 0);
    }

    public void setFirstStartTime(long time) {
        editor.putLong(PREF_FIRST_TIME_APP_OPEN_TIME, time);
        editor.apply();
    }

    public long getFirstStartTime()
    {
        return preferences.getLong(PREF_FIRST_TIME_APP_OPEN_TIME, 0);
    }
}
