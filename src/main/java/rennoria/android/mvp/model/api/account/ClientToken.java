/*
 * Receives a single client_token string from a JSON response and exposes it read-only through
 * getClientToken.
 */
package rennoria.android.mvp.model.api.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientToken {

  @SerializedName("client_token")
  @Expose
  private String clientToken;

  public ClientToken() {}

  public String getClientToken() {
    return clientToken;
  }
}
