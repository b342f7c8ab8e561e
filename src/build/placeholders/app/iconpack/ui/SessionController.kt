// Placeholder for src/main/java/app/iconpack/ui/SessionController.kt, built only while that file is
// left out: the constructor ActionDispatcher kind 28 calls.
package app.iconpack.ui

import app.clicks.WidgetAdapter

class SessionController(val adapter: WidgetAdapter)
