/*
 * Stores the given string lowercased with English locale rules; the original casing is not kept.
 */
package app.ui;

import java.util.Locale;
import org.jetbrains.annotations.NotNull;

public final class NormalizedKey {
  @NotNull
  public final String normalized;

  public NormalizedKey(@NotNull String value) {
    // A fixed locale keeps the result independent of the device's default locale, which can change
    // how some letters lowercase.
    Locale locale = Locale.ENGLISH;
    this.normalized = value.toLowerCase(locale);
  }
}
