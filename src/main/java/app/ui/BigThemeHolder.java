package app.ui;

/**
 * Stateless holder assigned to Edge.Companion; it declares no members.
 */
public final class BigThemeHolder {}
