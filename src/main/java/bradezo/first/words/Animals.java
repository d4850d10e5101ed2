/*
 * Shows one entry of a word list at a time on a full-screen portrait screen, with a banner ad and
 * an interstitial ad that may appear when the screen closes. onCreate takes the starting index
 * from the launching intent's "Position" extra, or picks one at random. It then builds the banner,
 * starts loading an interstitial and plays that entry's sound. Horizontal drags in onTouchEvent
 * move currentIndex one step with wraparound and redraw dataView, and lifting the finger plays the
 * current sound. Playback stops on pause, stop and loss of window focus.
 */
package bradezo.first.words;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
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

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import res.ViewIds;
import res.LayoutIds;

public class Animals
        extends Activity
{
    /**
     * Looked up in onCreate and invalidated after each change of index so it redraws; static, so
     * shared across instances.
     */
    static DataView dataView;
    public static DisplayMetrics displayMetrics;
    /**
     * Height in pixels given to the banner's container: 50, 60 or 90 dp converted by
     * setupBannerAd.
     */
    public static int bannerHeight;
    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed, fails to show or
     * fails to load, so showInterstitialAd checks it before showing.
     */
    public static InterstitialAd interstitialAd;
    /**
     * currentIndex is the entry shown, kept in 0..wordImages.length-1 by the swipe wraparound;
     * tapCount starts equal to it, steps forward with wraparound on taps that were not swipes, and
     * is reset to 0 by any swipe.
     */
    static int tapCount, currentIndex;
    /**
     * Mirrors window focus; playSound does nothing while this is false.
     */
    boolean windowFocused = true;
    Activity activity;
    /**
     * Static so the static stopSound can release it; at most one player is held at a time.
     */
    private static MediaPlayer mediaPlayer;
    private AdView adView;
    Configuration configuration;
    /**
     * Wall-clock time of the latest showInterstitialAd call.
     */
    Date lastAdTime;
    /**
     * X coordinate where the current touch went down; ACTION_MOVE measures the drag against it.
     */
    float touchStartX;
    /**
     * Set once a gesture has moved the index, so a single drag moves it by at most one step.
     */
    boolean swiped;

    private void setupBannerAd()
    {
        try
        {
            // Defaults to 50 dp in pixels; the 728 dp width is checked first for 90 dp, then 480
            // dp for 60 dp.
            bannerHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
            if ( Start.fitsWidth(728, getResources()) )
                bannerHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
            else if ( Start.fitsWidth(480, getResources()) )
                bannerHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            setContentView(LayoutIds.main);
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdUnits.bannerId);
            LinearLayout layout = findViewById(ViewIds.linearLayout_main);
            layout.addView(adView);
            // Sizes the container, not the ad itself, to the computed height.
            layout.getLayoutParams().height = bannerHeight;
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        catch ( Exception e )
        {
            // Any failure while building the layout or the ad closes the screen.
            finish();
        }
    }

    /**
     * Shows the interstitial when the countdown reaches zero or adIntervalMs has passed since the
     * last one, then restarts the countdown at 3. With the countdown at 3 and the interval not yet
     * passed, the first two calls only decrement it and the third shows the ad.
     */
    private void showInterstitialAd()
    {
        lastAdTime = Calendar.getInstance().getTime();
        Start.adCountdown--;
        if ( Start.adCountdown != 0 && SystemClock.elapsedRealtime() - Start.lastAdShown < Start.adIntervalMs )
            return;
        Start.lastAdShown = SystemClock.elapsedRealtime();
        Start.adCountdown = 3;
        // Countdown and timestamp are reset even when no ad has loaded, so the next attempt has to
        // wait again.
        if ( interstitialAd != null )
            interstitialAd.show(this);
        else
            Log.i("ADMOB::", "Interstitial Ad did not load");
    }

    /**
     * Replaces any playing sound with the clip at soundIds[ndx]; skipped while the window lacks
     * focus so nothing starts while another window has it.
     */
    private void playSound(int ndx)
    {
        if ( windowFocused )
        {
            stopSound();
            mediaPlayer = MediaPlayer.create(this, Start.soundIds[ndx]);
            mediaPlayer.start();
        }
    }

    /**
     * Stops, releases and clears the player, so repeated calls do nothing further.
     */
    public static void stopSound()
    {
        if ( mediaPlayer != null )
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Loads asynchronously with the application context, and the result reaches interstitialAd
     * through the callback. After a dismissal the callback clears the field and calls this method
     * again, so a fresh ad is loading for the next show. A failure to show or to load clears the
     * field without reloading.
     */
    public void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getApplicationContext(), AdUnits.interstitialId, adRequest,
                new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(InterstitialAd ad)
                    {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        Log.i("ADMOB::", "Interstitial Ad Loaded");

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback()
                                {
                                    @Override
                                    public void onAdDismissedFullScreenContent()
                                    {
                                        // Called when fullscreen content is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                        Log.d("TAG", "The interstitial ad was dismissed.");
                                        loadInterstitialAd();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError)
                                    {
                                        // Called when fullscreen content failed to show.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        interstitialAd = null;
                                        Log.d("TAG", "The interstitial ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent()
                                    {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The interstitial ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        // Handle the error
                        Log.i("ADMOB::", loadAdError.getMessage());
                        interstitialAd = null;
                        Log.d("TAG", "The interstitial ad failed to load with error:" + String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // Portrait only, following the sensor; the volume keys adjust the music stream.
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // Window features must be requested before any content is set, so this precedes
            // setContentView in setupBannerAd.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            configuration = getResources().getConfiguration();
            System.gc();
            activity = this;
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // The interstitial starts loading now so it may be ready by the time the screen
            // closes.
            loadInterstitialAd();
            setupBannerAd();

            // Must follow setupBannerAd, because the view only exists once setContentView has run.
            dataView = findViewById(ViewIds.dataView);
            dataView.invalidate();
            Bundle b = getIntent().getExtras();
            // With no extras the start is random in 0..wordImages.length-1, for example 0..9 for
            // ten words.
            if ( b != null )
                currentIndex = b.getInt("Position");
            else
                currentIndex = new Random().nextInt(Start.wordImages.length);
            tapCount = currentIndex;
        }
        catch ( NullPointerException e )
        {
            // A missing view or resource here ends the activity before any sound plays.
            finish();
            return;
        }
        // Playback errors are printed but leave the screen open.
        try
        {
            playSound(tapCount);
        }
        catch ( Exception e )
        {
            try
            {
                e.printStackTrace();
            }
            catch ( NullPointerException e1 )
            {
                finish();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // adView stays null if setupBannerAd failed before creating it, hence the checks here and
        // in onPause and onResume.
        if ( adView != null )
            adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        if ( adView != null )
            adView.pause();
        super.onPause();
        Animals.stopSound();
        // Only a real close, not a move to the background, counts toward an interstitial.
        if ( isFinishing() )
            showInterstitialAd();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if ( adView != null )
            adView.resume();
        dataView.invalidate();
    }

    @Override
    public void onStop()
    {
        Animals.stopSound();
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true on ACTION_DOWN claims the gesture, so the MOVE and UP events of the same
        // touch are delivered here.
        if ( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            try
            {
                touchStartX = event.getX();
                swiped = false;
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            return true;
        }
        else if ( event.getAction() == MotionEvent.ACTION_UP )
        {
            try
            {
                // Each lift plays the current entry's sound; tapCount advances only when the
                // gesture was not a swipe, wrapping to 0 at wordImages.length.
                playSound(currentIndex);
                if ( !swiped && ++tapCount >= Start.wordImages.length )
                    tapCount = 0;
                swiped = false;
                dataView.invalidate();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            return true;
        }
        else if ( event.getAction() == MotionEvent.ACTION_MOVE )
        {
            float x = event.getX();
            // A drag more than 20 pixels left advances the index, wrapping from the last entry to
            // 0; with ten words, index 9 becomes 0.
            if ( x < touchStartX - 20 && !swiped )
            {
                tapCount = 0;
                if ( currentIndex != Start.wordImages.length - 1 )
                {
                    swiped = true;
                    currentIndex += 1;
                    dataView.invalidate();
                }
                else
                {
                    swiped = true;
                    currentIndex = 0;
                    dataView.invalidate();
                }
            }
            else if ( x > touchStartX + 20 && !swiped )
            {
                // A drag more than 20 pixels right steps back, wrapping from 0 to the last entry,
                // which is 9 with ten words.
                tapCount = 0;
                if ( currentIndex != 0 )
                {
                    swiped = true;
                    currentIndex -= 1;
                    dataView.invalidate();
                }
                else
                {
                    swiped = true;
                    currentIndex = Start.wordImages.length - 1;
                    dataView.invalidate();
                }
            }
        }
        // MOVE and any other action end here, returning the base handler's result.
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Losing focus also stops whatever is already playing.
        windowFocused = hasFocus;
        if ( !windowFocused )
            stopSound();
    }
}
