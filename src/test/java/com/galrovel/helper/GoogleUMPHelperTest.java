package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoogleUMPHelperTest {
  private Activity activity;

  @Before
  public void freshLaunch() throws Exception {
    newProcess();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** Robolectric keeps static fields between tests; the helper's once-only flag is per process. */
  private static void newProcess() throws Exception {
    // The field is looked up by name, so renaming it in GoogleUMPHelper breaks every test at
    // setup.
    Field called = GoogleUMPHelper.class.getDeclaredField("isMobileAdsInitializeCalled");
    called.setAccessible(true);
    ((AtomicBoolean) called.get(null)).set(false);
  }

  private static long consentsHanded() {
    return ShadowLog.getLogsForTag("AndroidBridge").stream()
        .filter(log -> log.msg.equals("setConsent: true")).count();
  }

  private static boolean helperLogged(String prefix) {
    return ShadowLog.getLogsForTag("GoogleUMPHelper").stream().anyMatch(log -> log.msg.startsWith(prefix));
  }

  @Test
  public void unityStartsFlowAndConsentReachesBridge() {
    UnityPlayer.currentActivity = activity;
    GoogleUMPHelper.requestConsentInfoUpdate();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, consentsHanded());
  }

  @Test
  public void offlineUpdateLogsErrorAndHandsNothingOn() {
    shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    GoogleUMPHelper.requestConsentInfoUpdate(activity);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(helperLogged("requestConsentError-> "));
    assertEquals(0, consentsHanded());
  }

  @Test
  public void failedFormLogsErrorAndHandsNothingOn() {
    GoogleUMPHelper.requestConsentInfoUpdate(activity);
    // Finishing the activity before idling lets the update succeed and mark a form as required,
    // because no consent is held yet. The posted form step then sees isFinishing and reports the
    // error.
    activity.finish();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(helperLogged("loadAndShowError-> "));
    assertEquals(0, consentsHanded());
  }

  @Test
  public void consentHeldFromEarlierLaunchIsHandedOnAtOnceAndOnlyOnce() throws Exception {
    GoogleUMPHelper.requestConsentInfoUpdate(activity);
    shadowOf(Looper.getMainLooper()).idle();
    // The first run saved the consent in default SharedPreferences, which survive this reset, so
    // the second call starts with consent already held.
    newProcess();
    // Clearing the logs keeps the first run's setConsent line out of the count.
    ShadowLog.clear();

    GoogleUMPHelper.requestConsentInfoUpdate(activity);
    // The count is already 1 before idling, so held consent is handed on during the call itself.
    // The unchanged count after idling shows the posted update does not hand it on again.
    assertEquals(1, consentsHanded());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, consentsHanded());
  }
}
