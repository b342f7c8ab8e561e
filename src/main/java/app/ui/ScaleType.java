/*
 * Enumerates four scale types, each with a fixed snake_case key that getKey returns for the Keyed
 * interface.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum ScaleType implements Keyed {
  None("none"),
  ToFill("to_fill"),
  AspectFill("aspect_fill"),
  AspectFit("aspect_fit");

  @NotNull
  public static final ScaleTypeCompanion Companion = new ScaleTypeCompanion();

  private final String key;

  ScaleType(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
