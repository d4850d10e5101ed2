/*
 * Aliases layout view ids so activities and tests can call findViewById through this class.
 */
package res;

import bradezo.first.words.R;

/**
 * View ids looked up in the layouts.
 */
public final class ViewIds
{
 public static final int startLayout = R.id.startLayout;
 public static final int animalsButton = R.id.animalsButton;
 public static final int namesButton = R.id.namesButton;
 /**
  * This is the viewer's root layout; AnimalsTest expects an AdView as its first child.
  */
 public static final int linearLayout_main = R.id.linearLayout_main;
 public static final int dataView = R.id.dataView;
 public static final int adContainer = R.id.adContainer;
 public static final int namesView = R.id.namesView;
 public static final int settingsButton = R.id.settingsButton;
 public static final int playButton = R.id.playButton;
}
