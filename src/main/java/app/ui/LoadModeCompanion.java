package app.ui;

/**
 * Stateless holder assigned to LoadMode.Companion; it declares no members.
 */
public final class LoadModeCompanion {}
