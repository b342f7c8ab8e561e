/*
 * Describes one layer as a corner radius, an optional background and an optional image, and
 * derives once, at construction, whether it is shadowed.
 */
package app.ui;

import images.ImageRef;
import org.jetbrains.annotations.Nullable;

public final class LayerDescriptor {
  public final float radius;
  @Nullable
  public final BackgroundSource background;
  @Nullable
  public final ImageRef image;
  public final boolean shadowed;

  public LayerDescriptor(float radius, @Nullable BackgroundSource background,
      @Nullable ImageRef image) {
    this.radius = radius;
    this.background = background;
    this.image = image;
    // True only for a ContainerBackground whose settings' getFlag returns true; a null or other
    // background gives false, and later flag changes are not seen.
    this.shadowed = background instanceof ContainerBackground
        && ((ContainerBackground) background).settings.getFlag();
  }
}
