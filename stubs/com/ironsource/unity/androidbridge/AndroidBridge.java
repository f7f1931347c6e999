/*
 * Stand-in for IronSource's Unity bridge, an ad service that is not rebuilt here: it logs the
 * consent that it receives.
 */
package com.ironsource.unity.androidbridge;

import android.util.Log;

public class AndroidBridge {
  private static final AndroidBridge instance = new AndroidBridge();

  public static AndroidBridge getInstance() {
    return instance;
  }

  public void setConsent(boolean consent) {
    Log.i("AndroidBridge", "setConsent: " + consent);
  }
}
