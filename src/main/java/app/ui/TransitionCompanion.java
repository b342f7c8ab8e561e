/*
 * Empty final class, exposed as Transition.Companion; it has no members.
 */
package app.ui;

public final class TransitionCompanion {}
