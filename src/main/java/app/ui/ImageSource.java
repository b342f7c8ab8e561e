/*
 * Marker interface for image sources such as ContainerSource, ImageSourceTint and UrlSource.
 */
package app.ui;

public interface ImageSource {}
