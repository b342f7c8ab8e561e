/*
 * A fixed set of four resource categories, used to tell resource types apart.
 */
package app.dialog;

public enum ResourceKind {

    CONTROL_WALLPAPER_LIVE,
    ICON,
    ICON_SINGLE,
    WIDGET;
}
