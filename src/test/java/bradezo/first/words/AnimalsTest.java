/*
 * Drives the Animals word viewer under Robolectric. The tests cover opening at a chosen index,
 * taps that replay the word, swipes that move with wrap-around, sound that stops on focus loss or
 * pause, and the interstitial schedule on leaving. Each test builds Start first, then opens
 * Animals with a Position extra. The viewer keeps its index, player and interstitial in static
 * fields, which the tests read directly or through reflection; that state outlasts one activity
 * instance, which the ad tests rely on across repeated exits.
 */
package bradezo.first.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import res.Sounds;
import res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AnimalsTest
{
 /**
  * This is the index of the last word, used to check wrapping at the far end.
  */
 private static final int LAST = Start.wordImages.length - 1;

 @Before
 public void setUp()
 {
  // Every data source gets empty media info, so the shadow player can prepare and play raw
  // resources without real audio.
  ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
  // Start sets the ad unit ids, as when the app runs.
  Robolectric.buildActivity(Start.class).setup();
 }

 private static ActivityController<Animals> open(int position)
 {
  Intent intent = new Intent(RuntimeEnvironment.getApplication(), Animals.class).putExtra("Position", position);
  return Robolectric.buildActivity(Animals.class, intent).setup();
 }

 private static MediaPlayer player()
 {
  // mediaPlayer is a private static field, so it is read through reflection. The tests expect it
  // to be null after focus loss or a pause.
  return ReflectionHelpers.getStaticField(Animals.class, "mediaPlayer");
 }

 private static int playing()
 {
  // Asserts playback before reading the id, so a stopped player fails here instead of reporting
  // its old source.
  assertTrue(player().isPlaying());
  return shadowOf(player()).getSourceResId();
 }

 /** A finger down at fromX, moved to toX and lifted. */
 private static void gesture(Animals animals, float fromX, float toX)
 {
  // y stays at 100, so only the horizontal distance from fromX to toX decides between a swipe and
  // a tap.
  animals.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
  animals.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
  animals.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
 }

 @Test
 public void showsTheChosenWordAndTapsAndSwipesMoveThroughTheWords()
 {
  Animals animals = open(5).get();
  assertEquals(5, Animals.currentIndex);
  assertEquals(Sounds.word5, playing());
  assertTrue(((ViewGroup)animals.findViewById(ViewIds.linearLayout_main)).getChildAt(0) instanceof AdView);

  MediaPlayer first = player();
  // A zero-length gesture counts as a tap. It replays the same word through a new MediaPlayer,
  // which assertNotSame checks.
  gesture(animals, 100, 100);
  assertNotSame(first, player());
  assertEquals(Sounds.word5, playing());

  // Moving left by 50 pixels advances to the next word; moving right by 50 goes back.
  gesture(animals, 200, 150);
  assertEquals(6, Animals.currentIndex);
  assertEquals(Sounds.word6, playing());

  gesture(animals, 150, 200);
  assertEquals(5, Animals.currentIndex);
  assertEquals(Sounds.word5, playing());
 }

 @Test
 public void swipesWrapAtBothEndsAndTwentyPixelsIsStillATap()
 {
  Animals animals = open(LAST).get();
  // From the last word a left swipe wraps to 0, and a right swipe from 0 wraps back to LAST.
  gesture(animals, 200, 150);
  assertEquals(0, Animals.currentIndex);
  gesture(animals, 150, 200);
  assertEquals(LAST, Animals.currentIndex);
  // Makes two opposite 20-pixel moves, after which the index must still be LAST and its sound must
  // be playing.
  gesture(animals, 200, 180);
  gesture(animals, 180, 200);
  assertEquals(LAST, Animals.currentIndex);
  assertEquals(Start.soundIds[LAST], playing());
 }

 @Test
 public void soundStopsWhenFocusIsLostOrTheScreenPauses()
 {
  ActivityController<Animals> controller = open(3);
  Animals animals = controller.get();
  // Losing focus releases the player, and taps while unfocused start no new sound.
  animals.onWindowFocusChanged(false);
  assertNull(player());
  gesture(animals, 100, 100);
  assertNull(player());

  animals.onWindowFocusChanged(true);
  gesture(animals, 100, 100);
  assertEquals(Sounds.word3, playing());
  // Pausing clears the player as well.
  controller.pause();
  assertNull(player());
 }

 /** Leaves a newly opened viewer; true when that showed the interstitial, which loads the next. */
 private static boolean leaveShowsAd()
 {
  ActivityController<Animals> controller = open(0);
  // interstitialAd is static, so it survives between viewer instances. A different object after
  // leaving means the shown ad was replaced by a fresh load.
  InterstitialAd loaded = Animals.interstitialAd;
  assertNotNull(loaded);
  controller.get().finish();
  controller.pause().stop().destroy();
  assertNotNull(Animals.interstitialAd);
  return Animals.interstitialAd != loaded;
 }

 @Test
 public void interstitialShowsOnTheThirdExitOrAMinuteAfterTheLast()
 {
  // Worked case: with the countdown at 3 and an ad just shown, the first two exits count down to
  // 1, and the third shows the ad and resets the countdown to 3.
  Start.adCountdown = 3;
  Start.lastAdShown = SystemClock.elapsedRealtime();
  assertTrue(!leaveShowsAd() && !leaveShowsAd());
  assertEquals(1, Start.adCountdown);
  assertTrue(leaveShowsAd());
  assertEquals(3, Start.adCountdown);
  assertEquals(SystemClock.elapsedRealtime(), Start.lastAdShown);

  // After the 59-second exit the countdown is 2, so the ad shown at 60 seconds comes from the
  // elapsed minute, not from the count.
  ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
  assertTrue(!leaveShowsAd());
  ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
  assertTrue(leaveShowsAd());
  // An ad shown because of time also resets the countdown.
  assertEquals(3, Start.adCountdown);
 }
}
