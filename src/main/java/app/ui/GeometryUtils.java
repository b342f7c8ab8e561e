/*
 * Final class with no members, holding no state or methods.
 */
package app.ui;

public final class GeometryUtils {}
