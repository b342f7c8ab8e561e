package app.ui;

// kinds of sources that can paint a layer's background/image

public interface BackgroundSource {}
