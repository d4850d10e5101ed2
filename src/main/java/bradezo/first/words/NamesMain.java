/*
 * Runs a word-listening game. A grid of rows by cols picture tiles is drawn from the word image
 * table, one tile is chosen as the target, and its spoken word is played. A Timer fires every 500
 * ms and posts updateTask to the UI thread, which advances the GameState, plays the target or a
 * success sound, and starts new rounds. Grid size, tile bitmaps, chosen image indices, target
 * index and state are public static fields, shared with code outside this class. The screen also
 * holds a banner ad and may show an interstitial when it is closed.
 */
package bradezo.first.words;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.AdUnits;
import util.BitmapLoader;
import util.ScreenMetrics;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import res.ArrayIds;
import res.Drawables;
import res.LayoutIds;
import res.Sounds;
import res.StringIds;
import res.ViewIds;

public class NamesMain extends Activity
{
 /**
  * Drives the 500 ms update ticks; created in onCreate and cancelled in onDestroy.
  */
 private Timer  timer;

 /**
  * States read by updateTask on each tick: REPEAT replays the target word; FINISHED plays a
  * success sound and moves to WAIT1; WAIT1 waits one tick before WIN; WIN either replays the
  * target once (autoRepeat) or starts a new round; WAIT2 waits one tick, then plays the target.
  * The tick leaves PLAY unchanged.
  */
 public enum GameState
 {
  PLAY,
  REPEAT,
  FINISHED,
  WAIT1,
  WIN,
  WAIT2,
 }

 public static SharedPreferences prefs;
 public static SharedPreferences.Editor prefsEditor;

 /**
  * Tracks window focus; sounds only start while this is true.
  */
 boolean        focused   = true;
 NamesView      view;
 public Button  playButton;
 public Button  settingsButton;
 /**
  * Next entry of successSounds to play; wraps to 0 after the last one.
  */
 int            soundIndex;
 Configuration  configuration;
 Activity       activity;
 /**
  * When true, the next WIN state replays the target word instead of starting a new round; it is
  * cleared after one use.
  */
 boolean        autoRepeat;
 public static InterstitialAd        interstitialAd ;

 private AdView adView;
 Date           lastAdTime;

 public static Bitmap                background;
 public static Bitmap[]              tiles;
 /**
  * Indices into Start.wordImages for the current round; entry i belongs to tiles[i].
  */
 public static Integer[]             chosenImages;
 public static GameState             state;
 /**
  * Position in chosenImages of the tile whose word is played, from 0 to rows*cols-1.
  */
 public static int                   targetIndex;
 /**
  * Banner container height in pixels, set by setupBanner and subtracted from the tile area.
  */
 public static int          adHeight;

 public static int          rows;
 public static int          cols;
 /**
  * Length of tiles and chosenImages; the settings dialog's largest grid, 4 by 4, fills it exactly.
  */
 public static int          MAX_TILES      = 16;
 public static DisplayMetrics metrics      = null;
 public static int                   tileWidth;
 public static int                   tileHeight;

 /**
  * Ticks spent in WAIT1 or WAIT2; reset to 0 on leaving either one.
  */
 static int       counter        = 0;
 static Random    random;

 public static Integer[] successSounds    = new Integer[] { Sounds.success0, Sounds.success1, Sounds.success2, Sounds.success3, Sounds.success4, Sounds.success5, Sounds.success6 };
 /**
  * At most one player exists at a time; stopSound releases it before another is created.
  */
 private static MediaPlayer        mediaPlayer    = null;

