/*
 * Maps an error body whose errors array holds MessageResponse entries; getErrors returns null when
 * the JSON has no errors key.
 */
package rennoria.android.mvp.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorsResponse {

    @SerializedName("errors")
    @Expose
    private List<MessageResponse> errors = null;

    public List<MessageResponse> getErrors() {
        return errors;
    }

}
