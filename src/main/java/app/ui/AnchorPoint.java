/*
 * Enumerates six anchor points, four edges plus horizontal and vertical centers, each carrying a
 * fixed lowercase string key that getKey returns for the Keyed interface.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum AnchorPoint implements Keyed {
  Left("left"),
  Top("top"),
  Right("right"),
  Bottom("bottom"),
  CenterX("centerX"),
  CenterY("centerY");

  @NotNull
  public static final AnchorPointCompanion Companion = new AnchorPointCompanion();

  private final String key;

  AnchorPoint(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
