/*
 * Holds the per-layer rendering collections, all created empty here, plus one mutable active layer
 * and a background color constant.
 */
package app.ui;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RenderState {
  public final int layerId;
  @NotNull
  public final ArrayList layers;
  @NotNull
  public final ArrayList shapes;
  @NotNull
  public final ArrayList images;
  @NotNull
  public final HashMap textsByKey;
  @NotNull
  public final HashMap attributes;
  @NotNull
  public final EnumMap animationsByType;
  @NotNull
  public final ArrayList events;
  /**
   * The only non-final field; it starts null until a caller assigns a layer.
   */
  @Nullable
  public LayerDescriptor activeLayer;
  public final int backgroundColor;

  public RenderState(int layerId) {
    this.layerId = layerId;

    layers = new ArrayList();
    shapes = new ArrayList();
    images = new ArrayList();
    textsByKey = new HashMap();
    attributes = new HashMap();
    // EnumMap keyed by VisibilityAnimation, so only Appear and Disappear can be keys and a null
    // key throws.
    animationsByType = new EnumMap(VisibilityAnimation.class);
    events = new ArrayList();
    // Fixed at construction with no way to change it.
    backgroundColor = -16777216;
  }
}
