/*
 * Immutable bundle pairing a DetectionMethod with a low and a high float, both stored exactly as
 * passed.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class DetectionConfig {
  @NotNull
  public final DetectionMethod method;
  public final float low;
  public final float high;

  public DetectionConfig(@NotNull DetectionMethod method, float low, float high) {
    this.method = method;
    this.low = low;
    this.high = high;
  }
}
