/*
 * Enumerates three load modes, each with a fixed snake_case key that getKey returns for the Keyed
 * interface.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import keys.Keyed;

public enum LoadMode implements Keyed {
  FullLoad("full_load"),
  PartialLoad("partial_load"),
  StreamLoad("stream_load");

  @NotNull
  public static final LoadModeCompanion Companion = new LoadModeCompanion();

  private final String key;

  LoadMode(String key) {
    this.key = key;
  }

  @NotNull
  @Override
  public final String getKey() {
    return key;
  }
}
