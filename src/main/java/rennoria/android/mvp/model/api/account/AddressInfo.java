/*
 * Holds an address record that Gson fills from the JSON keys id, firstname, lastname, country_code
 * and company; with no getters or setters, its values can be read only through toString.
 */
package rennoria.android.mvp.model.api.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressInfo {

  @SerializedName(value = "id")
  @Expose
  private int id;
  @SerializedName(value = "firstname")
  @Expose
  private String firstname;
  @SerializedName(value = "lastname")
  @Expose
  private String lastname;
  @SerializedName(value = "country_code")
  @Expose
  private String countryCode;
  @SerializedName(value = "company")
  @Expose
  private String company;

  /**
   * A null string field prints inside the quotes as the text null, for example firstname='null'.
   */
  @Override
  public String toString() {
    return "ChangeAddressInformationsResponse{" +
      "id=" + id +
      ", firstname='" + firstname + '\'' +
      ", lastname='" + lastname + '\'' +
      ", countryCode='" + countryCode + '\'' +
      ", company='" + company + '\'' +
      '}';
  }
}
