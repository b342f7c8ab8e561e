/*
 * Marker interface for appearance variants such as ColorAppearance; declares no methods.
 */
package app.ui;

public interface Appearance {}
