/*
 * Plays the NamesMain picture game under Robolectric. The tests cover a grid of distinct pictures
 * with one target word spoken, praise and a new round on a hit, a repeat on a miss or on the play
 * button, a saved grid size, and the interstitial schedule on exit. The game advances on a timer
 * outside the paused main looper and steps a static state through PLAY, FINISHED and REPEAT. The
 * tests therefore sleep in real time and drain the looper until a given state or a new player
 * appears. All of the game's fields the tests use are static, so they are read straight from the
 * class and outlast one activity.
 */
package bradezo.first.words;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import res.Sounds;
import res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class NamesMainTest
{
 private ActivityController<NamesMain> controller;
 private NamesMain game;

 @Before
 public void setUp()
 {
  // Every raw resource gets empty media info, so the shadow player accepts it.
  ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
  // Start sets the ad unit ids, as when the app runs.
  Robolectric.buildActivity(Start.class).setup();
  controller = Robolectric.buildActivity(NamesMain.class).setup();
  game = controller.get();
 }

 @After
 public void tearDown()
 {
  // Some tests destroy the activity themselves, so teardown skips destroying it a second time.
  if (!game.isDestroyed())
  {
   controller.pause().stop().destroy();
  }
 }

 private static MediaPlayer player()
 {
  return ReflectionHelpers.getStaticField(NamesMain.class, "mediaPlayer");
 }

 private static int playing()
 {
  assertTrue(player().isPlaying());
  return shadowOf(player()).getSourceResId();
 }

 private static int target()
 {
  // targetIndex picks a tile, chosenImages maps the tile to a word index, and soundIds maps that
  // to the raw id. For example, targetIndex 4 with chosenImages[4] equal to 17 yields
  // Start.soundIds[17].
  return Start.soundIds[NamesMain.chosenImages[NamesMain.targetIndex]];
 }

 /** Lets the game's real 500 ms timer tick until done holds. */
 private static void tickUntil(BooleanSupplier done) throws InterruptedException
 {
  // Sets a five-second real-time limit; the failure message names the state that never advanced.
  long end = System.currentTimeMillis() + 5000;
  while (!done.getAsBoolean())
  {
   assertTrue("timed out in state " + NamesMain.state, System.currentTimeMillis() < end);
   // Sleeping lets real time pass for the timer, and idling the paused main looper then runs
   // whatever the timer posted.
   Thread.sleep(50);
   shadowOf(Looper.getMainLooper()).idle();
  }
 }

 private static void tickUntil(NamesMain.GameState state) throws InterruptedException
 {
  tickUntil(() -> NamesMain.state == state);
 }

 private void tap(int x, int y)
 {
  View view = game.findViewById(ViewIds.namesView);
  view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
  view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
 }

 private void tapTile(int index)
 {
  // Taps the centre of a tile. For example, index 5 on 3 columns is column 2 and row 1, so x is
  // 2.5 tile widths and y is 1.5 tile heights.
  tap((index % NamesMain.cols) * NamesMain.tileWidth + NamesMain.tileWidth / 2,
      (index / NamesMain.cols) * NamesMain.tileHeight + NamesMain.tileHeight / 2);
 }

 private static void assertDistinctRound(int tiles)
 {
  // A set of the chosen words as large as the grid shows that no picture repeats, and the target
  // must be one of the shown tiles.
  assertEquals(tiles, new HashSet<>(Arrays.asList(NamesMain.chosenImages)).size());
  assertTrue(NamesMain.targetIndex < tiles);
 }

 @Test
 public void tappingTheSpokenWordPraisesAndStartsANewRound() throws InterruptedException
 {
  assertEquals(3, NamesMain.rows);
  assertDistinctRound(9);
  assertTrue(((ViewGroup)game.findViewById(ViewIds.adContainer)).getChildAt(0) instanceof AdView);
  tickUntil(NamesMain.GameState.PLAY);
  assertEquals(target(), playing());

  Integer[] round = NamesMain.chosenImages;
  MediaPlayer spoken = player();
  tapTile(NamesMain.targetIndex);
  // A hit switches the state to FINISHED at once, before any timer tick.
  assertEquals(NamesMain.GameState.FINISHED, NamesMain.state);
  // The praise sound replaces the word's player, so waiting for a new player waits for the praise.
  tickUntil(() -> player() != spoken);
  assertEquals(Sounds.success0, playing());
  // Requires both a new picture array and PLAY, because PLAY alone could still belong to the old
  // round.
  tickUntil(() -> NamesMain.chosenImages != round && NamesMain.state == NamesMain.GameState.PLAY);
  assertDistinctRound(9);
  assertEquals(target(), playing());

  MediaPlayer next = player();
  tapTile(NamesMain.targetIndex);
  tickUntil(() -> player() != next);
  assertEquals(Sounds.success1, playing());
 }

 @Test
 public void aMissOrThePlayButtonSpeaksTheTargetAgain() throws InterruptedException
 {
  tickUntil(NamesMain.GameState.PLAY);
  MediaPlayer spoken = player();
  // The tile after the target, modulo 9, is a different tile on the 3x3 grid, so this tap is
  // always a miss.
  tapTile((NamesMain.targetIndex + 1) % 9);
  assertEquals(NamesMain.GameState.REPEAT, NamesMain.state);
  tickUntil(() -> player() != spoken);
  assertEquals(NamesMain.GameState.PLAY, NamesMain.state);
  assertEquals(target(), playing());

  MediaPlayer again = player();
  // y at 3 tile heights lies just below the three rows, so the tap hits no tile and moves the game
  // to REPEAT, as a miss does.
  tap(1, 3 * NamesMain.tileHeight);
  assertEquals(NamesMain.GameState.REPEAT, NamesMain.state);
  tickUntil(() -> player() != again);
  assertEquals(target(), playing());

  MediaPlayer before = player();
  // The play button replays the target at once through a new player, without waiting for the
  // timer.
  game.findViewById(ViewIds.playButton).performClick();
  assertNotSame(before, player());
  assertEquals(target(), playing());
 }

 @Test
 public void theChosenGridSizeIsUsedAndKept()
 {
  game.findViewById(ViewIds.settingsButton).performClick();
  AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
  assertEquals("Grid size", shadowOf(dialog).getTitle().toString());
  assertArrayEquals(new String[] {"2x2", "3x3", "4x4"}, Arrays.stream(shadowOf(dialog).getItems()).map(CharSequence::toString).toArray());

  // Item 0 is 2x2. Both the row and column counts are saved, and the tiles resize to half the
  // screen width.
  shadowOf(dialog).clickOnItem(0);
  assertEquals(2, NamesMain.prefs.getInt("RowNumber", 0));
  assertEquals(2, NamesMain.prefs.getInt("ColNumber", 0));
  assertEquals(2, NamesMain.rows);
  // For example, a 320-pixel-wide screen gives 160-pixel tiles.
  assertEquals(game.getResources().getDisplayMetrics().widthPixels / 2, NamesMain.tileWidth);
  assertEquals(NamesMain.tileWidth, NamesMain.tiles[0].getWidth());
  assertEquals(NamesMain.tileHeight, NamesMain.tiles[0].getHeight());
  assertDistinctRound(4);

  controller.pause().stop().destroy();
  // A new activity reads the saved size back, so the 2x2 choice survives a restart.
  game = (controller = Robolectric.buildActivity(NamesMain.class).setup()).get();
  assertEquals(2, NamesMain.rows);
  assertEquals(2, NamesMain.cols);
  assertDistinctRound(4);
 }

 @Test
 public void interstitialShowsAMinuteAfterTheLastAndADismissedOneLoadsTheNext()
 {
  Start.adCountdown = 3;
  Start.lastAdShown = SystemClock.elapsedRealtime();
  // A full minute since the last ad shows one on this first exit even though the countdown is
  // still 3, and it sets lastAdShown to now.
  ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
  InterstitialAd loaded = NamesMain.interstitialAd;
  game.finish();
  controller.pause().stop().destroy();
  assertEquals(3, Start.adCountdown);
  assertEquals(SystemClock.elapsedRealtime(), Start.lastAdShown);
  // A fresh interstitial replaces the one that was shown and dismissed.
  assertTrue(NamesMain.interstitialAd != null && NamesMain.interstitialAd != loaded);

  game = (controller = Robolectric.buildActivity(NamesMain.class).setup()).get();
  loaded = NamesMain.interstitialAd;
  game.finish();
  controller.pause().stop().destroy();
  // Right after an ad, with the countdown at 3, leaving only counts down to 2 and keeps the same
  // loaded ad.
  assertEquals(2, Start.adCountdown);
  assertTrue(NamesMain.interstitialAd == loaded);
 }
}
