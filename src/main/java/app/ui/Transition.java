/*
 * Enumerates fade and slide transitions, each with a lowercase key that getKey returns for the
 * Keyed interface.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum Transition implements Keyed {
  Fade("fade"),
  Slide("slide");

  @NotNull
  public static final TransitionCompanion Companion = new TransitionCompanion();

  private final String key;

  Transition(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
