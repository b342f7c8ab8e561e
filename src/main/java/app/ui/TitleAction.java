/*
 * Action variant carrying one non-null title text.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class TitleAction implements ActionOption {
  @NotNull
  public final String text;

  public TitleAction(@NotNull String text) {
    this.text = text;
  }
}
