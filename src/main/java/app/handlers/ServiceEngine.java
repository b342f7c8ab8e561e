package app.handlers;

import android.service.wallpaper.WallpaperService;

/**
 * A wallpaper engine of [service] that may be declared outside its service's class: Kotlin can't
 * name an inner class's outer instance in a supertype call, Java can.
 */
public abstract class ServiceEngine extends WallpaperService.Engine {
    protected ServiceEngine(WallpaperService service) {
        service.super();
    }
}
