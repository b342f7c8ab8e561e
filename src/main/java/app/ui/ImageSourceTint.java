/*
 * Image source that wraps a DiyColorBinding, kept unchanged as its binding field.
 */
package app.ui;

import app.common.DiyColorBinding;
import org.jetbrains.annotations.NotNull;

public final class ImageSourceTint implements ImageSource {
  @NotNull
  public final DiyColorBinding binding;

  public ImageSourceTint(@NotNull DiyColorBinding binding) {
    this.binding = binding;
  }
}
