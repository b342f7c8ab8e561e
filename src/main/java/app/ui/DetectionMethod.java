/*
 * Enumerates three detection methods, each with a fixed snake_case string key that getKey returns
 * for the Keyed interface; Companion is an empty holder.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum DetectionMethod implements Keyed {
  ColorHistogram("color_histogram"),
  BrightnessVariance("brightness_variance"),
  EdgeDetection("edge_detection");

  @NotNull
  public static final DetectionCompanion Companion = new DetectionCompanion();

  private final String key;

  DetectionMethod(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
