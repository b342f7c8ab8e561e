/*
 * Enumerates four slide directions; each key names the side where the motion ends, e.g. LeftRight
 * has key "right".
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum SlideDirection implements Keyed {
  LeftRight("right"),
  TopBottom("bottom"),
  RightLeft("left"),
  BottomTop("top");

  @NotNull
  public static final SlideDirectionCompanion Companion = new SlideDirectionCompanion();

  private final String key;

  SlideDirection(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
