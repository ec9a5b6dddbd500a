/*
 * Holds the connection settings for one server as Gson reads them: three endpoint lists under
 * normal, kcptun and obfsproxy, then flags, numbers and strings under the JSON keys named in each
 * annotation, a list of strings under ca, and a nested SetEnv. Every getter returns the stored
 * value or reference unchanged.
 */
package rennoria.android.mvp.model.api.vpn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import rennoria.android.mvp.model.api.vpn.protocol.KcpEndpoint;
import rennoria.android.mvp.model.api.vpn.protocol.NormalConfig;
import rennoria.android.mvp.model.api.vpn.protocol.ObfsEndpoint;
import rennoria.android.mvp.model.api.vpn.protocol.SetEnv;

public class VpnConfig {

  @SerializedName(value = "normal")
  private ArrayList<NormalConfig> normalConfigs;
  @SerializedName(value = "kcptun")
  private ArrayList<KcpEndpoint> kcptunConfigs;
  @SerializedName(value = "obfsproxy")
  private ArrayList<ObfsEndpoint> obfsproxyConfigs;
  /**
   * Boolean and int fields default to false and 0 when their key is absent, so an absent flag
   * cannot be told apart from an explicit false.
   */
  @SerializedName(value = "tun_ipv6")
  private boolean tunIpv6;
  @SerializedName(value = "nobind")
  private boolean noBind;
  /**
   * Keys that contain hyphens, like this one, cannot be Java identifiers, so the annotation
   * carries the exact name.
   */
  @SerializedName(value = "auth-user-pass")
  private boolean authUserPass;
  @SerializedName(value = "reneg-sec")
  private int renegSec;
  /**
   * Held as a string, not a number, so whatever text the JSON holds here is kept as it is.
   */
  @SerializedName(value = "resolv-retry")
  private String resolvRetry;
  @SerializedName(value = "ca")
  private ArrayList<String> caCerts;
  @SerializedName(value = "cipher")
  private String cipher;
  @SerializedName(value = "redirect-gateway")
  private String redirectGateway;
  @SerializedName(value = "comp-lzo")
  private boolean compLzo;
  @SerializedName(value = "verb")
  private int verbosity;
  @SerializedName(value = "setenv")
  private SetEnv setEnv;
  @SerializedName(value = "dev")
  private String device;

  public ArrayList<NormalConfig> getNormalConfigs() {
    return normalConfigs;
  }

  public ArrayList<KcpEndpoint> getKcptunConfigs() {
    return kcptunConfigs;
  }

  public ArrayList<ObfsEndpoint> getObfsproxyConfigs() {
    return obfsproxyConfigs;
  }

  public boolean isTunIpv6() {
    return tunIpv6;
  }

  public boolean isNoBind() {
    return noBind;
  }

  public boolean isAuthUserPass() {
    return authUserPass;
  }

  public int getRenegSec() {
    return renegSec;
  }

  public String getResolvRetry() {
    return resolvRetry;
  }

  public ArrayList<String> getCaCerts() {
    return caCerts;
  }

  public String getCipher() {
    return cipher;
  }

  public String getRedirectGateway() {
    return redirectGateway;
  }

  public boolean isCompLzo() {
    return compLzo;
  }

  public int getVerbosity() {
    return verbosity;
  }

  public SetEnv getSetEnv() {
    return setEnv;
  }

  public String getDevice() {
    return device;
  }
}
