/*
 * Carries a subscription's billing address, filled by Gson from the annotated keys and passed
 * between Android components as a Parcel. A Parcel stores values without names, so writeToParcel
 * and the protected Parcel constructor must handle the same ten fields with the same types in the
 * same order. CREATOR is what rebuilds an instance on the receiving side. There are no setters, so
 * after Gson or the Parcel constructor fills the fields, nothing in this class changes them.
 */
package rennoria.android.mvp.model.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The billing address of a subscription ("billing_address"), with the keys AddressRequest sends.
 * The getters are named after the billing form's fields: the company id is the VAT number, the
 * company address is address line 1, the VAT id is address line 2 and the location is the country
 * code.
 */
public class BillingAddress implements Parcelable {

    /**
     * An int, so a missing id reads as 0 from JSON, and it travels through the Parcel with
     * writeInt and readInt rather than as a string.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("firstname")
    @Expose
    private String firstName;

    @SerializedName("lastname")
    @Expose
    private String lastName;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("company")
    @Expose
    private String company;

    @SerializedName("vat_number")
    @Expose
    private String vatNumber;

    @SerializedName("address1")
    @Expose
    private String addressLine1;

    @SerializedName("address2")
    @Expose
    private String addressLine2;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("postcode")
    @Expose
    private String postcode;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCompanyName() {
        return company;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postcode;
    }

    /**
     * This must stay a public static final field named CREATOR, because Parcelable unmarshalling
     * finds it by that name.
     */
    public static final Parcelable.Creator<BillingAddress> CREATOR = new Parcelable.Creator<BillingAddress>() {
        @Override
        public BillingAddress createFromParcel(Parcel source) {
            return new BillingAddress(source);
        }

        @Override
        public BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeInt(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.countryCode);
        dest.writeString(this.company);
        dest.writeString(this.vatNumber);
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.city);
        dest.writeString(this.postcode);
    }

    /**
     * Declared because the Parcel constructor below removes Java's implicit default constructor.
     * Without it, new BillingAddress() would not exist.
     */
    public BillingAddress() {
    }

    /**
     * Inserting a field in writeToParcel without the matching read here shifts every value read
     * after it into the wrong field. For example, a new String written before city would land in
     * city, with city's value landing in postcode.
     */
    protected BillingAddress(Parcel in) {
        this.id = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.countryCode = in.readString();
        this.company = in.readString();
        this.vatNumber = in.readString();
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.city = in.readString();
        this.postcode = in.readString();
    }
}
