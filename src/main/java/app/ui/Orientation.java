/*
 * Enumerates portrait and landscape orientations, each with a lowercase key for the Keyed
 * interface and an int code, 7 and 6 respectively, returned by getCode.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum Orientation implements Keyed {
  Portrait("portrait", 7),
  Landscape("landscape", 6);

  @NotNull
  public static final OrientationCompanion Companion = new OrientationCompanion();

  private final String key;
  private final int code;

  Orientation(String key, int code) {
    this.key = key;
    this.code = code;
  }

  public final int getCode() {
    return code;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
