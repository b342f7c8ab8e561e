/*
 * Holds a mutable float rectangle that can be clipped in place to the overlap with another box and
 * tested for emptiness.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;
import util.ContextHolder;

public final class MutableRect {
  // 1 when built without bounds, 0 when built with them; only 1 prints its bounds
  public final int variant;
  public float left;
  public float top;
  public float right;
  public float bottom;

  public MutableRect(float left, float top, float right, float bottom) {
    variant = 0;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  public MutableRect() {
    variant = 1;
  }

  /**
   * Despite its name, this shrinks the rectangle to its intersection with the given box: left and
   * top take the larger value, right and bottom the smaller, e.g. (0,0,10,10) with (5,5,20,20)
   * becomes (5,5,10,10).
   */
  public final void expandTo(float left, float top, float right, float bottom) {
    this.left = Math.max(left, this.left);
    this.top = Math.max(top, this.top);
    this.right = Math.min(right, this.right);
    this.bottom = Math.min(bottom, this.bottom);
  }

  /**
   * True when width or height is zero or negative, as after clipping to a box that does not
   * overlap; a rectangle built without bounds is all zeros and so empty.
   */
  public final boolean isEmpty() {
    return left >= right || top >= bottom;
  }

  @NotNull
  @Override
  public String toString() {
    switch (variant) {
      case 1:
        return "MutableRect(" + ContextHolder.format(left) + ", " + ContextHolder.format(top) + ", " + ContextHolder.format(right) + ", " + ContextHolder.format(bottom) + ")";
      default:
        return super.toString();
    }
  }
}
