/*
 * Stateless helpers for a VPN client. The core is getConfigStream, which renders a server's
 * VpnConfig into OpenVPN client directives. buildKcptunArgs and buildObfsArgs produce the argument
 * strings for the local tunnel helpers that the config points at in modes 1 and 2, so the config
 * and the helper command should come from the same server and mode. The rest covers traffic-unit
 * and date formatting, text tweaks, intents for URLs, mail and sharing, package lookups, flag and
 * status resource ids, and a foreground check.
 */
package rennoria.android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import rennoria.android.R;
import rennoria.android.mvp.model.api.vpn.Server;
import rennoria.android.mvp.model.api.vpn.VpnConfig;
import rennoria.android.mvp.model.api.vpn.protocol.KcpEndpoint;
import rennoria.android.mvp.model.api.vpn.protocol.ObfsEndpoint;

public final class AppUtil {

  /**
   * Does nothing when no view has focus, since the window token comes from the focused view.
   */
  public static void hideKeyboard(Activity activity) {
    if (activity.getCurrentFocus() != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
          Activity.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(
          activity.getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Builds OpenVPN client config text from the server's VpnConfig. protocol selects the
   * transport: 0 normal, 1 local kcptun, 2 local obfs proxy. Returns null if the server or its
   * configs are null.
   */
  public static InputStream getConfigStream(Server currentServer, int
      protocol) throws UnsupportedEncodingException {
    if (currentServer == null) {
      return null;
    }
    VpnConfig configs = currentServer.getConfigs();
    if (configs == null) {
      return null;
    }

    // Directives are appended one per line in a fixed order, so the optional ones appear only when
    // their config field is set.
    String config = "";
    String client = "# Client\n";
    config = client;
    client = "client\n";
    config += client;
    if (configs.getDevice() != null) {
      String temp = config;
      temp = temp.concat("dev");
      temp = temp.concat(" ");
      temp = temp.concat(configs.getDevice());
      temp = temp.concat("\n");
      config = temp;
    }

    if (configs.isNoBind()) {
      String nobind = "nobind\n";
      config += nobind;
    }
    if (configs.isTunIpv6()) {
      String tunIpv6 = "tun-ipv6\n";
      config += tunIpv6;
    }
    if (configs.isAuthUserPass()) {
      String s = "auth-user-pass\n";
      config += s;
    }
    // reneg-sec, resolv-retry and verb are always written, taking whatever numbers the config
    // holds, zero included.
    String renegsec = "reneg-sec";
    config += renegsec.concat(" ").concat(String.valueOf(configs.getRenegSec())
    ).concat("\n");
    String resolvRetry = "resolv-retry";
    config += resolvRetry.concat(" ").concat(
        String.valueOf(configs.getResolvRetry())).concat("\n");

    // Certificates are joined with no separator, so each entry needs its own trailing newline for
    // the PEM blocks to stay apart; one newline closes the last.
    if (configs.getCaCerts() != null) {
      String ca = "<ca>\n";
      config += ca;
      for (String cert : configs.getCaCerts()) {
        config = config.concat(cert);
      }
      config = config.concat("\n");
      String endCa = "</ca>\n";
      config += endCa;
    }

    if (!TextUtils.isEmpty(configs.getCipher())) {
      String cipher = "cipher";
      config += cipher.concat(" ").concat(configs.getCipher()).concat
          ("\n");
    }

    if (!TextUtils.isEmpty(configs.getRedirectGateway())) {
      String redirectGateway = "redirect-gateway";
      config += redirectGateway.concat(" ").concat(
          configs.getRedirectGateway()).concat("\n");
    }

    if (configs.isCompLzo()) {
      String s = "comp-lzo\n";
      config += s;
    }

    String verb = "verb";
    config += verb.concat(" ").concat(String.valueOf(configs.getVerbosity()))
        .concat("\n");

    // Written only when the setEnv holder exists; its client-cert value is rendered with
    // String.valueOf.
    if (configs.getSetEnv() != null) {
      String setEnv = "setenv";
      String cli = "CLIENT_CERT";
      config += setEnv
          .concat(" ")
          .concat(cli)
          .concat(" ")
          .concat(String.valueOf(configs.getSetEnv().getClientCert())).concat("\n");
    }

    // ip defaults to the server's IPv4 and port to -1. If the chosen mode's endpoint list is null
    // or empty, or protocol is outside 0 to 2, neither is replaced, and the remote line reads
    // "remote <server IPv4> -1".
    String ip = currentServer.getIpv4();
    int port = -1;
    // 0: normal, 1: speed priority (local kcptun), 2: privacy priority (local obfs proxy)
    switch (protocol) {

      case 0:
        if (configs.getNormalConfigs() != null && !configs.getNormalConfigs()
            .isEmpty()) {
          ip = currentServer.getIpv4();
          // Mode 0 connects straight to the server on the first normal endpoint's port.
          port = configs.getNormalConfigs().get(0).getPort();
        }
        break;

      case 1:
        if (configs.getKcptunConfigs() != null && !configs.getKcptunConfigs()
            .isEmpty()) {
          // Modes 1 and 2 point OpenVPN at local port 1984. buildKcptunArgs and buildObfsArgs bind
          // that same port, so all three values must change together.
          ip = "127.0.0.1";
          port = 1984;
        }
        break;

      case 2:
        if (configs.getObfsproxyConfigs() != null && !configs
            .getObfsproxyConfigs().isEmpty()) {
          ip = "127.0.0.1";
          port = 1984;
        }
        break;
    }

    String remote = "remote";
    config += remote.concat(" ").concat(String.valueOf(ip)).concat(" ").concat(String.valueOf
        (port)).concat("\n");

    // proto, tun-mtu and mssfix always come from the first normal endpoint whatever the mode, so
    // modes 1 and 2 still need a normal endpoint to get these lines.
    if (configs.getNormalConfigs() != null && !configs.getNormalConfigs()
        .isEmpty()) {
      if (configs.getNormalConfigs().get(0).getProto() != null) {
        String proto = "proto";
        config += proto.concat(" ").concat(
            configs.getNormalConfigs().get(0).getProto()).concat("\n");
      }

      config += "tun-mtu"
          .concat(" ")
          .concat(String.valueOf(configs.getNormalConfigs().get(0).getTunMtu()))
          .concat("\n");
      config += "mssfix"
          .concat(" ")
          .concat(String.valueOf(configs.getNormalConfigs().get(0).getMssFix()))
          .concat("\n");
    }
    // The whole config, inline CA certificates included, goes to the debug log.
    Log.d("AppUtil", "VPN config: " + config);
    // UTF-8 is a charset every Java platform must support, so the declared
    // UnsupportedEncodingException does not arise here.
    return new ByteArrayInputStream(config.getBytes("UTF-8"));
  }

  /**
   * Yields an obfs-local command line that listens on local port 1984 and forwards to the first
   * endpoint's port on the server's IPv4. A null server or config gives null, and so does an empty
   * endpoint list, since command is only set inside the loop.
   */
  public static String buildObfsArgs(Server currentServer) {
    //    obfs-local
    //    -s  [obfs server]
    //    -p [obfs server port]
    //    -l [local port]
    //    --obfs [scheme]
    //    --obfs-host [host]
    if (currentServer == null) {
      return null;
    }
    VpnConfig configs = currentServer.getConfigs();
    if (configs == null) {
      return null;
    }
    String command = null;
    for (ObfsEndpoint obfsEndpoint : configs.getObfsproxyConfigs()) {
      command = "obfs-local -s ";
      command = command + " " + currentServer.getIpv4();
      command = command + " -p " + obfsEndpoint.getPort();
      command = command + " -l " + "1984";
      command = command + " --obfs " + obfsEndpoint.getObfs();
      command = command + " --obfs-host " + obfsEndpoint.getObfsHost();
      // only the first endpoint is used
      break;
    }
    return command;
  }

  /**
   * Unlike buildObfsArgs, the result has no program name and begins with --localaddr :1984; an
   * empty endpoint list gives null.
   */
  public static String buildKcptunArgs(Server currentServer) {
    if (currentServer == null) {
      return null;
    }
    VpnConfig configs = currentServer.getConfigs();
    if (configs == null) {
      return null;
    }
    String command = null;
    for (KcpEndpoint endpoint : configs.getKcptunConfigs()) {
      // Each flag value is the endpoint field turned into text, so a null field appears as the
      // word null.
      command = "--localaddr :1984";
      command = command + " --remoteaddr " + currentServer.getIpv4() + ":"
          + endpoint.getPort();
      command = command + " --crypt " + endpoint.getCrypt();
      command = command + " --datashard " + endpoint.getDataShard();
      command = command + " --dscp " + endpoint.getDscp();
      command = command + " --mtu " + endpoint.getMtu();
      command = command + " --parityshard " + endpoint.getParityShard();
      command = command + " --sndwnd " + endpoint.getSndWnd();
      command = command + " --mode " + endpoint.getMode();
      command = command + " --rcvwnd " + endpoint.getRcvWnd();
      command = command + " --conn " + endpoint.getConn();
      // only the first endpoint is used
      break;
    }
    return command;
  }

  public static String formatBytes(long bytes, boolean si, Resources
      resources) {
    // In si mode the input is taken as bytes, multiplied by 8 and scaled by 1000 as bits;
    // otherwise it stays in bytes and is scaled by 1024.
    int unit = si ? 1000 : 1024;
    double bits = si ? bytes * 8 : bytes;
    // exp is the whole power of unit at or below the value, then clamped to 0..3. For 0 the log is
    // negative infinity and for negatives it is NaN; both end up as 0. Example: 1500 in si mode is
    // 12000 bits, exp 1, giving 12 with the kbit string. Without si, exp is 1 and round(1.46)
    // gives 1 with the kbyte string.
    int exp = (int) (Math.log(bits) / Math.log(unit));

    int result = Math.max(Math.min(exp, 3), 0);
    // Rounding to a whole number happens before formatting, and anything past the third tier stays
    // in that tier, so 5000 GB prints as 5000 with the GB string.
    float value = Math.round(bits / Math.pow(unit, result));
    if (si) {
      switch (result) {
        case 0:
          return resources.getString(R.string.bits_per_second, value);
        case 1:
          return resources.getString(R.string.kbits_per_second, value);
        case 2:
          return resources.getString(R.string.mbits_per_second, value);
        case 3:
        default:
          return resources.getString(R.string.gbits_per_second, value);
      }
    } else {
      switch (result) {
        case 0:
          return resources.getString(R.string.volume_byte, value);
        case 1:
          return resources.getString(R.string.volume_kbyte, value);
        case 2:
          return resources.getString(R.string.volume_mbyte, value);
        case 3:
        default:
          return resources.getString(R.string.volume_gbyte, value);
      }
    }
  }

  public static void openUrl(Context context, String url) {
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    CustomTabsIntent intent = builder.build();
    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
    intent.launchUrl(context, Uri.parse(url));
  }

  public static Intent createSendIntent(String to, String subject, String
      text) {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    // The recipient, subject and body are percent-encoded; the body is the HTML-rendered text. An
    // empty part leaves its field blank but keeps the "?subject=" or "&body=" key.
    intent.setData(Uri.parse("mailto:" + (TextUtils.isEmpty(to) ? "" : Uri
        .encode(to)) + "?subject=" + (TextUtils.isEmpty(subject) ? "" : Uri
        .encode(subject)) + "&body=" + (TextUtils.isEmpty(text) ? "" : Uri.encode(Html
        .fromHtml(text).toString()))));
    // NEW_TASK lets the returned intent be started from a non-Activity context such as a service
    // or the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  /**
   * A malformed url prints the stack trace and returns without showing the composer; otherwise the
   * Twitter composer opens with the message and link.
   */
  public static void share(Context context, String message, String url) {
    TweetComposer.Builder builder = null;
    try {
      builder = new TweetComposer.Builder(context)
          .text(message)
          .url(new URL(url));
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    if (builder == null) {
      return;
    }
    builder.show();
  }

  /**
   * Matching is case-sensitive on uppercase two-letter codes. Any other code returns 0, which is
   * never a valid resource id, so callers must treat 0 as no flag.
   */
  public static int getFlagResId(String country) {
    switch (country) {
      case "US":
        return R.drawable.ic_usa;
      case "GB":
        return R.drawable.ic_england;
      case "FR":
        return R.drawable.ic_france;
      case "SG":
        return R.drawable.ic_singapore;
      case "CA":
        return R.drawable.ic_canada;
      case "DE":
        return R.drawable.ic_germany;
      case "HK":
        return R.drawable.ic_hong_kong;
      case "IN":
        return R.drawable.ic_india;
      case "IT":
        return R.drawable.ic_italy;
      case "JP":
        return R.drawable.ic_japan;
      case "NL":
        return R.drawable.ic_netherland;
      case "RU":
        return R.drawable.ic_russia;

      case "ES":
        return R.drawable.ic_spain;
      case "CH":
        return R.drawable.ic_switzerland;
      default:
        return 0;
    }
  }

  /**
   * Falls back to -1 when the package manager cannot find this app's own package; getVersionName
   * returns null in that case.
   */
  public static int getVersionCode(Context context) {
    int versionCode;
    try {
      versionCode = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("NameNotFoundException", "Could not get package name:" + e);
      versionCode = -1;
    }
    return versionCode;
  }

  public static String getVersionName(Context context) {
    String versionName = null;
    try {
      versionName = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("NameNotFoundException", "Could not get package name:" + e);
    }
    return versionName;
  }

  /**
   * Returns true when this process is foreground or visible, or when the keyguard is restricting
   * input. Only a background process on an unlocked device gets false.
   */
  public static boolean shouldIgnoreNetworkChange(Context context) {
    ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager
        .RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(myProcess);
    boolean isInBackground = (myProcess.importance != ActivityManager
        .RunningAppProcessInfo.IMPORTANCE_FOREGROUND) && (myProcess
        .importance != ActivityManager.RunningAppProcessInfo
        .IMPORTANCE_VISIBLE);
    return !isInBackground || ((KeyguardManager) context.getSystemService
        (Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
  }

  /**
   * A new SimpleDateFormat is built per call in the default locale and zone, so that
   * non-thread-safe class is never shared. Any failure, such as a bad pattern or null date, prints
   * a stack trace and yields null.
   */
  public static String formatDate(Date date, String dateFormat) {
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
      return simpleDateFormat.format(date);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * Only the first character changes, to title case. Input that already starts uppercase, or is
   * null or empty, comes back as given; "premium" becomes "Premium".
   */
  public static String capitalize(String text) {
    if (!TextUtils.isEmpty(text)) {
      char ch = text.charAt(0);
      if (Character.isUpperCase(ch)) {
        return text;
      }
      char title = Character.toTitleCase(ch);
      StringBuilder builder = new StringBuilder(text.length());
      builder.append(title).append(text.substring(1));
      return builder.toString();
    }
    return text;
  }

  /**
   * Turns an invoice description into text for the HTML invoice template: the plain text is
   * escaped, and a missing description gives an empty string.
   */
  public static String translateDescription(String description) {
    return TextUtils.isEmpty(description) ? "" : TextUtils.htmlEncode(description);
  }

  /**
   * Matching ignores case, so "EUR" and "eur" both give the euro sign. Only euro and US dollar are
   * known; any other code, like null or empty, gives an empty string.
   */
  public static String getCurrencySymbol(String currencyCode) {
    if (TextUtils.isEmpty(currencyCode)) {
      return "";
    }
    String currency;
    switch (currencyCode.toLowerCase()) {
      case "eur":
        currency = "\u20ac";
        break;
      case "usd":
        currency = "$";
        break;
      default:
        currency = "";
    }
    return currency;
  }

  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
  }

  /**
   * Presence is decided only by whether the lookup throws NameNotFoundException; the flag just
   * widens what gets loaded.
   */
  public static boolean isPackageInstalled(Context context, String packagename) {
    PackageManager pm = context.getPackageManager();
    try {
      pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Picks one of two deep-link prefixes depending on whether the installed package's version code
   * is at least 3002850. It returns null when that package is absent, so callers need a fallback.
   */
  public static String getFacebookUrlPrefix(Context context) {
    PackageManager packageManager = context.getPackageManager();
    try {
      PackageInfo activity = packageManager.getPackageInfo("com.facebook.katana", 0);
      return activity.versionCode >= 3002850 ? "fb://facewebmodal/f?href=" : "fb://page/";
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /**
   * Checks run from most to least specific, so the kill-switch flag matters only when auto-connect
   * and tethering are both on. Without tethering, the plain auto-connect message comes back
   * whatever the other flags are; auto-connect and kill switch on with tethering off gives
   * msg_notification_autoconnect.
   */
  public static int getStatusText(boolean isAutoConnectRunning,
                                               boolean isEnableKillSwitch, boolean isTetheringMode) {
    int resId;
    if (isAutoConnectRunning && isEnableKillSwitch && isTetheringMode) {
      resId = R.string.msg_notification_autoconnect_hotspot_kill_switch_protection;
    } else if (isAutoConnectRunning && isTetheringMode) {
      resId = R.string.msg_notification_autoconnect_hotspot_protection;
    } else if (isTetheringMode) {
      resId = R.string.msg_notification_hotspot_protection;
    } else {
      resId = R.string.msg_notification_autoconnect;
    }
    return resId;
  }
}
