/*
 * Produces output only and asserts nothing, so it fails only when launching, drawing or writing
 * the file throws. Native graphics mode makes the drawn bitmap hold real pixels, not blank
 * placeholders.
 */
package bradezo.first.words;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a device would, with Robolectric as the host: the launcher activity from the
 * manifest, then the screen it opens. Prints that screen's views and saves it as target/start.png.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
 @Test
 public void start() throws Exception
 {
  // Sounds play as on a device: every raw resource is a playable clip.
  ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
  Context context = RuntimeEnvironment.getApplication();
  // Resolves the launcher the way a home screen would, so a change of launcher in the manifest is
  // picked up without editing this test.
  Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
  Activity open = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
  // The launcher activity is expected to start another activity at once; if it starts none, next
  // is null and activityClass fails on it.
  Intent next = shadowOf(open).getNextStartedActivity();
  Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();

  System.out.println("Launched " + open.getClass().getSimpleName() + ", showing " + screen.getClass().getSimpleName() + ":");
  print(screen.findViewById(android.R.id.content), "  ");

  View root = screen.getWindow().getDecorView();
  // setup laid the decor view out, so its size is the emulated screen. A zero width or height
  // would make createBitmap throw.
  Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
  root.draw(new Canvas(bitmap));
  // The path is relative to the working directory, and the target directory must already exist or
  // FileOutputStream throws.
  File png = new File("target/start.png");
  try (FileOutputStream out = new FileOutputStream(png))
  {
   // PNG is lossless, so the quality value of 100 has no effect.
   bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
  }
  System.out.println("Saved the screen as " + png.getPath());
 }

 private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException
 {
  // The intent names its class only as a string; loading it and narrowing it to Activity lets
  // buildActivity accept it.
  return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
 }

 private static void print(View view, String indent)
 {
  String line = indent + view.getClass().getSimpleName();
  // Only views that have an id get a name, looked up from the resource table.
  if (view.getId() != View.NO_ID)
  {
   line += " #" + view.getResources().getResourceEntryName(view.getId());
  }
  if (view instanceof TextView)
  {
   line += " \"" + ((TextView)view).getText() + "\"";
  }
  System.out.println(line + " " + view.getWidth() + "x" + view.getHeight());
  if (view instanceof ViewGroup)
  {
   // Children print two spaces deeper, which gives an indented tree in preorder.
   for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
   {
    print(((ViewGroup)view).getChildAt(i), indent + "  ");
   }
  }
 }
}
