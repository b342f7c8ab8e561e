/*
 * Image source holding one non-null URL string.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class UrlSource implements ImageSource {
  @NotNull
  public final String url;

  public UrlSource(@NotNull String url) {
    this.url = url;
  }
}
