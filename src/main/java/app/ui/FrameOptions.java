/*
 * Immutable frame settings: a float scale and mirrored and animated flags, stored as passed.
 */
package app.ui;

public final class FrameOptions {
  public final float scale;
  public final boolean mirrored;
  public final boolean animated;

  public FrameOptions(float scale, boolean mirrored, boolean animated) {
    this.scale = scale;
    this.mirrored = mirrored;
    this.animated = animated;
  }
}
