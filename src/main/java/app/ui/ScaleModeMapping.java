/*
 * Builds a table, indexed by ScaleMode ordinal, giving 1-based case numbers, e.g. Bilinear gives
 * 3; any constant that cannot be resolved at run time keeps 0.
 */
package app.ui;

public abstract class ScaleModeMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[ScaleMode.values().length];
    try {
      mapping[ScaleMode.Linear.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ScaleMode.Radial.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ScaleMode.Bilinear.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
