/*
 * Value holder for a sheet's title, subtitle and list of actions, with equality, hashing and text
 * output all built from those three fields.
 */
package app.ui;

import java.util.ArrayList;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivacySheetParams {
  @NotNull
  public final String title;
  @NotNull
  public final String subtitle;
  @NotNull
  public final ArrayList actions;

  public PrivacySheetParams(@NotNull String title, @NotNull String subtitle,
      @NotNull ArrayList actions) {
    this.title = title;
    this.subtitle = subtitle;
    this.actions = actions;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    // A same-reference check answers true at once; otherwise null or another type gives false, and
    // the fields are compared in order.
    if (this != other) {
      if (!(other instanceof PrivacySheetParams)) {
        return false;
      } else {
        PrivacySheetParams that = (PrivacySheetParams) other;
        if (!this.title.equals(that.title)) {
          return false;
        } else if (!this.subtitle.equals(that.subtitle)) {
          return false;
        } else {
          // ArrayList equality is element by element and order-sensitive, so the same actions in
          // another order are not equal.
          return this.actions.equals(that.actions);
        }
      }
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Combines the three hashes as (title*31 + subtitle)*31 + actions, consistent with equals;
    // changing the actions list after using this as a hash key changes its hash.
    return (this.title.hashCode() * 31 + this.subtitle.hashCode()) * 31 + this.actions.hashCode();
  }

  @NotNull
  @Override
  public String toString() {
    return "PrivacySheetParams(title=" + this.title + ", subtitle=" + this.subtitle + ", actions=" + this.actions + ")";
  }
}
