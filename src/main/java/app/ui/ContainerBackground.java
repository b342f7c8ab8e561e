/*
 * Background source wrapping a Dispatcher; LayerDescriptor reads its flag to decide shadowing.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class ContainerBackground implements BackgroundSource {
  @NotNull
  public final Dispatcher settings;

  public ContainerBackground(@NotNull Dispatcher settings) {
    this.settings = settings;
  }
}
