/*
 * Enumerates appear and disappear animations, each with a lowercase key; RenderState uses this
 * type as its EnumMap key.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum VisibilityAnimation implements Keyed {
  Appear("appear"),
  Disappear("disappear");

  @NotNull
  public static final VisibilityAnimationCompanion Companion = new VisibilityAnimationCompanion();

  private final String key;

  VisibilityAnimation(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
