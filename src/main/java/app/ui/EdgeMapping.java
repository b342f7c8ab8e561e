/*
 * Builds a table, indexed by Edge ordinal, that gives each edge a 1-based case number, e.g. Top
 * gives 2.
 */
package app.ui;

public abstract class EdgeMapping {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[Edge.values().length];
    try {
      mapping[Edge.Left.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[Edge.Top.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[Edge.Right.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[Edge.Bottom.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = mapping;
  }
}
