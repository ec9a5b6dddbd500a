/*
 * Finds the Wi-Fi configuration the device is currently joined to and declares how a configuration
 * is classified into a security-type string. createDefault returns the Wi-Fi implementation, and
 * the string from getSecurityType is meant to be tested with isOpen on the same provider.
 */
package rennoria.android.service.setting.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

public abstract class SecurityTypeProvider {

    public static SecurityTypeProvider createDefault() {
        return new WifiSecurityTypeProvider();
    }

    /**
     * Returns null when Wi-Fi is off, when there is no connection info or saved-network list, or
     * when no saved entry has the connected network id; otherwise returns the first entry that
     * matches.
     */
    public static WifiConfiguration getCurrentConfiguration( WifiManager wifiManager) {
        WifiConfiguration currentWifiConfiguration = null;
        if (!wifiManager.isWifiEnabled()) return currentWifiConfiguration;

        if (wifiManager.getConnectionInfo() == null) return null;

        int currentNetworkId = wifiManager.getConnectionInfo().getNetworkId();

        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks == null) return null;

        for (WifiConfiguration wc : configuredNetworks) {
            if (wc.networkId == currentNetworkId) {
                currentWifiConfiguration = wc;
                break;
            }
        }

        return currentWifiConfiguration;
    }

    public abstract String getSecurityType(WifiConfiguration configuration);

    public abstract boolean isOpen(String type);

}
