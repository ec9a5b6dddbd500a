/*
 * One entry of the ErrorsResponse errors array, exposing just its message string.
 */
package rennoria.android.mvp.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
