/*
 * Builds the key-value maps that are passed as request parameters for account, address and plan
 * calls. Each method returns a new HashMap, so a caller may add or change entries without touching
 * the map of any other call. Null arguments are stored as null values, since HashMap accepts them.
 */
package rennoria.android.mvp.model.api.network;

import java.util.HashMap;

import rennoria.android.mvp.model.api.account.AddressRequest;

public class RequestParams {

  /**
   * The int type is stored boxed as an Integer, so a serializer sees a number rather than a
   * string.
   */
  public static HashMap<String, Object> typeCountryParams(final int type, final String country) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("type", type);
    params.put("country", country);

    return params;
  }

  /**
   * Both strings go in unchanged under current_password and plain_password.
   */
  public static HashMap<String, Object> passwordChangeParams(final String currentPassword, final String plainPassword) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("current_password", currentPassword);
    params.put("plain_password", plainPassword);

    return params;
  }

  /**
   * Returns a new empty map on each call, for calls that send no values.
   */
  public static HashMap<String, Object> emptyParams() {
    return new HashMap<>();
  }

  /**
   * Unlike addressParams, nests all values in one AddressRequest under the single key
   * billing_address, and turns the numeric id into a path: addressId 7 becomes
   * /api/v2/addresses/7.
   */
  public static HashMap<String, Object> billingAddressParams(final int addressId,
                                                             final String firstname,
                                                             final String lastname,
                                                             final String countryCode,
                                                             final String company,
                                                             final String vatNumber,
                                                             final String addressLine1,
                                                             final String addressLine2,
                                                             final String city,
                                                             final String postcode) {
    HashMap<String, Object> params = new HashMap<>();
    AddressRequest billingAddress = new AddressRequest();
    // String.valueOf gives the decimal form, so a negative id such as -1 yields
    // /api/v2/addresses/-1.
    billingAddress.setId("/api/v2/addresses/" + String.valueOf(addressId));
    billingAddress.setFirstname(firstname);
    billingAddress.setLastname(lastname);
    billingAddress.setCountryCode(countryCode);
    billingAddress.setCompany(company);
    billingAddress.setVatNumber(vatNumber);
    billingAddress.setAddressLine1(addressLine1);
    billingAddress.setAddressLine2(addressLine2);
    billingAddress.setCity(city);
    billingAddress.setPostcode(postcode);
    params.put("billing_address", billingAddress);

    return params;
  }

  /**
   * Puts each value at the top level under the same keys that AddressRequest uses, but without an
   * id; for example, addressLine1 goes under address1.
   */
  public static HashMap<String, Object> addressParams(final String firstname,
                                                      final String lastname,
                                                      final String countryCode,
                                                      final String company,
                                                      final String vatNumber,
                                                      final String addressLine1,
                                                      final String addressLine2,
                                                      final String city,
                                                      final String postcode) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("firstname", firstname);
    params.put("lastname", lastname);
    params.put("country_code", countryCode);
    params.put("company", company);
    params.put("vat_number", vatNumber);
    params.put("address1", addressLine1);
    params.put("address2", addressLine2);
    params.put("city", city);
    params.put("postcode", postcode);

    return params;
  }

  /**
   * The plan string is stored as given under the key plan.
   */
  public static HashMap<String, Object> planParams(final String plan) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("plan", plan);

    return params;
  }
}
