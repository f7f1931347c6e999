package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does Unity's part under Robolectric and prints the log lines; run by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class GoogleUMPHelperExample {
  @Test
  public void run() {
    UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    ShadowLog.stream = System.out;
    GoogleUMPHelper.requestConsentInfoUpdate();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
