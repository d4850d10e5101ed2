/*
 * Menu screen with two buttons: one opens the Animals activity and the other opens NamesMain. It
 * sets the ad identifiers and the shared screen metrics. It also holds static data that NamesMain
 * reads: the parallel word image and word sound tables and the interstitial pacing values. The
 * back key flags Open to close and finishes this screen, and button and layout backgrounds are
 * cleared before NamesMain opens and restored in onResume.
 */
package bradezo.first.words;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import util.AdUnits;
import util.ScreenMetrics;

import res.Drawables;
import res.LayoutIds;
import res.Sounds;
import res.ViewIds;

public class Start extends Activity implements View.OnClickListener
{

 /**
  * Interstitial pacing shared with NamesMain.showInterstitial: a countdown of exits that resets to
  * 3, the elapsedRealtime of the last due ad, and the minimum gap between ads in milliseconds.
  */
 public static int adCountdown = 3;
 public static long lastAdShown = 0;
 public static long adIntervalMs = 60000L;								// one minute
 /**
  * 157 image resources, word0 to word156; NamesMain picks tile images by index into this table.
  */
 public static int[] wordImages
   =
   {
     Drawables.word0,Drawables.word1,Drawables.word2,Drawables.word3,Drawables.word4,Drawables.word5,Drawables.word6,Drawables.word7,Drawables.word8,Drawables.word9,
     Drawables.word10,Drawables.word11,Drawables.word12,Drawables.word13,Drawables.word14,Drawables.word15,Drawables.word16,Drawables.word17,Drawables.word18,Drawables.word19,
     Drawables.word20,Drawables.word21,Drawables.word22,Drawables.word23,Drawables.word24,Drawables.word25,Drawables.word26,Drawables.word27,Drawables.word28,Drawables.word29,
     Drawables.word30,Drawables.word31,Drawables.word32,Drawables.word33,Drawables.word34,Drawables.word35,Drawables.word36,Drawables.word37,Drawables.word38,Drawables.word39,
     Drawables.word40,Drawables.word41,Drawables.word42,Drawables.word43,Drawables.word44,Drawables.word45,Drawables.word46,Drawables.word47,Drawables.word48,Drawables.word49,
     Drawables.word50,Drawables.word51,Drawables.word52,Drawables.word53,Drawables.word54,Drawables.word55,Drawables.word56,Drawables.word57,Drawables.word58,Drawables.word59,
     Drawables.word60,Drawables.word61,Drawables.word62,Drawables.word63,Drawables.word64,Drawables.word65,Drawables.word66,Drawables.word67,Drawables.word68,Drawables.word69,
     Drawables.word70,Drawables.word71,Drawables.word72,Drawables.word73,Drawables.word74,Drawables.word75,Drawables.word76,Drawables.word77,Drawables.word78,Drawables.word79,
     Drawables.word80,Drawables.word81,Drawables.word82,Drawables.word83,Drawables.word84,Drawables.word85,Drawables.word86,Drawables.word87,Drawables.word88,Drawables.word89,
     Drawables.word90,Drawables.word91,Drawables.word92,Drawables.word93,Drawables.word94,Drawables.word95,Drawables.word96,Drawables.word97,Drawables.word98,Drawables.word99,
     Drawables.word100,Drawables.word101,Drawables.word102,Drawables.word103,Drawables.word104,Drawables.word105,Drawables.word106,Drawables.word107,Drawables.word108,Drawables.word109,
     Drawables.word110,Drawables.word111,Drawables.word112,Drawables.word113,Drawables.word114,Drawables.word115,Drawables.word116,Drawables.word117,Drawables.word118,Drawables.word119,
     Drawables.word120,Drawables.word121,Drawables.word122,Drawables.word123,Drawables.word124,Drawables.word125,Drawables.word126,Drawables.word127,Drawables.word128,Drawables.word129,
     Drawables.word130,Drawables.word131,Drawables.word132,Drawables.word133,Drawables.word134,Drawables.word135,Drawables.word136,Drawables.word137,Drawables.word138,Drawables.word139,
     Drawables.word140,Drawables.word141,Drawables.word142,Drawables.word143,Drawables.word144,Drawables.word145,Drawables.word146,Drawables.word147,Drawables.word148,Drawables.word149,
     Drawables.word150,Drawables.word151,Drawables.word152,Drawables.word153,Drawables.word154,Drawables.word155,Drawables.word156
   };

