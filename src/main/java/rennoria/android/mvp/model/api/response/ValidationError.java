/*
 * A Gson-mapped validation error body: a title plus a violations list of DetailMessage entries,
 * each carrying one message. The list stays null when the JSON has no violations key.
 */
package rennoria.android.mvp.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValidationError {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("violations")
    @Expose
    private List<DetailMessage> violations = null;

    public String getTitle() {
        return title;
    }

    public List<DetailMessage> getViolations() {
        return violations;
    }

}
