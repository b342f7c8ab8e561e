/*
 * Action variant holding a raw List of items, kept as passed.
 */
package app.ui;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class ListAction implements ActionOption {
  @NotNull
  public final List items;

  public ListAction(@NotNull List items) {
    this.items = items;
  }
}
