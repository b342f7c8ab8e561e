/*
 * Marker interface for the action types below; it declares no methods.
 */
package app.ui;

public interface ActionOption {}
