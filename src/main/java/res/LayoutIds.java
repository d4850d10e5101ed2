package res;

import bradezo.first.words.R;

/**
 * Layout ids of the three screens.
 */
public final class LayoutIds
{
 public static final int start = R.layout.start;
 public static final int main = R.layout.main;
 public static final int namesMain = R.layout.names_main;
}
