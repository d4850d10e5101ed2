/*
 * Draws the game grid and turns taps into answers. The background and the rows×cols tiles come
 * from NamesMain's static fields. A finger lifted over a tile sets NamesMain.state to FINISHED
 * when that tile is the target and to REPEAT otherwise.
 */
package bradezo.first.words;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class NamesView extends View
{
 public Context context;

 public NamesView(Context context, AttributeSet attrs)
 {
  super(context, attrs);
  this.context = context;
  setFocusable(true);
  setFocusableInTouchMode(true);
 }

 private void drawTile(Canvas canvas, int x, int y, int tileWidth, int tileHeight)
 {
  int left = x * tileWidth;
  int top = y * tileHeight;
  try
  {
   // The row-major index y*cols+x matches the order in which newRound fills tiles; a missing
   // bitmap is logged and skipped.
   canvas.drawBitmap(NamesMain.tiles[y * NamesMain.cols + x], left, top, null);
  }
  catch (NullPointerException e)
  {
   Log.d("Error", "Ups");
  }
 }

 @Override
 protected void onDraw(Canvas canvas)
 {
  canvas.drawBitmap(NamesMain.background,0,0,null);

  for (int i = 0; i < NamesMain.rows; i++)
  {
   for (int j = 0; j < NamesMain.cols; j++)
   {
    drawTile(canvas, j, i, NamesMain.tileWidth, NamesMain.tileHeight);
   }
  }

 }

 @Override
 public boolean onTouchEvent(MotionEvent event)
 {
  int action = event.getAction();
  int x = (int)event.getX();
  int y = (int)event.getY();

  if (action == MotionEvent.ACTION_UP)
  {
   // Only PLAY and REPEAT accept taps. Example: with 360×538 px tiles in a 3×3 grid, a lift at
   // (650, 600) gives row 1, column 1, and index 1*3+1 = 4.
   if (NamesMain.state.ordinal() < NamesMain.GameState.FINISHED.ordinal())
   {
    int i = y / NamesMain.tileHeight;
    int j = x / NamesMain.tileWidth;

    int index = i * NamesMain.cols + j;

    if (index == NamesMain.targetIndex)
    {
     NamesMain.state = NamesMain.GameState.FINISHED;
    }
    else
    {
     NamesMain.state = NamesMain.GameState.REPEAT;
    }
   }
  }
  invalidate();
  return true;
 }
}
