/*
 * Checks that GsonUtils.parseErrorBody returns null instead of throwing when an HTTP error body is
 * not valid JSON.
 */
package rennoria.android.mvp.model.api.network;

import static org.junit.Assert.assertNull;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import rennoria.android.mvp.model.api.response.ErrorMessage;
import retrofit2.HttpException;
import retrofit2.Response;

public class NetworkHelpersTest {

    /**
     * Wraps the given text as the JSON body of a Retrofit 400 error response, the shape
     * parseErrorBody reads.
     */
    private static HttpException httpError(String body) {
        return new HttpException(Response.error(400,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void malformedErrorBodyGivesNull() {
        assertNull(GsonUtils.parseErrorBody(ErrorMessage.class, httpError("{not json")));
    }
}
