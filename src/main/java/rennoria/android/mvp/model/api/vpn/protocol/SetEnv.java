/*
 * Reads a single integer under the JSON key CLIENT_CERT; it stays 0 when the key is absent.
 */
package rennoria.android.mvp.model.api.vpn.protocol;

import com.google.gson.annotations.SerializedName;

public class SetEnv {

  @SerializedName(value = "CLIENT_CERT")
  private int clientCert;

  public int getClientCert() {
    return clientCert;
  }
}
