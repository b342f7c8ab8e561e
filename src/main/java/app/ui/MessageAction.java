/*
 * Action variant carrying one non-null message text.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class MessageAction implements ActionOption {
  @NotNull
  public final String text;

  public MessageAction(@NotNull String text) {
    this.text = text;
  }
}
