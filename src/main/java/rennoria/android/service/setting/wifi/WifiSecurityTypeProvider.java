/*
 * Turns a saved Wi-Fi configuration into a numeric security code, returns it as a string, and
 * tests such a string for the open case.
 */
package rennoria.android.service.setting.wifi;

import android.net.wifi.WifiConfiguration;

public class WifiSecurityTypeProvider extends SecurityTypeProvider {

    /**
     * Order matters: a PSK key-management bit wins over EAP or 802.1X, and WEP is only inferred
     * from a non-null first WEP key when neither is set, so a configuration with no such bits or
     * key yields 0.
     */
    private static int computeSecurityType(WifiConfiguration configuration) {
        if (configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 2; // WPA
        } else if (configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return 3; // EAP
        } else if (configuration.wepKeys[0] != null) {
            return 1; // WEP
        } else {
            return 0; // Open
        }
    }

    @Override
    public String getSecurityType( WifiConfiguration configuration) {
        int securityType = computeSecurityType(configuration);
        return String.valueOf(securityType);
    }

    @Override
    public boolean isOpen(String type) {
        // Compares against "0", the code computeSecurityType gives open networks, so a null or
        // unknown type gives false.
        return String.valueOf(0).equals(type);
    }

}
