/*
 * Enumerates three scale modes, each with a fixed lowercase key that getKey returns for the Keyed
 * interface.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum ScaleMode implements Keyed {
  Linear("linear"),
  Radial("radial"),
  Bilinear("bilinear");

  @NotNull
  public static final ScaleModeCompanion Companion = new ScaleModeCompanion();

  private final String key;

  ScaleMode(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
