package rennoria.android.mvp.model.api.network;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;

public final class ApiUrl {

  public static String buildBaseUrl() {
    return
      String.format("https://%s/", RennoriaApplication.getAppComponent()
        .getContext()
        .getString(R.string.host));
  }
}
