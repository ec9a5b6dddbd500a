/*
 * Gson maps a login or social-token reply onto this holder: a token string and a message, each
 * left null when the JSON omits its key.
 */
package rennoria.android.mvp.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("token")
    @Expose
    private String token;

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
