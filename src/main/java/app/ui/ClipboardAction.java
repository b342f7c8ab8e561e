/*
 * Two-valued choice between redirecting and copying to the clipboard.
 */
package app.ui;

public enum ClipboardAction { REDIRECT, COPY_TO_CLIPBOARD }
