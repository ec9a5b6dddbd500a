/*
 * Carries one subscription as Gson reads it from JSON, including its nested billing address and
 * plan, and lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair: they write and read the same eleven fields in the same order. The
 * CREATOR hands the Parcel constructor to the platform when a parcel is unpacked.
 */
package rennoria.android.mvp.model.api.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import rennoria.android.mvp.model.plan.BillingAddress;
import rennoria.android.mvp.model.plan.Plan;

public class Subscription implements Parcelable {

  @SerializedName("id")
  @Expose
  private int id;
  @SerializedName("currency")
  @Expose
  private String currency;
  @SerializedName("started_at")
  @Expose
  private String startedAt;
  @SerializedName("next_due_at")
  @Expose
  private String nextDueAt;
  @SerializedName("billing_address")
  @Expose
  private BillingAddress billingAddress;
  /**
   * Has no getter, yet is still written to and read from the parcel, so its place in that sequence
   * must be kept.
   */
  @SerializedName("items_total")
  @Expose
  private int itemsTotal;
  @SerializedName("adjustments_total")
  @Expose
  private int adjustmentsTotal;
  @SerializedName("total")
  @Expose
  private int total;
  @SerializedName("plan")
  @Expose
  private Plan plan;
  @SerializedName("state")
  @Expose
  private String state;
  @SerializedName("should_be_billed_at")
  @Expose
  private String shouldBeBilledAt;

  /**
   * No-argument constructor that gives Gson a way to create the object before it sets the fields.
   */
  public Subscription() {}

  public int getId() {
    return id;
  }

  public String getCurrency() {
    return currency;
  }

  public String getStartedAt() {
    return startedAt;
  }

  public String getNextDueAt() {
    return nextDueAt;
  }

  public BillingAddress getBillingAddress() {
    return billingAddress;
  }

  public int getAdjustmentsTotal() {
    return adjustmentsTotal;
  }

  public int getTotal() {
    return total;
  }

  public String getState() {
    return state;
  }

  public Plan getPlan() {
    return plan;
  }

  public String getShouldBeBilledAt() {
    return shouldBeBilledAt;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Any field added here must be written at the same position where the Parcel constructor reads
   * it, because a parcel holds values without names; one shifted value would put every later value
   * into the wrong field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.currency);
    dest.writeString(this.startedAt);
    dest.writeString(this.nextDueAt);
    dest.writeParcelable(this.billingAddress, flags);
    dest.writeInt(this.itemsTotal);
    dest.writeInt(this.adjustmentsTotal);
    dest.writeInt(this.total);
    dest.writeParcelable(this.plan, flags);
    dest.writeString(this.state);
    dest.writeString(this.shouldBeBilledAt);
  }

  protected Subscription(Parcel in) {
    this.id = in.readInt();
    this.currency = in.readString();
    this.startedAt = in.readString();
    this.nextDueAt = in.readString();
    // Uses the class loader of the nested type so the platform can rebuild it; a null written by
    // writeParcelable reads back as null.
    this.billingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
    this.itemsTotal = in.readInt();
    this.adjustmentsTotal = in.readInt();
    this.total = in.readInt();
    this.plan = in.readParcelable(Plan.class.getClassLoader());
    this.state = in.readString();
    this.shouldBeBilledAt = in.readString();
  }

  public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
    @Override
    public Subscription createFromParcel(Parcel source) {return new Subscription(source);}

    @Override
    public Subscription[] newArray(int size) {return new Subscription[size];}
  };
}
