/*
 * A Gson-mapped holder for the single message string of an error body, null when that key is
 * missing.
 */
package rennoria.android.mvp.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorMessage {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
