/*
 * Wraps a single string that toString returns exactly as given.
 */
package app.ui

class Message(val text: String) {
    override fun toString(): String = text
}
