/*
 * Names one string resource outside the generated R class.
 */
package res;

import bradezo.first.words.R;

/**
 * String ids.
 */
public final class StringIds
{
 public static final int settingsTitle = R.string.settings_title;
}
