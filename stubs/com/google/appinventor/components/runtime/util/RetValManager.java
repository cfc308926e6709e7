// Stand-in for the app builder's component runtime: the companion's channel for results and
// errors. With no companion here, an error goes to android.util.Log under the tag RetValManager.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", String.valueOf(error));
  }
}
