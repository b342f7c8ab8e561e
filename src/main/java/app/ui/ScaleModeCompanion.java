/*
 * Empty final class, exposed as ScaleMode.Companion; it has no members.
 */
package app.ui;

public final class ScaleModeCompanion {}
