// Placeholder for src/main/java/app/ui/dispatch2/ItemUnlockListener.kt, built only while that file
// is left out (its kinds are mostly SDK callbacks): the search result sections load their next page
// through the one they are given (its delegate, the view model).
package app.ui.dispatch2

class ItemUnlockListener(@JvmField var delegate: Any?, @JvmField val kind: Int)
