package util;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** The ad unit ids, set by Start before any screen shows an ad. */
public final class AdUnits
{
 public static String appId;
 public static String bannerId;
 public static String interstitialId;

 private AdUnits()
 {
 }

 /** Starts the ads SDK. */
 public static void init(Context context)
 {
  MobileAds.initialize(context);
 }
}
