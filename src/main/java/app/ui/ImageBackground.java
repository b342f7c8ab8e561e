/*
 * Background source that wraps a DiyColorBinding, kept as passed at construction.
 */
package app.ui;

import app.common.DiyColorBinding;
import org.jetbrains.annotations.NotNull;

public final class ImageBackground implements BackgroundSource {
  @NotNull
  public final DiyColorBinding binding;

  public ImageBackground(@NotNull DiyColorBinding binding) {
    this.binding = binding;
  }
}
