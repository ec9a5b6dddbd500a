/*
 * Describes one plan as returned by getPlans, with nested labels and prices, and lets it pass
 * between Android components as a Parcelable. Gson fills the fields from JSON. writeToParcel and
 * the Parcel constructor then copy every field in one fixed order, including trialDuration, which
 * has no getter.
 */
package rennoria.android.mvp.model.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plan implements Parcelable {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("labels")
    @Expose
    private PlanLabels labels;

    @SerializedName("prices")
    @Expose
    private Prices prices;

    @SerializedName("frequency")
    @Expose
    private String frequency;

    @SerializedName("trial_duration")
    @Expose
    private String trialDuration;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Prices getPrices() {
        return prices;
    }

    public String getFrequency() {
        return frequency;
    }

    public PlanLabels getLabels() {
        return labels;
    }

    /**
     * Implementation of the Parcelable Interface.
     */
    public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel source) {
            return new Plan(source);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must match the reads in Plan(Parcel) one for one: id, name, labels, prices,
        // frequency, trialDuration. Swapping two lines would make the reads land on the wrong
        // values.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeParcelable stores the nested object's class name before its content and also
        // accepts null, which is why the reads pass the matching class loader.
        dest.writeParcelable(this.labels, flags);
        dest.writeParcelable(this.prices, flags);
        dest.writeString(this.frequency);
        dest.writeString(this.trialDuration);
    }


    public Plan() {
    }

    protected Plan(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.labels = in.readParcelable(PlanLabels.class.getClassLoader());
        this.prices = in.readParcelable(Prices.class.getClassLoader());
        this.frequency = in.readString();
        this.trialDuration = in.readString();
    }

    /**
     * Prices does not override toString, so the prices part prints in the default
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "Plan{" +
                "name='" + name + '\'' +
                ", prices=" + prices +
                '}';
    }
}
