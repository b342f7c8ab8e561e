/*
 * Image source that keeps the given Dispatcher reference unchanged as its settings.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class ContainerSource implements ImageSource {
  @NotNull
  public final Dispatcher settings;

  public ContainerSource(@NotNull Dispatcher settings) {
    this.settings = settings;
  }
}
