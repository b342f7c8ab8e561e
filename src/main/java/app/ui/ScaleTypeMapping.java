/*
 * Builds a table, indexed by ScaleType ordinal, giving 1-based case numbers, e.g. AspectFit gives
 * 4.
 */
package app.ui;

public abstract class ScaleTypeMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[ScaleType.values().length];
    try {
      mapping[ScaleType.None.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ScaleType.ToFill.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ScaleType.AspectFill.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[ScaleType.AspectFit.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
