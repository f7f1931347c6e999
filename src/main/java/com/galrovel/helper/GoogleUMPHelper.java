/*
 * Runs the User Messaging Platform consent flow and, once ads may be requested, reports consent to
 * an IronSource Unity bridge through reflection. requestConsentInfoUpdate stores the
 * ConsentInformation in a static field and starts an asynchronous update; on success it loads and
 * shows a consent form if one is required, then checks canRequestAds after the form is dismissed.
 * It also checks canRequestAds right after starting the request, so both paths can reach
 * initializeMobileAdsSdk, which an AtomicBoolean limits to one run.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;

public class GoogleUMPHelper {
  private static final boolean useTestDevice = false;
  private static final boolean useTestReset = false;
  private static final String TAG = "GoogleUMPHelper";
  private static final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
  /**
   * Reassigned on every request; the dismissal callback reads this field, so it is set before the
   * asynchronous update starts.
   */
  private static ConsentInformation consentInformation;

  public static void requestConsentInfoUpdate(final Activity activity) {
    ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
    consentInformation = UserMessagingPlatform.getConsentInformation(activity);

    consentInformation.requestConsentInfoUpdate(activity, params, () -> {
      Log("OnConsentInfoUpdateSuccess");
      // This callback runs whether or not dismissal carries an error, so canRequestAds is still
      // checked after a failed or skipped form.
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, e -> {
        Log("OnConsentFormDismissed");
        if (e != null) Log(String.format("loadAndShowError-> %s: %s", e.getErrorCode(), e.getMessage()));
        if (consentInformation.canRequestAds()) {
          Log("canRequestAds");
          initializeMobileAdsSdk();
        }
      });
    }, e -> {
      Log(String.format("requestConsentError-> %s: %s", e.getErrorCode(), e.getMessage()));
    });

    // Reads the consent state already held before the update finishes, while the callback above
    // may still be pending.
    if (consentInformation.canRequestAds()) {
      initializeMobileAdsSdk();
    }
  }

  public static void requestConsentInfoUpdate() {
    // Lets Unity start the flow without passing an activity.
    requestConsentInfoUpdate(UnityPlayer.currentActivity);
  }

  // Passes consent to the IronSource Unity bridge via reflection, at most once.
  private static void initializeMobileAdsSdk() {
    // The first caller sees false and goes on; every later caller returns here, so a failed
    // reflective call is never retried.
    if (isMobileAdsInitializeCalled.getAndSet(true)) {
      return;
    }
    try {
      Class<?> c = Class.forName("com.ironsource.unity.androidbridge.AndroidBridge");
      Object androidBridge = c.getMethod("getInstance").invoke(null);
      c.getMethod("setConsent", Boolean.TYPE).invoke(androidBridge, true);
    } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
      Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
  }

  private static void Log(String message) {
    Log.i(TAG, message);
  }
}
