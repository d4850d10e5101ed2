/*
 * Full-screen view that draws Start.wordImages[Animals.currentIndex], stretched to the display
 * size stored by Animals, which invalidates it whenever the index changes.
 */
package bradezo.first.words;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class DataView
        extends View
{
    public DataView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Decoded and scaled again on every draw; width and height are scaled independently, so
        // the aspect ratio is not kept.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Start.wordImages[Animals.currentIndex]);
        bitmap = Bitmap.createScaledBitmap(bitmap, Animals.displayMetrics.widthPixels, Animals.displayMetrics.heightPixels, true);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