 /**
  * The sound for the image at the same index, 157 entries. Both tables must keep the same length
  * and order, or a tile plays another word or indexes out of range.
  */
 public static int[] soundIds
   =
   {
    Sounds.word0,Sounds.word1,Sounds.word2,Sounds.word3,Sounds.word4,Sounds.word5,Sounds.word6,Sounds.word7,Sounds.word8,Sounds.word9,
    Sounds.word10,Sounds.word11,Sounds.word12,Sounds.word13,Sounds.word14,Sounds.word15,Sounds.word16,Sounds.word17,Sounds.word18,Sounds.word19,
    Sounds.word20,Sounds.word21,Sounds.word22,Sounds.word23,Sounds.word24,Sounds.word25,Sounds.word26,Sounds.word27,Sounds.word28,Sounds.word29,
    Sounds.word30,Sounds.word31,Sounds.word32,Sounds.word33,Sounds.word34,Sounds.word35,Sounds.word36,Sounds.word37,Sounds.word38,Sounds.word39,
    Sounds.word40,Sounds.word41,Sounds.word42,Sounds.word43,Sounds.word44,Sounds.word45,Sounds.word46,Sounds.word47,Sounds.word48,Sounds.word49,
    Sounds.word50,Sounds.word51,Sounds.word52,Sounds.word53,Sounds.word54,Sounds.word55,Sounds.word56,Sounds.word57,Sounds.word58,Sounds.word59,
    Sounds.word60,Sounds.word61,Sounds.word62,Sounds.word63,Sounds.word64,Sounds.word65,Sounds.word66,Sounds.word67,Sounds.word68,Sounds.word69,
    Sounds.word70,Sounds.word71,Sounds.word72,Sounds.word73,Sounds.word74,Sounds.word75,Sounds.word76,Sounds.word77,Sounds.word78,Sounds.word79,
    Sounds.word80,Sounds.word81,Sounds.word82,Sounds.word83,Sounds.word84,Sounds.word85,Sounds.word86,Sounds.word87,Sounds.word88,Sounds.word89,
    Sounds.word90,Sounds.word91,Sounds.word92,Sounds.word93,Sounds.word94,Sounds.word95,Sounds.word96,Sounds.word97,Sounds.word98,Sounds.word99,
    Sounds.word100,Sounds.word101,Sounds.word102,Sounds.word103,Sounds.word104,Sounds.word105,Sounds.word106,Sounds.word107,Sounds.word108,Sounds.word109,
    Sounds.word110,Sounds.word111,Sounds.word112,Sounds.word113,Sounds.word114,Sounds.word115,Sounds.word116,Sounds.word117,Sounds.word118,Sounds.word119,
    Sounds.word120,Sounds.word121,Sounds.word122,Sounds.word123,Sounds.word124,Sounds.word125,Sounds.word126,Sounds.word127,Sounds.word128,Sounds.word129,
    Sounds.word130,Sounds.word131,Sounds.word132,Sounds.word133,Sounds.word134,Sounds.word135,Sounds.word136,Sounds.word137,Sounds.word138,Sounds.word139,
    Sounds.word140,Sounds.word141,Sounds.word142,Sounds.word143,Sounds.word144,Sounds.word145,Sounds.word146,Sounds.word147,Sounds.word148,Sounds.word149,
    Sounds.word150,Sounds.word151,Sounds.word152,Sounds.word153,Sounds.word154,Sounds.word155,Sounds.word156
   };

 Configuration configuration;
 View          animalsButton;
 View          namesButton;

 SharedPreferences prefs;
 SharedPreferences.Editor prefsEditor;

 public void onConfigurationChanged(Configuration newConfig)
 {
  super.onConfigurationChanged(newConfig);
 }

 /**
  * Screen metrics from ScreenMetrics, filled in onCreate.
  */
 public static DisplayMetrics metrics;

 /**
  * Called when the activity is first created.
  */
 @Override
 public void onCreate(Bundle savedInstanceState)
 {
  super.onCreate(savedInstanceState);
  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
  requestWindowFeature(Window.FEATURE_NO_TITLE);
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
  System.gc();

  // Prepare AdMob
  AdUnits.interstitialId = "ca-app-pub-0000000000000000/0000000001";
  AdUnits.bannerId = "ca-app-pub-0000000000000000/0000000002";
  AdUnits.appId = "ca-app-pub-0000000000000000~0000000000";
  // All three identifiers are assigned before this and before NamesMain can be opened from this
  // screen; NamesMain reads bannerId and interstitialId when it builds its ads.
  AdUnits.init(this);

  configuration = getResources().getConfiguration();
  metrics = ScreenMetrics.get(this.getWindowManager());
  prefs = getSharedPreferences("FirstWordsPrefsFile",MODE_PRIVATE);
  prefsEditor = prefs.edit();

  // The view lookups below need this layout to be set first.
  setContentView(LayoutIds.start);

  layout = findViewById(ViewIds.startLayout);
  animalsButton = findViewById(ViewIds.animalsButton);
  animalsButton.setOnClickListener(this);
  namesButton = findViewById(ViewIds.namesButton);
  namesButton.setOnClickListener(this);


 }

 LinearLayout layout;

 /**
  * Converts dp to pixels at the device density and checks that the screen width reaches that
  * value. For example, 480 dp at density 2.0 is 960 px, so a 1080 px wide screen fits.
  */
 public static boolean fitsWidth(int dp, Resources res)
 {
  int w = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
  return res.getDisplayMetrics().widthPixels >= w;
 }

 private void openNames()
 {
  Intent intent = new Intent(this, NamesMain.class);
  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  // The backgrounds are removed while NamesMain runs; onResume sets them again when this menu
  // comes back.
  layout.setBackgroundResource(0);
  animalsButton.setBackgroundResource(0);
  namesButton.setBackgroundResource(0);
  startActivity(intent);
 }

 public void exit()
 {
  this.finish();
 }

 public boolean onKeyDown(int keyCode, KeyEvent event)
 {
  // Back marks Open to finish on its next resume, then ends this screen; the key still goes on to
  // the default handling.
  if ((keyCode == KeyEvent.KEYCODE_BACK))
  {
   Open.exitRequested = true;
   exit();
  }
  return super.onKeyDown(keyCode, event);
 }

 @Override
 public void onResume()
 {
  super.onResume();
  // Restores the images cleared by openNames and replaces the blue highlight set by onClick.
  animalsButton.setBackgroundResource(Drawables.animalsButton);
  namesButton.setBackgroundResource(Drawables.namesButton);
  layout.setBackgroundResource(Drawables.background);
 }

 @Override
 public void onClick(View v)
 {
  // The pressed button turns blue until onResume restores its image.
  if (v.getId() == ViewIds.animalsButton)
  {
   animalsButton.setBackgroundColor(Color.BLUE);
   startActivity(new Intent(this,Animals.class));
  }
  else if (v.getId() == ViewIds.namesButton)
  {
   namesButton.setBackgroundColor(Color.BLUE);
   openNames();
  }
 }
}
