/*
 * Holds a subscription's id, name, timestamps, status flags, seat and quantity counts and a note,
 * set by the constructor and passed between Android components as a Parcelable. The subscription
 * calls in ApiInterface return a different Subscription type, from the account package. Quantity
 * and note can change after construction, and active can be set but not read back. createdAt,
 * seats, expiresAt and paid have no accessors and travel only through the parcel.
 */
package rennoria.android.mvp.model.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class Subscription implements Parcelable {

    /**
     * Unlike the other fields, id is public, so code can overwrite it directly without going
     * through the constructor.
     */
    public int id;

    private String name;

    private long createdAt;

    private boolean active;

    private int seats;

    private long expiresAt;

    private boolean paid;

    private boolean trial;

    private int quantity;

    private String note;

    public Subscription(int id, String name, long createdAt, boolean active, int seats, long expiresAt, boolean paid, boolean trial, int quantity, String note) {
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
        this.active = active;
        this.seats = seats;
        this.expiresAt = expiresAt;
        this.paid = paid;
        this.trial = trial;
        this.quantity = quantity;
        this.note = note;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isTrial() {
        return trial;
    }

    /**
     * Parcelable Interface Methods
     */

    public static final Parcelable.Creator<Subscription> CREATOR = new Parcelable.Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel source) {
            return new Subscription(source);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


        // The field order must match the reads in Subscription(Parcel) exactly; for example, the
        // int quantity follows the trial byte. Reordering either side shifts every later value.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeLong(this.createdAt);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte as true.
        parcel.writeByte((byte) (this.active ? 1 : 0));
        parcel.writeInt(this.seats);
        parcel.writeLong(this.expiresAt);
        parcel.writeByte((byte) (this.paid ? 1 : 0));
        parcel.writeByte((byte) (this.trial ? 1 : 0));
        parcel.writeInt(this.quantity);
        parcel.writeString(this.note);


    }

    protected Subscription(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.createdAt = in.readLong();
        this.active = in.readByte() != 0;
        this.seats = in.readInt();
        this.expiresAt = in.readLong();
        this.paid = in.readByte() != 0;
        this.trial = in.readByte() != 0;
        this.quantity = in.readInt();
        this.note = in.readString();
    }
}
