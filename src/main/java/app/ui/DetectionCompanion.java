/*
 * Empty final class, exposed as DetectionMethod.Companion; it has no members.
 */
package app.ui;

public final class DetectionCompanion {}
