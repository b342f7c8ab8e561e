/*
 * Two-valued choice between preloading and streaming.
 */
package app.ui;

public enum LoadStrategy { PRELOAD, STREAM }
