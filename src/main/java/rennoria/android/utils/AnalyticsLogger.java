/*
 * Turns app actions such as connecting, subscription changes, sign-in and payment steps into
 * analytics events. Each public method packs its attributes into a Bundle and hands it to the
 * sinks that event needs. The generic logEvent pair sends to both Firebase and Crashlytics
 * Answers. Login, sign-up and the payment steps use the typed Answers events, and the payment
 * steps also use the app-wide logger. createBaseBundle supplies the shared device and locale
 * attributes for those flows. All sinks are reached through static fields and singletons, so the
 * instances held by RennoriaApplication and Answers.getInstance() must exist before any call.
 */
package rennoria.android.utils;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.SignUpEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;

import java.math.BigDecimal;
import java.util.Currency;

import org.joda.time.DateTime;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;

/**
 * Static helpers that send one event to Firebase and Crashlytics and, for purchase-flow events, to
 * RennoriaApplication.logger with fb_ keys.
 */
public class AnalyticsLogger {

  /**
   * Unlike the Bundle overload, this always reaches both sinks, even for a null or empty value,
   * because a one-entry bundle is never empty.
   */
  public static void logEvent(String name, String key, String value) {
    logFirebaseEvent(name, key, value);
    logCrashlyticsEvent(name, key, value);
  }

  /**
   * An empty bundle sends nothing anywhere, since both helpers return early on isEmpty.
   */
  public static void logEvent(String name, Bundle bundle) {
    logFirebaseEvent(name, bundle);
    logCrashlyticsEvent(name, bundle);
  }

  private static void logFirebaseEvent(String name, String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    RennoriaApplication.analytics.logEvent(name, bundle);
  }

  /**
   * Empty bundles are dropped here. The login and purchase helpers never hit this case because
   * createBaseBundle always adds seven entries.
   */
  private static void logFirebaseEvent(String name, Bundle bundle) {
    if (bundle.isEmpty()) {
      return;
    }
    RennoriaApplication.analytics.logEvent(name, bundle);
  }

  /**
   * A null or empty bundle falls back to the name-only call on the logger, so callers may pass
   * either.
   */
  private static void logFacebookEvent(String name, Bundle bundle) {
    if (bundle == null || bundle.isEmpty()) {
      RennoriaApplication.logger.logEvent(name);
    } else {
      RennoriaApplication.logger.logEvent(name, bundle);
    }
  }

  /**
   * Screen views go only to Answers as a content-view event; nothing reaches Firebase.
   */
  public static void logScreen(String name) {
    ContentViewEvent event = new ContentViewEvent();
    event.putContentName(name);
    Answers.getInstance().logContentView(event);
  }

  public static void logCrashlyticsEvent(String name, String key, String value) {
    Answers.getInstance().logCustom(new CustomEvent(name)
        .putCustomAttribute(key, value));
  }

  /**
   * Each key is read with getString, so only String values carry over; a key holding another type
   * comes through as null.
   */
  public static void logCrashlyticsEvent(String name, Bundle bundle) {
    if (bundle.isEmpty()) {
      return;
    }
    CustomEvent event = new CustomEvent(name);
    for (String key : bundle.keySet()) {
      event.putCustomAttribute(key, bundle.getString(key));
    }
    Answers.getInstance().logCustom(event);
  }

  /**
   * Sends an ordinary event through logEvent rather than setting properties. For example,
   * isCanceled true and isTrial false gives Action Cancel and Type Premium.
   */
  public static void updateUserProperties(boolean isCanceled, boolean isTrial) {
    Bundle bundle = new Bundle();
    bundle.putString("Action", isCanceled ? "Cancel" : "Resume");
    bundle.putString("Type", isTrial ? "Trial" : "Premium");
    logEvent("Mange Subscription", bundle);
  }

