/*
 * Entry screen with no content of its own. It records the screen height in a static field and
 * starts Start in a new task. When it resumes after Start's back key has set exitRequested, it
 * finishes itself.
 */
package bradezo.first.words;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;

public class Open extends Activity
{
 static SharedPreferences prefs;
 static SharedPreferences.Editor prefsEditor;
 Configuration     configuration;
 DisplayMetrics metrics;
 public static int screenHeight;
 static boolean     exitRequested;

 private void launchStart()
 {
  Intent intent = new Intent(Open.this, Start.class);
  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  startActivity(intent);
 }

 public void onConfigurationChanged(Configuration newConfig)
 {
  super.onConfigurationChanged(newConfig);
 }

 /** Called when the activity is first created. */
 @Override
 public void onCreate(Bundle savedInstanceState)
 {
  super.onCreate(savedInstanceState);
  try
  {
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
   configuration = getResources().getConfiguration();
   System.gc();
   prefs = getSharedPreferences("AnimalsWorldPrefs", MODE_PRIVATE);
   prefsEditor = prefs.edit();
   metrics = new DisplayMetrics();
   this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
   screenHeight = metrics.heightPixels;
   if(Objects.equals(Build.MODEL, "Kindle Fire"))
   {
    // On devices that report this exact model string, 20 px are taken off the reported height.
    screenHeight = metrics.heightPixels-20;
   }
   launchStart();
  }
  catch (Exception e)
  {
   System.gc();
   this.finish();
  }
 }

 public void onResume()
 {
  super.onResume();
  // Start sets this flag on back, so returning here closes this screen too.
  if (exitRequested)
  {
   this.finish();
  }
 }
}
