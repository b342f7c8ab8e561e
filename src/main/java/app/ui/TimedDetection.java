/*
 * Immutable record of an enabled flag, a DetectionConfig and a long timestamp, all stored as
 * passed.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class TimedDetection {
  public final boolean enabled;
  @NotNull
  public final DetectionConfig config;
  public final long timestamp;

  public TimedDetection(boolean enabled, @NotNull DetectionConfig config, long timestamp) {
    this.enabled = enabled;
    this.config = config;
    this.timestamp = timestamp;
  }
}
