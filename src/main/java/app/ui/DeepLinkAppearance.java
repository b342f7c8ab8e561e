/*
 * Appearance variant holding one non-null link object, supplied at construction and never
 * reassigned.
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public final class DeepLinkAppearance implements Appearance {
  @NotNull
  public final com.facebook.applinks.a_2 link;

  public DeepLinkAppearance(@NotNull com.facebook.applinks.a_2 link) {
    this.link = link;
  }
}
