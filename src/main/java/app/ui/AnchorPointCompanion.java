/*
 * Empty final class, exposed as AnchorPoint.Companion; it has no members.
 */
package app.ui;

public final class AnchorPointCompanion {}
