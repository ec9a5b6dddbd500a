package rennoria.android.mvp.model.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface: Gson for the JSON bodies and the RxJava 2 adapter
 * for the Observable and Completable return types. Each endpoint passes its own path with @Url,
 * resolved against the base URL.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static ApiInterface create(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(ApiInterface.class);
    }
}
