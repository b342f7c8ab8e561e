/*
 * Pairs a title with a raw Map of parameters; the map reference is kept as passed, so later
 * changes by the caller show through.
 */
package app.ui;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public final class ExtraParams {
  @NotNull
  public final String title;
  @NotNull
  public final Map params;

  public ExtraParams(@NotNull String title, @NotNull Map params) {
    this.title = title;
    this.params = params;
  }
}
