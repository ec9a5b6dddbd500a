/*
 * Holds a plan's price as the integer under the EUR key, returned by getAmount. It parcels that
 * value so it can travel inside a Plan parcel.
 */
package rennoria.android.mvp.model.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prices implements Parcelable {

    @SerializedName("EUR")
    @Expose
    private int eur;

    public int getAmount() {
        return eur;
    }

    /**
     * Implementation of the Parcelable Interface.
     */
    public static final Parcelable.Creator<Prices> CREATOR = new Parcelable.Creator<Prices>() {
        @Override
        public Prices createFromParcel(Parcel source) {
            return new Prices(source);
        }

        @Override
        public Prices[] newArray(int size) {
            return new Prices[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single int is the whole parcel, matched by the single readInt in the private
        // constructor.
        dest.writeInt(this.eur);
    }


    private Prices(Parcel in) {
        this.eur = in.readInt();
    }


}