 /**
  * Picks the banner container height from the screen width: 90 dp if the width is at least 728 dp,
  * else 60 dp if at least 480 dp, else 50 dp. At density 2.0 and 1080 px width, 728 dp is 1456 px
  * (too wide) but 480 dp is 960 px, so the height is 60 dp = 120 px. The content view is set here,
  * so views must be looked up after this call; any exception closes the activity.
  */
 private void setupBanner()
 {
  try
  {
   adHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics());
   if (Start.fitsWidth(728,getResources()))
   {
    adHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, this.getResources().getDisplayMetrics());
   }
   else if (Start.fitsWidth(480,getResources()))
   {
    adHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
   }
   setContentView(LayoutIds.namesMain);
   adView = new AdView(this);
   adView.setAdSize(AdSize.BANNER);
   adView.setAdUnitId(AdUnits.bannerId);
   LinearLayout layout = this.findViewById(ViewIds.adContainer);
   layout.addView(adView);
   layout.getLayoutParams().height = adHeight;
   AdRequest adRequest = new AdRequest.Builder().build();
   adView.loadAd(adRequest);

  }
  catch (Exception e)
  {
   this.finish();
  }
 }

 /**
  * Runs on the UI thread once per timer tick and advances the state machine. Exceptions are
  * printed rather than thrown, so the view is still invalidated on every tick.
  */
 private final Runnable updateTask = new Runnable()
 {
  @Override
  public void run()
  {
     try
     {
      if (state == GameState.REPEAT)
      {
       state = GameState.PLAY;
       playTarget(NamesMain.this);
      }
      else if (state == GameState.FINISHED)
      {
       state = GameState.WAIT1;
       playCycle(NamesMain.this);
      }
      else if (state == GameState.WAIT1)
      {
       counter++;
       // With a threshold of 1 the wait lasts exactly one tick, about 500 ms.
       if (counter >= 1)
       {
        state = GameState.WIN;
        counter = 0;
       }
      }
      else if (state == GameState.WIN)
      {
       if (autoRepeat)
       {
        autoRepeat = false;
        state = GameState.PLAY;
        playTarget(NamesMain.this);
       }
       else
       {
        // newRound sets WAIT2, so the new grid's target word plays one tick later.
        newRound();
       }
      }
      else if (state == GameState.WAIT2)
      {
       counter++;
       if (counter >= 1)
       {
        state = GameState.PLAY;
        counter = 0;
        playTarget(NamesMain.this);
       }
      }

     }
     catch (Exception e)
     {
      e.printStackTrace();
     }
     view.invalidate();
  }
};

 public void onWindowFocusChanged(boolean hasFocus)
 {
  focused = hasFocus;
  if (!focused)
  {
   // Cuts off any playing word or success sound when the window loses focus.
   stopSound();
  }
 }

 public void onConfigurationChanged(Configuration newConfig)
 {
  super.onConfigurationChanged(newConfig);
 }

 /** Called when the activity is first created. */
 @Override
 protected void onCreate(Bundle savedInstanceState)
 {
   super.onCreate(savedInstanceState);
  try
  {
   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
   setVolumeControlStream(AudioManager.STREAM_MUSIC);
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
   configuration = getResources().getConfiguration();
   System.gc();
   prefs = getSharedPreferences("FirstWordsPrefsFile", MODE_PRIVATE);
   prefsEditor = prefs.edit();
   // Grid size persists between launches under RowNumber and ColNumber and defaults to 3 by 3.
   rows        = prefs.getInt("RowNumber",3);
   cols        = prefs.getInt("ColNumber",3);
   soundIndex = 0;
   counter = 0;
   activity = this;
   random = new Random();
   chosenImages            = new Integer [MAX_TILES];
   tiles                   = new Bitmap  [MAX_TILES];
   metrics = new DisplayMetrics();
   this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   timer = new Timer();
   // Ticks start at once and repeat every 500 ms on the timer's own thread; scheduleUpdate hands
   // each tick to the UI thread.
   timer.schedule(new TimerTask() {
    @Override
    public void run() {
     NamesMain.scheduleUpdate(NamesMain.this);
    }
   }, 0, 500);


   this.loadInterstitial();



   // setupBanner sets the content view, so the findViewById calls below depend on it running
   // first.
   setupBanner();

   view = findViewById(ViewIds.namesView);
   settingsButton = findViewById(ViewIds.settingsButton);
   playButton = findViewById(ViewIds.playButton);
   background = BitmapFactory.decodeResource(getResources(),Drawables.background);
   // The background is scaled once to the full screen size and kept in a static field.
   background  = Bitmap.createScaledBitmap(background,ScreenMetrics.get(getWindowManager()).widthPixels,ScreenMetrics.get(getWindowManager()).heightPixels,true);

   // Size buttons
   ViewGroup.LayoutParams pars = settingsButton.getLayoutParams();
   // Both buttons are square, one sixth of the screen width on each side.
   pars.width = metrics.widthPixels/6;
   pars.height = metrics.widthPixels/6;

   pars = playButton.getLayoutParams();
   pars.width = metrics.widthPixels/6;
   pars.height = metrics.widthPixels/6;

   // Must come after the button sizing and setupBanner, since the tile height subtracts the button
   // height and adHeight.
   computeTileSize();
   newRound();
   settingsButton.setOnClickListener(v->showSettingsDialog());
   // Replays the target word without changing the game state.
   playButton.setOnClickListener(v->{try {playTargetSound();} catch(Exception e){e.printStackTrace();} });
   // newRound left the state at WAIT2. Setting WAIT1 with autoRepeat makes the first round go
   // WAIT1, then WIN, then PLAY with the target word on the second tick.
   autoRepeat = true;
   state = GameState.WAIT1;
  }
  catch(NullPointerException e)
  {
   this.finish();
  }
 }

 /**
  * Divides the screen width by cols, and divides the height left after the banner and the button
  * height by rows. For example, 1080 by 1920 px with adHeight 120, a 180 px button and a 3 by 3
  * grid gives 360 by (1920-120-180)/3 = 540.
  */
 void computeTileSize()
 {
  tileWidth  = metrics.widthPixels / cols;
  tileHeight = (metrics.heightPixels-adHeight-settingsButton.getLayoutParams().height)/ rows;
 }

 @Override
 public void onDestroy()
 {
  if (adView != null) {
   adView.destroy();
  }
  super.onDestroy();
  // Stops further ticks, so no update is posted after destruction.
  timer.cancel();
 }

 private void postUpdate()
 {
  // runOnUiThread queues the task when called from the timer thread, so state changes and
  // invalidate happen on the UI thread.
  this.runOnUiThread(updateTask);
 }

 @Override
 protected void onPause()
 {
  if (adView != null) {
   adView.pause();
  }
  super.onPause();
  stopSound();
  // The interstitial is considered only when the screen is closing, not on every pause.
  if (isFinishing()) {
   showInterstitial();
  }
 }

 @Override
 protected void onResume()
 {
  super.onResume();
  if (adView != null) {
   adView.resume();
  }
 }

 public void loadInterstitial()
 {

  AdRequest adRequest = new AdRequest.Builder().build();
  // Loads asynchronously; interstitialAd is only set once onAdLoaded runs.
  InterstitialAd.load(getApplicationContext(), AdUnits.interstitialId, adRequest, new InterstitialAdLoadCallback()
  {
   @Override
   public void onAdLoaded(InterstitialAd ad)
   {
    // interstitialAd stays null until an ad is loaded.
    interstitialAd = ad;
    Log.i("ADMOB::", "Interstitial Ad Loaded");

    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
     @Override
     public void onAdDismissedFullScreenContent() {
      // Called when fullscreen content is dismissed.
      interstitialAd = null;
      Log.d("TAG", "The interstitial ad was dismissed.");
      // A new ad is requested after each dismissal; a failure to show or to load does not request
      // another one.
      loadInterstitial();
     }

     @Override
     public void onAdFailedToShowFullScreenContent(AdError adError) {
      // Called when fullscreen content failed to show.
      interstitialAd = null;
      Log.d("TAG", "The interstitial ad failed to show.");
     }

     @Override
     public void onAdShowedFullScreenContent() {
      // Called when fullscreen content is shown.
      Log.d("TAG", "The interstitial ad was shown.");
     }
    });
   }

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError)
   {
    // Handle the error
    Log.i("ADMOB::",loadAdError.getMessage());
    interstitialAd = null;
    String error =
      String.format(
        "domain: %s, code: %d, message: %s",
        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

    Log.d("TAG", "The interstitial ad failed to load with error:" + error);
   }
  }
  );
 }




 /**
  * Runs when this screen is left (paused while finishing). An ad is due on the third call since
  * the last one (adCountdown reaches 0) or once adIntervalMs has passed since lastAdShown. Both
  * counters reset whenever it is due, even with no ad loaded. lastAdShown starts at 0 and
  * elapsedRealtime counts from boot, so the first call is normally due.
  */
 private void showInterstitial()
 {
  lastAdTime = Calendar.getInstance().getTime();
  Start.adCountdown--;
  if(Start.adCountdown==0 || SystemClock.elapsedRealtime()-Start.lastAdShown>=Start.adIntervalMs)
  {
   Start.lastAdShown = SystemClock.elapsedRealtime();
   Start.adCountdown = 3;
   if(interstitialAd!=null)
   {
    interstitialAd.show(this);
   }
   else
   {
    Log.i("ADMOB::", "Interstitial Ad did not load");
   }
  }
 }



 /**
  * Choices 0, 1 and 2 store 2x2, 3x3 and 4x4 grids with a FillPerc value; any other index writes
  * nothing but still rebuilds the round. commit writes synchronously, then rows and cols are
  * reread, the tile size is recomputed and a new round starts, so the tiles match the new grid.
  */
 private void showSettingsDialog()
 {
  new AlertDialog.Builder(this).
    setTitle(StringIds.settingsTitle).
    setItems(ArrayIds.gridSizes,
             (dialog, which) -> { switch(which)
                                  {
                                   case 0:
                                    prefsEditor.putInt("RowNumber",2);
                                    prefsEditor.putInt("ColNumber",2);
                                    prefsEditor.putFloat("FillPerc",0.30f);
                                    break;
                                   case 1:
                                    prefsEditor.putInt("RowNumber",3);
                                    prefsEditor.putInt("ColNumber",3);
                                    prefsEditor.putFloat("FillPerc",0.40f);
                                    break;
                                   case 2:
                                    prefsEditor.putInt("RowNumber",4);
                                    prefsEditor.putInt("ColNumber",4);
                                    prefsEditor.putFloat("FillPerc",0.45f);
                                    break;
                                  }
                                  prefsEditor.commit();
                                  rows        = prefs.getInt("RowNumber",3);
                                  cols        = prefs.getInt("ColNumber",3);
                                  computeTileSize();
                                  newRound();
                                }).show();
 }

 /**
  * Picks rows*cols distinct word images and decodes each near tile size, then scales it to exactly
  * tileWidth by tileHeight. It then picks one tile as the target and sets WAIT2, so the target
  * word plays on the next tick. Relies on rows*cols not exceeding MAX_TILES and on the tile size
  * already matching the grid.
  */
 public void newRound()
 {
  int num = rows* cols;
  chosenImages = pickRandomIndices(num, Start.wordImages.length);
  for (int i = 0; i < num; i++)
  {
   tiles[i] = BitmapLoader.decode(this.getResources(), Start.wordImages[chosenImages[i]], tileWidth, tileHeight);
   tiles[i] = Bitmap.createScaledBitmap(tiles[i], tileWidth, tileHeight, true);
  }

  targetIndex = random.nextInt(num);
  state = GameState.WAIT2;
 }

 static void scheduleUpdate(NamesMain activity)
 {
  activity.postUpdate();
 }

 static void playCycle(NamesMain activity)
 {
  activity.playCycleSound();
 }

 static void playTarget(NamesMain activity)
 {
  activity.playTargetSound();
 }

 /**
  * Replaces any current sound with the target word; does nothing while the window lacks focus.
  */
 private void playTargetSound()
 {
  if (focused)
  {
   stopSound();
   // soundIds runs parallel to Start.wordImages, so the same index gives the spoken word of the
   // target tile.
   mediaPlayer = MediaPlayer.create(this, Start.soundIds[NamesMain.chosenImages[NamesMain.targetIndex]]);
   mediaPlayer.start();
  }
 }

 private void playCycleSound()
 {
  if (focused)
  {
   stopSound();
   mediaPlayer = MediaPlayer.create(this, successSounds[soundIndex]);
   soundIndex++;
   // Wraps after the seventh sound, so successive calls cycle through all seven in order.
   if (soundIndex == successSounds.length)
   {
    soundIndex = 0;
   }
   mediaPlayer.start();
  }
 }

 /**
  * Draws values from 0 to max-1 until numindices distinct ones are collected, since the set
  * discards repeats. numindices must not exceed max, or the loop never ends. The returned order
  * follows HashSet iteration, not the order of the draws.
  */
 public static Integer[] pickRandomIndices(int numindices, int max)
 {
  HashSet<Integer> indices = new HashSet<>();

  while (indices.size() < numindices)
  {
   indices.add(random.nextInt(max));
  }

  return indices.toArray(new Integer[indices.size()]);
 }

 /**
  * Stops and releases the shared player, then clears it so a released player is never reused; does
  * nothing when no player exists.
  */
 public static void stopSound()
 {
  if (mediaPlayer != null)
  {
   mediaPlayer.stop();
   mediaPlayer.release();
   mediaPlayer = null;
  }
 }
}
