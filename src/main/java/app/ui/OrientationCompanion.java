package app.ui;

/**
 * Stateless holder assigned to Orientation.Companion; it declares no members.
 */
public final class OrientationCompanion {}
