/*
 * Pairs one server's IPv4 address string with its VpnConfig, both read from JSON under the keys
 * ipv4 and configs.
 */
package rennoria.android.mvp.model.api.vpn;

import com.google.gson.annotations.SerializedName;

public class Server {

  @SerializedName(value = "ipv4")
  private String ipv4;
  @SerializedName(value = "configs")
  private VpnConfig configs;

  public String getIpv4() {
    return ipv4;
  }

  public VpnConfig getConfigs() {
    return configs;
  }
}
