/*
 * Builds a table, indexed by SlideDirection ordinal, giving 1-based case numbers, e.g. RightLeft
 * gives 3.
 */
package app.ui;

public abstract class SlideDirectionMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[SlideDirection.values().length];
    try {
      mapping[SlideDirection.LeftRight.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SlideDirection.TopBottom.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SlideDirection.RightLeft.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SlideDirection.BottomTop.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
