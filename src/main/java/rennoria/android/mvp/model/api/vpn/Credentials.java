/*
 * Holds the username, password and server list that Gson reads from a JSON response; each getter
 * returns the stored reference, and servers is null when the key is missing.
 */
package rennoria.android.mvp.model.api.vpn;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Credentials {

  @SerializedName(value = "username")
  private String username;
  @SerializedName(value = "password")
  private String password;
  @SerializedName(value = "servers")
  private ArrayList<Server> servers;

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public ArrayList<Server> getServers() {
    return servers;
  }
}
