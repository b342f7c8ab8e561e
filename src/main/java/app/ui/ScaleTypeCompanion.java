/*
 * Empty final class, exposed as ScaleType.Companion; it has no members.
 */
package app.ui;

public final class ScaleTypeCompanion {}
