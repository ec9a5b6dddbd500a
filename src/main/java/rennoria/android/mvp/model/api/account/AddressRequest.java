/*
 * Collects billing address values through setters so that a serializer can write them under the
 * snake_case keys given in each annotation; RequestParams.billingAddressParams fills every field
 * and nests the object in a request map.
 */
package rennoria.android.mvp.model.api.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressRequest {

  /**
   * Kept as a String because it carries a resource path such as /api/v2/addresses/7, not a bare
   * number as in AddressInfo.
   */
  @SerializedName(value = "id")
  @Expose
  private String id;
  @SerializedName(value = "firstname")
  @Expose
  private String firstname;
  @SerializedName(value = "lastname")
  @Expose
  private String lastname;
  @SerializedName(value = "company")
  @Expose
  private String company;
  @SerializedName(value = "vat_number")
  @Expose
  private String vatNumber;
  @SerializedName(value = "country_code")
  @Expose
  private String countryCode;
  /**
   * The JSON keys address1 and address2 differ from the Java field names addressLine1 and
   * addressLine2.
   */
  @SerializedName(value = "address1")
  @Expose
  private String addressLine1;
  @SerializedName(value = "address2")
  @Expose
  private String addressLine2;
  @SerializedName(value = "city")
  @Expose
  private String city;
  @SerializedName(value = "postcode")
  @Expose
  private String postcode;

  /**
   * Every field starts null and stays null until its setter runs.
   */
  public AddressRequest() {}

  public void setId(String id) {
    this.id = id;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }

  public void setCompany(String company) {
    this.company = company;
  }

  public void setVatNumber(String vatNumber) {
    this.vatNumber = vatNumber;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setAddressLine1(String addressLine1) {
    this.addressLine1 = addressLine1;
  }

  public void setAddressLine2(String addressLine2) {
    this.addressLine2 = addressLine2;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setPostcode(String postcode) {
    this.postcode = postcode;
  }
}
