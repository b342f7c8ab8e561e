/*
 * Holds a mutable start and end pair plus a fixed variant code; getMappedEnd turns the end value
 * into an int through a fixed table, and toString prints the fields only for one variant.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class MutableRange {
  // selects the behaviour of this instance; only 11 prints its range
  public final int variant;
  public int start;
  public int end;

  public MutableRange(int variant) {
    this.variant = variant;
  }

  public MutableRange(int start, int end, int variant) {
    this.variant = variant;
    this.start = start;
    this.end = end;
  }

  /**
   * The no-argument form uses variant 7 and sets both bounds to -1, so toString falls back to the
   * Object form.
   */
  public MutableRange() {
    this.variant = 7;
    this.start = -1;
    this.end = -1;
  }

  /**
   * Looks up end in a fixed table, e.g. end 5 gives 11 and end 22 gives 1073741824 (2^30); start
   * is ignored.
   */
  public final int getMappedEnd() {
    int mapped;
    switch (this.end) {
      case 2:
        mapped = 10;
        break;
      case 5:
        mapped = 11;
        break;
      case 22:
        mapped = 1073741824;
        break;
      case 23:
        mapped = 15;
        break;
      case 29:
        mapped = 12;
        break;
      case 42:
        mapped = 16;
        break;
      // Any end not listed, including the -1 of the no-argument form, maps to 0.
      default:
        mapped = 0;
    }

    return mapped;
  }

  @NotNull
  @Override
  public String toString() {
    switch (variant) {
      case 11:
        return "MutableRange(start=" + this.start + ", end=" + this.end + ')';
      default:
        return super.toString();
    }
  }
}
