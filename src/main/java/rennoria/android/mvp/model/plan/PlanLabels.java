/*
 * Carries a plan's top label and bottom-line text, read by Gson from the top and bottom_line keys,
 * and makes them Parcelable so they can nest inside a Plan parcel. The only constructor is private
 * and reads from a Parcel, so other code gets instances through CREATOR or through
 * deserialization.
 */
package rennoria.android.mvp.model.plan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanLabels implements Parcelable {

    @SerializedName("top")
    @Expose
    private String top;

    @SerializedName("bottom_line")
    @Expose
    private String bottomLine;

    public String getTop() {
        return top;
    }

    public String getBottomLine() {
        return bottomLine;
    }

    /**
     * Implementation of the Parcelable Interface.
     */
    public static final Parcelable.Creator<PlanLabels> CREATOR = new Parcelable.Creator<PlanLabels>() {
        @Override
        public PlanLabels createFromParcel(Parcel source) {
            return new PlanLabels(source);
        }

        @Override
        public PlanLabels[] newArray(int size) {
            return new PlanLabels[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as top and then bottomLine, the order the private constructor reads them back
        // in; a null string survives the round trip.
        dest.writeString(this.top);
        dest.writeString(this.bottomLine);
    }


    private PlanLabels(Parcel in) {
        this.top = in.readString();
        this.bottomLine = in.readString();
    }


}
