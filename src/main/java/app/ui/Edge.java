/*
 * Enumerates the four rectangle edges, each with a lowercase key for the Keyed interface, and
 * pairs each edge with the one across from it.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import kotlin.NoWhenBranchMatchedException;
import keys.Keyed;

public enum Edge implements Keyed {
  Left("left"),
  Top("top"),
  Right("right"),
  Bottom("bottom");

  @NotNull
  public static final BigThemeHolder Companion = new BigThemeHolder();

  private final String key;

  Edge(String key) {
    this.key = key;
  }

  /**
   * Returns the edge across from this one, e.g. Left gives Right; calling it twice returns the
   * original edge.
   */
  @NotNull
  public final Edge opposite() {
    switch (this) {
      case Bottom:
        return Top;
      case Left:
        return Right;
      case Right:
        return Left;
      case Top:
        return Bottom;
      // Never reached for the four declared constants; it only closes the switch.
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
