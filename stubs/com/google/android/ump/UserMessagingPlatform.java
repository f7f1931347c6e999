/*
 * Stand-in for the User Messaging Platform SDK (an ad-consent service served only from Google's
 * repository). No form is drawn: a required form stands for the user's answer, consent, unless the
 * activity is finishing.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
  public interface OnFormDismissed {
    void onFormDismissed(FormError error);
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return new ConsentInformation(context.getApplicationContext());
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity, OnFormDismissed onDismissed) {
    ConsentInformation information = getConsentInformation(activity);
    if (!information.isFormRequired()) {
      onDismissed.onFormDismissed(null);
      return;
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      if (activity.isFinishing()) {
        onDismissed.onFormDismissed(new FormError(FormError.ACTIVITY_FINISHING, "Activity is finishing"));
        return;
      }
      information.holdConsent();
      onDismissed.onFormDismissed(null);
    });
  }
}
