package settings;

import app.feed.ConfigResponse;

import android.text.TextUtils;

import com.appsflyer.AppRuntime;
import com.appsflyer.GsonProvider;

import codec.StringDecoder;

import app.util.AppUtils;

public class SessionState {
  private static SessionState instance = new SessionState();

  public static SessionState getInstance() { return instance; }

  private ConfigResponse.Config currentResponse;

  public void setResponse(ConfigResponse.Config config) {
    try {
      currentResponse = config;
      String token = AppUtils.getStringPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
      if (TextUtils.isEmpty(token)) {
        token = config.flags.token;
        AppUtils.putStringPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), token);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public long getTimestamp() {
    if (currentResponse != null) {
      return getResponse().version;
    } else {
      return 0;
    }
  }

  public ConfigResponse.Config getResponse() {
    return currentResponse;
  }

  public String getExtrasJson() {
    if (currentResponse != null && currentResponse.extras != null) {
      return GsonProvider.Gv().toJson(currentResponse.extras);
    } else {
      return StringDecoder.decode(new byte[]{}, "");
    }
  }

  public String getToken() {
    if (currentResponse != null) {
      return getResponse().title;
    } else {
      return "";
    }
  }

  public ConfigResponse.Endpoint getLinkConfig() {
    if (currentResponse == null || currentResponse.endpoint == null) return null;
    return currentResponse.endpoint;
  }

  public String getAppKey(){
    if (currentResponse != null)
      return currentResponse.flags.token;
    else
      return AppUtils.getStringPref(AppRuntime.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
  }
}
