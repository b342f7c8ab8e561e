/*
 * Empty final class, exposed as TextAlignment.Companion; it has no members.
 */
package app.ui;

public final class TextAlignmentCompanion {}
