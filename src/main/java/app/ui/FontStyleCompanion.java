/*
 * Empty final class, exposed as FontStyle.Companion; it has no members.
 */
package app.ui;

public final class FontStyleCompanion {}
