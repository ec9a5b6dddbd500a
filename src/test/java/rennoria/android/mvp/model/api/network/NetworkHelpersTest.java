package rennoria.android.mvp.model.api.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import rennoria.android.mvp.model.api.response.ErrorMessage;
import retrofit2.HttpException;
import retrofit2.Response;

public class NetworkHelpersTest {

    private static HttpException httpError(String body) {
        return new HttpException(Response.error(400,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void errorBodyIsReadAndMalformedBodyGivesNull() {
        ErrorMessage error = GsonUtils.parseErrorBody(ErrorMessage.class,
                httpError("{\"message\":\"Invalid credentials.\"}"));
        assertEquals("Invalid credentials.", error.getMessage());

        assertNull(GsonUtils.parseErrorBody(ErrorMessage.class, httpError("{not json")));
    }

    @Test
    public void billingAddressBodyNestsTheAddressWithItsIriAndOmitsNulls() {
        JsonObject body = new Gson().toJsonTree(RequestParams.billingAddressParams(42, "Ada", "Byron",
                "FR", null, null, "1 rue", null, "Paris", "75001")).getAsJsonObject();

        assertEquals(1, body.size());
        JsonObject address = body.getAsJsonObject("billing_address");
        assertEquals("/api/v2/addresses/42", address.get("id").getAsString());
        assertEquals("FR", address.get("country_code").getAsString());
        assertEquals("1 rue", address.get("address1").getAsString());
        assertEquals(false, address.has("company"));
    }

    @Test
    public void proxyTokenAndPasswordBodiesUseTheServerKeys() {
        JsonObject proxy = new Gson().toJsonTree(RequestParams.typeCountryParams(2, "/api/v2/countries/3"))
                .getAsJsonObject();
        assertEquals(2, proxy.get("type").getAsInt());
        assertEquals("/api/v2/countries/3", proxy.get("country").getAsString());
        assertEquals("old", RequestParams.passwordChangeParams("old", "new").get("current_password"));
        assertEquals("new", RequestParams.passwordChangeParams("old", "new").get("plain_password"));
    }
}
