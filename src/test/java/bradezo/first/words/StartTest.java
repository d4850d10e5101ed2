/*
 * Builds the Start activity under Robolectric and checks that the root layout and both buttons
 * first show their drawable backgrounds and that the ad unit ids are set. It then clicks each
 * button in turn, checking the background change and which activity was started. Finally it pauses
 * and resumes the activity and checks that all three original backgrounds come back.
 */
package bradezo.first.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import res.Drawables;
import res.ViewIds;
import util.AdUnits;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
 /**
  * Returns the resource id the view's background drawable was built from, so it can be compared
  * with the ids in Drawables.
  */
 private static int backgroundId(View view)
 {
  return shadowOf(view.getBackground()).getCreatedFromResId();
 }

 @Test
 public void buttonsTurnBlueOpenTheirScreensAndLookNormalOnReturn()
 {
  ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
  Start start = controller.get();
  View layout = start.findViewById(ViewIds.startLayout);
  View animals = start.findViewById(ViewIds.animalsButton);
  View names = start.findViewById(ViewIds.namesButton);
  assertNotNull(AdUnits.bannerId);
  assertNotNull(AdUnits.interstitialId);
  assertEquals(Drawables.background, backgroundId(layout));
  assertEquals(Drawables.animalsButton, backgroundId(animals));
  assertEquals(Drawables.namesButton, backgroundId(names));

  animals.performClick();
  assertEquals(Color.BLUE, ((ColorDrawable)animals.getBackground()).getColor());
  // getNextStartedActivity takes the oldest start request off Robolectric's queue, so the later
  // call sees only the Names launch.
  assertEquals(Animals.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

  names.performClick();
  // After the second click, the layout and both buttons are left with no background at all,
  // including the blue one from the first click.
  assertNull(names.getBackground());
  assertNull(animals.getBackground());
  assertNull(layout.getBackground());
  assertEquals(NamesMain.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

  // The pause and resume pass must restore the three drawable backgrounds.
  controller.pause().resume();
  assertEquals(Drawables.background, backgroundId(layout));
  assertEquals(Drawables.animalsButton, backgroundId(animals));
  assertEquals(Drawables.namesButton, backgroundId(names));
 }
}
