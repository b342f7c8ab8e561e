/*
 * Empty final class, exposed as SlideDirection.Companion; it has no members.
 */
package app.ui;

public final class SlideDirectionCompanion {}
