package app.ui;

/**
 * Stateless holder assigned to VisibilityAnimation.Companion; it declares no members.
 */
public final class VisibilityAnimationCompanion {}
