/*
 * Holds the message of one violation, read by Gson from the message key; ValidationError keeps a
 * list of these.
 */
package rennoria.android.mvp.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailMessage {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
