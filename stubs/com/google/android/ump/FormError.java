/*
 * Stand-in for the User Messaging Platform SDK (an ad-consent service served only from Google's
 * repository): the error that a consent update or a consent form reports.
 */
package com.google.android.ump;

public class FormError {
  public static final int NO_NETWORK = 1;
  public static final int ACTIVITY_FINISHING = 2;

  private final int errorCode;
  private final String message;

  FormError(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getMessage() {
    return message;
  }
}
