/*
 * Gives the grid-size array resource a name outside the generated R class.
 */
package res;

import bradezo.first.words.R;

/**
 * Array ids.
 */
public final class ArrayIds
{
 public static final int gridSizes = R.array.grid_sizes;
}
