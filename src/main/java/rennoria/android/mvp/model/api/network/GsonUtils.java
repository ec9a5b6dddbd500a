/*
 * Turns JSON text or an HTTP error body into an object of a given class, returning null instead of
 * throwing when the body is absent or cannot be read as that class.
 */
package rennoria.android.mvp.model.api.network;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

import retrofit2.HttpException;

public final class GsonUtils {

  public static final String TAG = "a";

  private GsonUtils() {}

  public static <T> T parseErrorBody(Class<T> classOfT, HttpException exception) {
    if (exception.response().errorBody() == null) return null;
    try {
      Gson gson = new Gson();
      T obj = gson.fromJson(exception.response().errorBody().charStream(), classOfT);
      // Wrapping maps a primitive class such as int.class to Integer.class, because casting the
      // boxed result with the primitive class would throw.
      return Primitives.wrap(classOfT).cast(obj);
    } catch (JsonSyntaxException | JsonIOException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static <T> T parseJson(Class<T> classOfT, String json) {
    try {
      Gson gson = new Gson();
      T obj = gson.fromJson(json, classOfT);
      return Primitives.wrap(classOfT).cast(obj);
    } catch (JsonSyntaxException | JsonIOException e) {
      e.printStackTrace();
    }
    return null;
  }
}
