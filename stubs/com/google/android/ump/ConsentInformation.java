/*
 * Stand-in for the User Messaging Platform SDK (an ad-consent service served only from Google's
 * repository): an app's consent state, kept in its default SharedPreferences so that consent given
 * at one launch is held at the next. An update is answered later on the main looper.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public class ConsentInformation {
  private static final String HELD = "ump_consent_held";
  private static final String REQUIRED = "ump_consent_required";

  public interface OnUpdateSuccess {
    void onUpdateSuccess();
  }

  public interface OnUpdateFailure {
    void onUpdateFailure(FormError error);
  }

  private final SharedPreferences preferences;

  ConsentInformation(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnUpdateSuccess onSuccess, OnUpdateFailure onFailure) {
    new Handler(Looper.getMainLooper()).post(() -> {
      NetworkInfo network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
      if (network == null || !network.isConnected()) {
        onFailure.onUpdateFailure(new FormError(FormError.NO_NETWORK, "No connected network"));
        return;
      }
      preferences.edit().putBoolean(REQUIRED, !canRequestAds()).apply();
      onSuccess.onUpdateSuccess();
    });
  }

  public boolean canRequestAds() {
    return preferences.getBoolean(HELD, false);
  }

  boolean isFormRequired() {
    return preferences.getBoolean(REQUIRED, false);
  }

  void holdConsent() {
    preferences.edit().putBoolean(HELD, true).putBoolean(REQUIRED, false).apply();
  }
}
