package util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader
{
 private BitmapLoader()
 {
 }

 /**
  * Decodes a picture sub-sampled by the largest power of two that keeps both sides at least
  * reqWidth x reqHeight. Example: 1000x800 asked at 240x180 is read at a quarter, 250x200.
  */
 public static Bitmap decode(Resources res, int resId, int reqWidth, int reqHeight)
 {
  BitmapFactory.Options options = new BitmapFactory.Options();
  options.inJustDecodeBounds = true;
  BitmapFactory.decodeResource(res, resId, options);
  int sampleSize = 1;
  while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight)
  {
   sampleSize *= 2;
  }
  options.inJustDecodeBounds = false;
  options.inSampleSize = sampleSize;
  return BitmapFactory.decodeResource(res, resId, options);
 }
}
