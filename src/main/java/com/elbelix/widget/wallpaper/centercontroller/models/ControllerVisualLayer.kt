package com.elbelix.widget.wallpaper.centercontroller.models

/**
 * How a tile looks in one state: its background and its icon, each a drawable resource id, a
 * Drawable, a Bitmap, a file or null.
 */
class ControllerVisualLayer(var background: Any? = null, var icon: Any? = null)