  /**
   * Positions 0, 1 and 2 follow the tunnel-mode order used by AppUtil.getConfigStream. Any other
   * position is reported as "Normal Settings".
   */
  public static void logConnection(int optionPosition, String from) {
    Bundle bundle = new Bundle();
    bundle.putString("Type", "Connect");
    bundle.putString("From", from);
    String option;
    switch (optionPosition) {
      case 0:
        option = "Normal Settings";
        break;
      case 1:
        option = "Speed Priority";
        break;
      case 2:
        option = "Privacy Priority";
        break;
      default:
        option = "Normal Settings";
        break;
    }
    bundle.putString("Option", option);
    logEvent("Connectivity Changed", bundle);
  }

  /**
   * The connect, connecting-start, connecting-stop and disconnect methods share one event name, so
   * the Type and Action keys are what tell them apart.
   */
  public static void logConnected(String from) {
    Bundle bundle = new Bundle();
    bundle.putString("Type", "Connecting");
    bundle.putString("From", from);
    bundle.putString("Action", "Start");
    logEvent("Connectivity Changed", bundle);
  }

  public static void logDurationFor(String from, long connectingTimeInMillis) {
    Bundle bundle = new Bundle();
    bundle.putString("Type", "Connecting");
    bundle.putString("From", from);
    bundle.putString("Action", "Stop");
    // The millisecond count becomes an instant, shown as an HH:mm:ss time of day in the device's
    // default zone. At zero offset, 65000 ms reads 00:01:05; if formatDate returns null, null is
    // stored.
    String date = AppUtil.formatDate(new DateTime(connectingTimeInMillis).toDate(), "HH:mm:ss");
    bundle.putString("Connecting Time", date);
    logEvent("Connectivity Changed", bundle);
  }

  public static void logDuration(long connectionTimeInMillis) {
    Bundle bundle = new Bundle();
    bundle.putString("Type", "Disconnect");
    // Same formatting as logDurationFor; disconnect events carry no From key.
    String date = AppUtil.formatDate(new DateTime(connectionTimeInMillis).toDate(), "HH:mm:ss");
    bundle.putString("Connection Time", date);
    logEvent("Connectivity Changed", bundle);
  }

  /**
   * Firebase gets the base bundle plus method, and Answers records the login with success set to
   * true unconditionally.
   */
  public static void logLogin(String method) {
    Bundle bundle = createBaseBundle();
    bundle.putString("method", method);
    logFirebaseEvent("login", bundle);

    Answers.getInstance().logLogin(new LoginEvent()
        .putMethod(method)
        .putSuccess(true));
    createBaseBundle();
  }

  public static void logSignUp(String method) {
    Bundle bundle = createBaseBundle();
    bundle.putString("method", method);
    logFirebaseEvent("sign_up", bundle);

    Answers.getInstance().logSignUp(new SignUpEvent()
        .putMethod(method)
        .putSuccess(true));

    // Sign-up is the only auth event also sent to the app-wide logger, under the fb_ registration
    // key.
    Bundle facebookBundle = new Bundle();
    facebookBundle.putString("fb_registration_method", method);
    logFacebookEvent("fb_mobile_complete_registration", facebookBundle);
  }

  /**
   * Firebase stores price as a double, while Answers takes the BigDecimal itself.
   * Currency.getInstance throws IllegalArgumentException for an unknown code, which stops the
   * Answers and logger calls after Firebase has already been sent.
   */
  public static void logCheckout(String id, String name, BigDecimal val, String currency) {
    Bundle bundle = createBaseBundle();
    bundle.putString("item_name", name);
    bundle.putDouble("price", val.doubleValue());
    bundle.putString("currency", currency);
    bundle.putString("start_date", String.valueOf(System.currentTimeMillis()));
    logFirebaseEvent("add_to_cart", bundle);

    Answers.getInstance().logAddToCart(new AddToCartEvent()
        .putItemPrice(val)
        .putCurrency(Currency.getInstance(currency))
        .putItemName(name));

    Bundle fbBundle = new Bundle();
    fbBundle.putString("fb_content_type", name);
    fbBundle.putString("fb_content_id", id);
    fbBundle.putString("fb_currency", currency);
    // The double value is passed as the event's numeric amount, separate from the bundle.
    RennoriaApplication.logger.logEvent("fb_mobile_add_to_cart", val.doubleValue(), fbBundle);
  }

