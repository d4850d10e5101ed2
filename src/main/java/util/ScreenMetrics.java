package util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenMetrics
{
 private ScreenMetrics()
 {
 }

 /** The size and density of the default display. */
 public static DisplayMetrics get(WindowManager windowManager)
 {
  DisplayMetrics metrics = new DisplayMetrics();
  windowManager.getDefaultDisplay().getMetrics(metrics);
  return metrics;
 }
}
