// Placeholder for src/main/java/app/clicks/CallbackDispatcher.kt, built only while that file is
// left out: BaseItemAdapter types a field with it.
package app.clicks

class CallbackDispatcher
