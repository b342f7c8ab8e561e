/*
 * Action variant that carries no data at all.
 */
package app.ui;

public final class EmptyAction implements ActionOption {}
