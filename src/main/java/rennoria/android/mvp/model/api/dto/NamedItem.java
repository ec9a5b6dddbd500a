/*
 * Holds a JSON item with a type marker under the @type key, an id and a name, and can be passed
 * between Android components as a Parcelable; the type is kept through parcelling although no
 * getter exposes it.
 */
package rennoria.android.mvp.model.api.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NamedItem implements Parcelable {

  @SerializedName("@type")
  private String type;
  @SerializedName(value = "id")
  private String id;
  @SerializedName("name")
  private String name;


  public NamedItem() {
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes type, id and name in the exact order in which the Parcel constructor reads them back.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.id);
    dest.writeString(this.name);
  }

  protected NamedItem(Parcel in) {
    this.type = in.readString();
    this.id = in.readString();
    this.name = in.readString();
  }

  public static final Parcelable.Creator<NamedItem> CREATOR = new Parcelable.Creator<NamedItem>() {
    @Override
    public NamedItem createFromParcel(Parcel source) {
      return new NamedItem(source);
    }

    @Override
    public NamedItem[] newArray(int size) {
      return new NamedItem[size];
    }
  };

}
