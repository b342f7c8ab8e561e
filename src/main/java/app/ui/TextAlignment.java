/*
 * Enumerates left, center and right text alignment, each with a lowercase key for the Keyed
 * interface and an int gravity returned by getGravity.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum TextAlignment implements Keyed {
  Left("left", 3),
  Center("center", 1),
  Right("right", 5);

  @NotNull
  public static final TextAlignmentCompanion Companion = new TextAlignmentCompanion();

  private final String key;
  /**
   * Values are 3, 1 and 5 for Left, Center and Right, fixed per constant.
   */
  private final int gravity;

  TextAlignment(String key, int gravity) {
    this.key = key;
    this.gravity = gravity;
  }

  public final int getGravity() {
    return gravity;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
