/* Stand-in for the ad SDK's logger (no registry serves the SDK): writes to the Android log. */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
  public static void e(String message, Throwable error) {
    Log.e("GDTLogger", message, error);
  }
}