  /**
   * Firebase receives only the base bundle; id, name and price reach the other two sinks, and the
   * item count is fixed at 1 in both.
   */
  public static void logCheckoutStarted(String id, String name, BigDecimal val, String currency) {
    Bundle bundle = createBaseBundle();
    logFirebaseEvent("Start Checkout", bundle);

    Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
        .putTotalPrice(val)
        .putCurrency(Currency.getInstance(currency))
        .putItemCount(1));

    Bundle fbBundle = new Bundle();
    fbBundle.putString("fb_content_id", id);
    fbBundle.putString("fb_content_type", name);
    fbBundle.putInt("fb_num_items", 1);
    fbBundle.putInt("fb_payment_info_available", 1);
    fbBundle.putString("fb_currency", currency);
    RennoriaApplication.logger.logEvent("fb_mobile_initiated_checkout", val.doubleValue(), fbBundle);
  }

  public static void logPurchase(String itemName, BigDecimal itemPrice, String itemCurrency, String startDate, int transactionId) {
    Bundle bundle = createBaseBundle();
    bundle.putString("Item Name", itemName);
    // The price is stored as BigDecimal text, so 9.99 becomes "9.99". transactionId is likewise
    // turned into text and reused as the Answers item id and fb_content_id.
    bundle.putString("Item Price", String.valueOf(itemPrice));
    bundle.putString("Currency", itemCurrency);
    bundle.putString("Start Date", startDate);
    bundle.putString("Transaction ID", String.valueOf(transactionId));
    logFirebaseEvent("Purchase", bundle);

    Answers.getInstance().logPurchase(new PurchaseEvent()
        .putItemPrice(itemPrice)
        .putCurrency(Currency.getInstance(itemCurrency))
        .putItemName(itemName)
        .putItemId(String.valueOf(transactionId)));

    Bundle fbBundle = new Bundle();
    fbBundle.putString("fb_content_id", String.valueOf(transactionId));
    fbBundle.putString("fb_content_type", itemName);
    RennoriaApplication.logger.logPurchase(itemPrice, Currency.getInstance(itemCurrency), fbBundle);
  }

  /**
   * Records whether adding payment info succeeded as 1 or 0; only the app-wide logger receives it.
   */
  public static void setPaidUser(boolean success) {
    Bundle fbBundle = new Bundle();
    fbBundle.putInt("fb_success", success ? 1 : 0);
    RennoriaApplication.logger.logEvent("fb_mobile_add_payment_info", fbBundle);
  }


  /**
   * Country is the display name in the device locale's language, and the category comes from the
   * isTablet boolean resource. App version is a fixed literal, not read from the package.
   */
  private static Bundle createBaseBundle() {
    Context context = RennoriaApplication.getAppComponent().getContext();
    String country = context.getResources().getConfiguration().locale.getDisplayCountry();
    String deviceBrand = Build.MANUFACTURER;
    String deviceModel = Build.MODEL;
    String deviceCategory = context.getResources().getBoolean(R.bool.isTablet) ? "Tablet" : "Phone";
    String language = context.getResources().getConfiguration().locale.getLanguage();
    String osVersion = Build.VERSION.RELEASE;
    Log.d("AnalyticsManager", "country: " + country + " | deviceBrand: " + deviceBrand + " | deviceModel: " + deviceModel
        + " | deviceCategory: " + deviceCategory + " | language: " + language + " | osVersion: " + osVersion);
    Bundle bundle = new Bundle();
    bundle.putString("App version", "1.0.15");
    bundle.putString("Country", country);
    bundle.putString("Device Brand", deviceBrand);
    bundle.putString("Device Category", deviceCategory);
    bundle.putString("Device Model", deviceModel);
    bundle.putString("Language", language);
    bundle.putString("OS Version", osVersion);
    return bundle;
  }

}
