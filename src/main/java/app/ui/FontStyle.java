/*
 * Enumerates four font styles, each with a snake_case key for the Keyed interface and an int style
 * index that getStyleIndex returns.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum FontStyle implements Keyed {
  Normal("normal", 0),
  Bold("bold", 1),
  Italic("italic", 2),
  BoldItalic("bold_italic", 3);

  @NotNull
  public static final FontStyleCompanion Companion = new FontStyleCompanion();

  private final String key;
  /**
   * Here styleIndex equals each constant's ordinal, but it is stored separately, so reordering the
   * constants would not change it.
   */
  private final int styleIndex;

  FontStyle(String key, int styleIndex) {
    this.key = key;
    this.styleIndex = styleIndex;
  }

  public final int getStyleIndex() {
    return styleIndex;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
