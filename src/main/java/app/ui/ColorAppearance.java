/*
 * Appearance variant holding one int color, fixed at construction.
 */
package app.ui;

public final class ColorAppearance implements Appearance {
  public final int color;

  public ColorAppearance(int color) {
    this.color = color;
  }
}
